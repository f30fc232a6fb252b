/*
 * Bottom popup that lets the user pick one month from 2019-01 up to the current month in a number
 * picker and reports the choice to a ChoseNumber listener. The constructor builds the MonthBean
 * list and shows each entry's getMonthEng text, and the confirm button passes the bean at the
 * picker's index back; cancel just closes the popup.
 */
package com.evtara.house.mvp.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.utils.DataUtils;
import com.evtara.house.entity.base.MonthBean;
import com.evtara.house.mvp.widget.BaseBottomPopupWindow;
import com.evtara.house.mvp.widget.MyNumberPicker;

import java.util.List;

import me.mvp.frame.utils.TimeUtils;

public class DatePickerPopWin extends BaseBottomPopupWindow {


    @BindView(R.id.mDialog_cancel)
    TextView mDialogCancel;
    @BindView(R.id.mDialog_confirm)
    TextView mDialogConfirm;
    @BindView(R.id.mDialog_Number_Picker)
    MyNumberPicker mDataNumberPicker;
    private ChoseNumber mChoseNumber;

    /**
     * Index i of this list matches value i of the picker, which is how the confirm click maps the
     * picked value back to a MonthBean.
     */
    private final List<MonthBean> mMonthBetween;

    public DatePickerPopWin(Context context) {
        super(context);
        // Relies on the picker view being bound by the time super(context) returns, since it is
        // used right below.
        mMonthBetween = DataUtils.getMonthBetween("2019-01", TimeUtils.getCurrentTimeInString(TimeUtils.MONTH));

        String[] data = new String[mMonthBetween.size()];
        for (int i = 0; i < mMonthBetween.size(); i++) {
            data[i] = mMonthBetween.get(i).getMonthEng();
        }
        mDataNumberPicker.setMinValue(0);
        mDataNumberPicker.setMaxValue(data.length - 1);
        mDataNumberPicker.setDisplayedValues(data);
        // Starts on the last entry of the list.
        mDataNumberPicker.setValue(data.length - 1);
    }

    // Hides the day column of the picker's spinners
    private void hidDay(DatePicker datePicker) {
        if (datePicker != null) {
            ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.mDialog_cancel, R.id.mDialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mDialog_cancel:
                dismiss();
                break;
            case R.id.mDialog_confirm:
                // Without a listener the confirm button only closes the popup.
                if (mChoseNumber != null) {
                    mChoseNumber.onChoseNumber(mMonthBetween.get(mDataNumberPicker.getValue()));
                }
                dismiss();
                break;
        }
    }

    public void setChoseNumber(ChoseNumber choseNumber) {
        mChoseNumber = choseNumber;
    }

    public interface ChoseNumber {
        void onChoseNumber(MonthBean bean);
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_date_picker;
    }
}
