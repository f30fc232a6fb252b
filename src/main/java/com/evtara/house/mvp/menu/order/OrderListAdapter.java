/*
 * Lists past orders with their creation time and amount. Taps on a row's content area or its
 * delete button are reported by position to a single listener. The listener is stored by
 * setContentClickListener and read only when a tap happens, so it can be set before or after rows
 * are bound. With no listener set, taps do nothing.
 */
package com.evtara.house.mvp.menu.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.MenuHistoryBean;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;

/**
 * 历史订单列表
 */
public class OrderListAdapter extends BaseAdapter<MenuHistoryBean> {
    //点击事件
    protected OnContentClickListener mListener;

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderListViewHolder(mInflater.inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
        MenuHistoryBean bean = getItemAt(position);
        viewHolder.mOrderTime.setText(bean.getCreateTime());
        viewHolder.mOrderPrice.setText(bean.getAmountString());

        // Both click handlers are replaced on every bind, so each tap reports the position this
        // holder was last bound to.
        viewHolder.mOrderContent.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onContentClick(position);
            }
        });
        viewHolder.mOrderDelete.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onDeleteClick(position);
            }
        });
    }

    public void setContentClickListener(OnContentClickListener l) {
        this.mListener = l;
    }

    /**
     * Both callbacks receive the adapter position, so the owner can fetch the matching bean with
     * getItemAt.
     */
    public interface OnContentClickListener {
        void onContentClick(int position);

        void onDeleteClick(int position);
    }

    static class OrderListViewHolder extends BaseViewHolder {

        @BindView(R.id.mOrder_time)
        TextView mOrderTime;
        @BindView(R.id.mOrder_Price)
        TextView mOrderPrice;
        @BindView(R.id.mOrder_content)
        LinearLayout mOrderContent;
        @BindView(R.id.mOrder_delete)
        TextView mOrderDelete;

        public OrderListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
