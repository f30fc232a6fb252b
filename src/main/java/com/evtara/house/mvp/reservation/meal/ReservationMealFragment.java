/*
 * Shows a meal reservation form and submits it. The day, time slot, party size and box id come
 * from the arguments built by newInstance, and the member's name and phone come from the token
 * service. The confirm button sends a public-area request when boxId is "0" and a box request
 * otherwise. Both requests join the day's definiteDay and the slot's timeDetails into one date
 * string and send the trimmed remark. On success each posts 1 under the " reserve_success" tag to
 * EventBus, shows a long toast and pops the fragment. The submit methods read the fields that
 * create fills, so the fragment must be built through newInstance.
 */
package com.evtara.house.mvp.reservation.meal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.api.service.ReservationApi;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.TimeDay;
import com.evtara.house.entity.base.WeekDay;
import com.gyf.immersionbar.ImmersionBar;
import com.ruffian.library.widget.RTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.widget.MyToolbar;

import org.simple.eventbus.EventBus;

/**
 * 功能: 预定
 */

public class ReservationMealFragment extends BaseFragment {

    @BindView(R.id.tv_res_name)
    TextView tv_res_name;
    @BindView(R.id.tv_res_phone)
    TextView tv_res_phone;
    @BindView(R.id.tv_res_day)
    TextView tv_res_day;
    @BindView(R.id.et_res_edit)
    EditText et_res_edit;
    @BindView(R.id.tv_res_person)
    TextView tv_res_person;
    @BindView(R.id.tv_res_time)
    TextView tv_res_time;
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.tv_res_ok)
    RTextView tvResOk;

    /**
     * Party size, kept in the arguments under the "type" key rather than a key of its own name.
     */
    private int mPeopleCount;
    private TimeDay mTimeDay;
    /**
     * "0" selects the public-area request; any other value is sent to the server as the box to
     * book.
     */
    private String boxId;
    private WeekDay mWeekDay;

    public ReservationMealFragment() {
    }

    /**
     * WeekDay and TimeDay must be Parcelable, since they travel in the Bundle through
     * putParcelable.
     */
    public static ReservationMealFragment newInstance(WeekDay weekDay, TimeDay timeDay, int peopleCount, String boxId) {
        ReservationMealFragment fragment = new ReservationMealFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("weekDay", weekDay);
        bundle.putParcelable("timeDay", timeDay);
        // create reads this back with getInt("type"), so both keys must stay in step.
        bundle.putInt("type", peopleCount);
        bundle.putString("boxId", boxId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Turns on keyboard handling with ADJUST_RESIZE so the layout shrinks when the soft
        // keyboard opens over the remark field, and asks for dark status-bar text.
        ImmersionBar.with(this).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("预 定");
        Bundle bundle = getArguments();
        // Without arguments the labels stay empty and the fields keep their defaults: null objects
        // and a count of 0.
        if (bundle != null) {
            mPeopleCount = bundle.getInt("type");
            boxId = bundle.getString("boxId");
            mWeekDay = bundle.getParcelable("weekDay");
            mTimeDay = bundle.getParcelable("timeDay");
            // Two spaces separate the week name from the day text.
            tv_res_day.setText(mWeekDay.week + "  " + mWeekDay.day);
            tv_res_person.setText(mPeopleCount + "人");
            // A fixed " PM" is appended to every slot time, whatever the slot.
            tv_res_time.setText(mTimeDay.time + " PM");
        }
    }

    @Override
    public void initData() {
        getUseInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reservation_main;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; every network call is made directly from this fragment through
        // mAppComponent.
        return null;
    }

    @OnClick({R.id.tv_res_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_res_ok:
                // "0" marks a public-area reservation; any other id books that box.
                if (boxId.equals("0")) {
                    reservationReserve();
                } else {
                    reservationReserveBox();
                }
                break;
        }
    }

    // 查询个人信息
    public void getUseInfo() {
        // The result passes through RxUtils.handleResult(), and the subscriber receives the
        // MemberInfoBean it yields.
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class)
                .getUseInfo()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<MemberInfoBean>(this) {
                    @Override
                    public void onNext(MemberInfoBean bean) {
                        if (null != bean) {
                            // Any exception while reading the bean or filling the views is caught
                            // and printed, so a bad profile only leaves the name or phone label
                            // unchanged.
                            try {
                                String name = bean.getPreferredName();
                                tv_res_name.setText(name);
                                long userPhone = bean.getPhoneNumber();
                                // The phone is a long, printed after a "+86" prefix and two
                                // spaces; for example, 1234567890 shows as "+86  1234567890".
                                tv_res_phone.setText("+86  " + userPhone);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 预订
    public void reservationReserve() {
        // The date is built with a single space: a definiteDay of D and a timeDetails of T give "D
        // T".
        String date = mWeekDay.definiteDay + " " + mTimeDay.timeDetails;
        // An empty box sends ""; other text is trimmed, so a remark made only of spaces is also
        // sent as "".
        String remark = TextUtils.isEmpty(et_res_edit.getText().toString()) ? "" : et_res_edit.getText().toString().trim();
        // The last argument is a fixed Chinese label for the public area; reservationReserveBox
        // passes boxId in its place.
        mAppComponent.getRepositoryManager().createRetrofitService(ReservationApi.class).
                reservationReserve(date, mPeopleCount, remark, "公共区域")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<Object>>(this, true) {
                    @Override
                    public void onNext(BaseResponse<Object> bean) {
                        // The tag has a leading space, and subscribers must register with exactly
                        // the same string to receive this event.
                        EventBus.getDefault().post(1, " reserve_success");
                        Toast.makeText(mContext, "我们已收到您的预订要求，最终预订信息将以短信形式发送到您的手机", Toast.LENGTH_LONG).show();
                        // The fragment leaves the screen only after the server call succeeds.
                        pop();
                    }
                });
    }

    // 包间预订
    public void reservationReserveBox() {
        String date = mWeekDay.definiteDay + " " + mTimeDay.timeDetails;
        String remark = TextUtils.isEmpty(et_res_edit.getText().toString()) ? "" : et_res_edit.getText().toString().trim();
        // The request differs from the public-area one only in its last argument, which is the box
        // id instead of the area label.
        mAppComponent.getRepositoryManager().createRetrofitService(ReservationApi.class).
                reservationReserveBox(date, mPeopleCount, remark, boxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<Object>>(this, true) {
                    @Override
                    public void onNext(BaseResponse<Object> bean) {
                        EventBus.getDefault().post(1, " reserve_success");
                        Toast.makeText(mContext, "我们已收到您的预订要求，最终预订信息将以短信形式发送到您的手机", Toast.LENGTH_LONG).show();
                        pop();
                    }
                });
    }
}
