/*
 * Paged list fragment that joins a SmartRefreshLayout, a RecyclerView backed by a BaseAdapter, and
 * a LoadingLayout. After the base class has obtained the presenter, it finds and configures the
 * three views. Pull to refresh and retry reset the page counter and call initData, while load more
 * only calls initData. Subclasses read getPager to know which page to fetch and report back
 * through onComplete or onError. Those stop the refresh animation, update the adapter and the
 * state views, and advance the counter.
 */
package me.mvp.frame.base;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.mvp.frame.R;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.LoadingLayout;

/** @description: Fragment+SmartRefresh+RecyclerView */
public abstract class BasePagerFragment<P extends BasePresenter> extends BaseFragment<P> {

    //每页最大条数设置为 15
    public static final int MAX_PAGER           = 15;
    protected SmartRefreshLayout mPtrView;
    protected  BaseAdapter mAdapter;
    protected LoadingLayout mLoadingLayout;
    protected RecyclerView mRecyclerView;
    /**
     * This is the 1-based number of the next page to request; only onComplete advances it, and
     * only when a page had data.
     */
    private int mPager = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first, so the presenter exists and create has run before the views below are
        // looked up.
        super.onActivityCreated(savedInstanceState);
        initPtrRefresh();
        initRecyclerView();
        initLoadingLayout();
    }

    /**
     * 设置是否可下拉刷新,默认为 true
     */
    protected boolean getCanRefresh() {
        return true;
    }

    /**
     * 加载失败后是否可点击重试,默认为 true
     */
    protected boolean getCanRetry() {
        return true;
    }

    protected boolean getPagerEnable() {
        return true;
    }

    public boolean isAddHeaderView() {
        return false;
    }

    protected boolean getHasFixedSize() {
        return true;
    }

    /**
     * 获得 RecyclerView
     */
    protected abstract int getRecyclerViewId();

    /**
     * 获得刷新 View
     */
    protected abstract int getRefreshViewId();

    /**
     * 创建适配器
     */
    protected abstract BaseAdapter createAdapter();

    public void initLoadingLayout() {
        // The layout must contain a LoadingLayout with this fixed id.
        mLoadingLayout = mView.findViewById(R.id.loading_layout_id);
        /*
         * 设置错误监听回调,监听此错误是否可以重试
         */
        mLoadingLayout.setErrorRetryListener(() -> {
            if (!getCanRetry()) {
                return;
            }
            mLoadingLayout.showLoading();
            // Retry starts over from page 1 with the no-more-data flag cleared, the same as a pull
            // to refresh.
            resetState();
            initData();
        });
    }

    /**
     * 初始化刷新控件
     */
    public void initPtrRefresh() {
        int ptrViewResId = getRefreshViewId();
        // A non-positive id turns refresh off: mPtrView stays null, and the null-checked helpers
        // below skip it.
        if (ptrViewResId <= 0) {
            return;
        }
        mPtrView = mView.findViewById(ptrViewResId);
        if (mPtrView != null) {
            ClassicsHeader header = new ClassicsHeader(mContext);
            ClassicsFooter footer = new ClassicsFooter(mContext);
            // 设置下拉刷新头部
            mPtrView.setRefreshHeader(header);
            // 设置加载底部View
            mPtrView.setRefreshFooter(footer);
            mPtrView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load more leaves mPager as it is, so it requests the page after the last
                    // successful one.
                    initData();
                }
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    resetState();
                    initData();
                }
            });
            // 设为 true 表示全状态(加载更多,刷新都可用)
            // 设为 false 表示仅刷新可用,加载更多不可用
            if (!getPagerEnable()) {
                mPtrView.setEnableLoadMore(false);
            }
            if (!getCanRefresh()) {
                mPtrView.setEnableRefresh(false);
            }
        }
    }

    /**
     * 初始化 RecyclerView 以及 Adapter
     */
    public void initRecyclerView() {
        int recyclerViewResId = getRecyclerViewId();
        if (recyclerViewResId <= 0) {
            return;
        }
        if (mRecyclerView == null) {
            mRecyclerView = mView.findViewById(recyclerViewResId);

            mRecyclerView.setMotionEventSplittingEnabled(false);

            // A zero change duration keeps notifyItemChanged from cross-fading the row.
            mRecyclerView.getItemAnimator().setChangeDuration(0);
            mRecyclerView.setLayoutManager(getLayoutManager());
            mRecyclerView.addItemDecoration(getItemDecoration());
            mRecyclerView.setHasFixedSize(getHasFixedSize());
        }
        if (mAdapter == null) {
            // The adapter is created once and then reused; if createAdapter returns null, the
            // RecyclerView is left without an adapter.
            mAdapter = createAdapter();
        }
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    protected void resetState() {
        mPager = 1;
        if (mPtrView != null && getPagerEnable()) {
            mPtrView.resetNoMoreData();
        }
    }

    /**
     * 服务端返回数据成功之后进行调用
     * @param data 本页数据
     */
    protected void onComplete(List data) {
        // After the animation stops, an empty page (when no header view is used) shows the
        // empty-data view only on page 1. It also marks the list as having no more data and
        // returns without advancing mPager.
        onStopAnimation();
        //获取之前的 pager 进行判定是否需要空数据
        if (DataTypeUtils.isEmpty(data) && !isAddHeaderView()) {
            if (mPager == 1 && mLoadingLayout != null) {
                mLoadingLayout.showNullDataMessage();
            }
            if (mPtrView != null) {
                mPtrView.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.removeStateView();
        }
        if (mAdapter != null) {
            // Page 1 replaces the adapter data and later pages append to it, through
            // BaseAdapter.setData.
            mAdapter.setData(data, mPager);
        }
        // A short page means the end of the list. With MAX_PAGER at 15, a page of 7 items marks no
        // more data, while a page of exactly 15 lets load more ask for the next page.
        if ((data == null || data.size() < MAX_PAGER) &&
                getPagerEnable()) {
            if (mPtrView != null) {
                mPtrView.finishLoadMoreWithNoMoreData();
            }
        }
        mPager++;
    }

    /**
     *
     * @param status 错误状态码
     * @param message 返回消息
     */
    protected void onError(int status, String message) {
        onStopAnimation();
        // On page 1 with no rows shown, the LoadingLayout shows the failure message and its retry.
        // If rows are already shown, the state view is removed and a toast is used instead. Later
        // pages only ever get a toast.
        if (mPager == 1 && mLoadingLayout != null) {
            if ((DataTypeUtils.isEmpty(mAdapter) ||
                    DataTypeUtils.isEmpty(mAdapter.getData()))
                    && !isAddHeaderView()) {
                // 数据为空,显示并初始化错误内容
                mLoadingLayout.showLoadFailureMessage(message);
            } else {
                // 数据有值,显示 Toast 消息
                mLoadingLayout.removeStateView();
                showMessage(message);
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * 设置具体的 LayoutManager
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        // A vertical LinearLayoutManager is the default; subclasses override this for another
        // layout.
        return new LinearLayoutManager(getContext());
    }

    /**
     * 获取具体分割线
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    protected void onStopAnimation() {
        if (mPtrView != null) {
            // Only the running animation is finished: a refresh takes priority, and otherwise a
            // running load-more is finished.
            if (getRefreshState()) {
                onRefreshed();
            } else {
                onMoreLoaded();
            }
        }
    }

    protected void onRefreshed() {
        if (mPtrView != null) {
            if (mPtrView.isRefreshing()) {
                mPtrView.finishRefresh();
            }
        }
    }

    protected void onMoreLoaded() {
        if (mPtrView != null) {
            if (mPtrView.isLoading()) {
                mPtrView.finishLoadMore();
            }
        }
    }

    protected int getPager() {
        return mPager;
    }

    protected boolean getLoadState() {
        return mPtrView.isLoading();
    }

    protected boolean getRefreshState() {
        return mPtrView.isRefreshing();
    }

    protected boolean isRefreshingOrLoading() {
        return mPtrView.isRefreshing() || mPtrView.isLoading();
    }

    protected void setNoMoreData() {
        if (mPtrView != null) {
            mPtrView.finishLoadMoreWithNoMoreData();
        }
    }
}
