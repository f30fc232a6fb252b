/*
 * Shows one past order from the bean passed to newInstance, which stores it in the fragment
 * arguments. create reads the bean back and writes its amount into the price view. It then hands
 * the bean's dishes to a list adapter shown in a vertical list. The screen has no presenter and
 * loads nothing in initData.
 */
package com.evtara.house.mvp.menu.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.MenuHistoryBean;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.MyToolbar;

/**
 * 订单详情
 */
public class OrderDetailsFragment extends BaseFragment {
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.mOrder_details_Price)
    TextView mOrderDetailsPrice;
    @BindView(R.id.mOrder_details_RecyclerView)
    RecyclerView mOrderDetailsRecyclerView;
    private OrderDetailsAdapter mDetailsAdapter;

    /**
     * @param bean 历史订单
     */
    public static OrderDetailsFragment newInstance(MenuHistoryBean bean) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        // The key "type" must match the key that create uses to read the bean back.
        bundle.putParcelable("type", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_details;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("订单详情");

        Bundle arguments = getArguments();
        // With no arguments or an empty bean, the screen shows only its title and the list gets no
        // adapter or layout manager.
        if (arguments != null) {
            MenuHistoryBean bean = arguments.getParcelable("type");
            if (!DataTypeUtils.isEmpty(bean)) {
                mOrderDetailsPrice.setText(bean.getAmountString());

                mDetailsAdapter = new OrderDetailsAdapter(getContext());
                mDetailsAdapter.setData(bean.getDishes());

                mOrderDetailsRecyclerView.setAdapter(mDetailsAdapter);
                mOrderDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
