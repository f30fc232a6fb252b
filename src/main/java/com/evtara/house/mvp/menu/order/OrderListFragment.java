/*
 * Shows a paged list of history orders on top of the pager base class. The pager asks for data
 * through initData, the presenter fetches a page and hands it back to getMenuHistory, which feeds
 * its content to onComplete. Tapping a row opens its detail screen. The delete button goes through
 * the presenter, and the row is removed from the adapter only after the server answers with
 * success.
 */
package com.evtara.house.mvp.menu.order;

import android.os.Bundle;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.MenuHistoryBean;
import com.evtara.house.entity.base.Page;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BasePagerFragment;
import me.mvp.frame.widget.MyToolbar;

public class OrderListFragment extends BasePagerFragment<OrderListPresenter> implements OrderListContract.View {

    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;

    private OrderListAdapter mListAdapter;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("历史订单");
        // The adapter is built here and handed to the pager by createAdapter, so createAdapter
        // returns null if it is asked for before create has run.
        mListAdapter = new OrderListAdapter(getContext());
        mListAdapter.setContentClickListener(new OrderListAdapter.OnContentClickListener() {
            @Override
            public void onContentClick(int position) {
                //订单详情
                start(OrderDetailsFragment.newInstance(mListAdapter.getItemAt(position)));
            }

            @Override
            public void onDeleteClick(int position) {
                //删除订单
                mPresenter.deleteHistoryOrder(position, mListAdapter.getItemAt(position).getOrderId());
            }
        });
    }

    @Override
    public void initData() {
        // Asks for the current pager page with the pager base's page size, MAX_PAGER.
        mPresenter.getMenuHistory(getPager(), MAX_PAGER);
    }

    @Override
    public OrderListPresenter obtainPresenter() {
        return new OrderListPresenter(mAppComponent, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return mListAdapter;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.mRecyclerView;
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.mSmartRefreshLayout;
    }

    @Override
    public void getMenuHistory(Page<MenuHistoryBean> pageBean) {
        onComplete(pageBean.getContent());
    }

    @Override
    public void deleteHistoryOrder(int position, String orderId) {
        // Called by the presenter only after a successful reply; it removes the row locally
        // instead of reloading the page.
        mListAdapter.removeAt(position);
        showMessage("订单删除成功");
    }

    @Override
    public void onErrorMsg(int errorCode, String msg) {
        // Errors from the page request are handed to the pager's own error handling.
        onError(errorCode,msg);
    }
}
