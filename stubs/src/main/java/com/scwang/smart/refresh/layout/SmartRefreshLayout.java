// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh): only the members this app calls; a vertical pull past the content's end refreshes or loads more.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private final int mTouchSlop;
    private float mDownX, mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Ignored, unlike the library, which adds the header to the layout and shows it during a pull.
     */
    public void setRefreshHeader(RefreshHeader header) {
    }

    public void setRefreshFooter(RefreshFooter footer) {
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * Only clears the flag, while the library also hides the header.
     */
    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    /** Starts a refresh on a pull down: state set, then the listener called. */
    private void startRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /** Starts a load-more on a pull up at the end; blocked after finishLoadMoreWithNoMoreData. */
    private void startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return;
        }
        mLoading = true;
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                return !contentCanScroll(dy > 0 ? -1 : 1);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // A refresh or load-more starts only on release after any pull past the touch slop,
            // unlike the library, which needs a set pull height and by default also loads more
            // when the content scrolls to its end.
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && !contentCanScroll(-1)) {
                startRefresh();
            } else if (dy < -mTouchSlop && !contentCanScroll(1)) {
                startLoadMore();
            }
        }
        return true;
    }
}
