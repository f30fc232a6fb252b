// Stand-in for WheelView (com.wx.wheelview.widget): only the members this app calls.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * A list of the adapter's rows, wheelSize rows high. The selected row is set by setSelection, by a
 * tap on a row or by the row at the middle when a scroll stops; the listener hears of it on the
 * main thread (so a listener set right after setSelection hears of it too).
 */
public class WheelView<T> extends ListView {
    public enum Skin { None }

    public static class WheelViewStyle {
        public int textColor;
        public int selectedTextColor;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter<T> mWheelAdapter;
    private WheelViewStyle mStyle;
    private OnWheelItemSelectedListener<T> mListener;
    private int mWheelSize = 3;
    private int mSelected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                int middle = pointToPosition(getWidth() / 2, getHeight() / 2);
                if (state == SCROLL_STATE_IDLE && middle != INVALID_POSITION) setSelection(middle);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(adapter);
    }

    /** Only Skin.None is used: no frame is drawn. */
    public void setSkin(Skin skin) {
    }

    public void setWheelData(List<T> list) {
        mWheelAdapter.setData(list);
    }

    public void setWheelSize(int size) {
        mWheelSize = size;
        requestLayout();
    }

    /** All rows are shown once; the stand-in does not wrap around. */
    public void setLoop(boolean loop) {
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        requestLayout();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void setSelection(int position) {
        mSelected = position;
        if (mWheelAdapter == null) return;
        // The chosen row is scrolled to wheelSize / 2 rows below the top: with wheelSize 3 and
        // position 5 the list starts at row 4, which puts row 5 in the middle. Rows near the start
        // cannot be centred, since position 0 gives max(0, -1) = 0 and leaves row 0 on top. This
        // stub adds no blank padding rows, unlike the library's WheelView, which pads the list so
        // that the first and last rows can also sit in the middle.
        super.setSelection(Math.max(0, position - mWheelSize / 2));
        post(() -> {
            if (mListener != null && mSelected < mWheelAdapter.getCount()) {
                mListener.onItemSelected(mSelected, getSelectionItem());
            }
        });
    }

    public T getSelectionItem() {
        return mWheelAdapter == null || mSelected >= mWheelAdapter.getCount() ? null : mWheelAdapter.getItem(mSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWheelAdapter != null && mWheelAdapter.getCount() > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            View row = mWheelAdapter.getView(0, null, this);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            row.measure(unspecified, unspecified);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(row.getMeasuredHeight() * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; mStyle != null && i < getChildCount(); i++) {
            color(getChildAt(i), getFirstVisiblePosition() + i == mSelected ? mStyle.selectedTextColor : mStyle.textColor);
        }
    }

    private static void color(View view, int color) {
        if (view instanceof TextView) ((TextView) view).setTextColor(color);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            color(((ViewGroup) view).getChildAt(i), color);
        }
    }
}
