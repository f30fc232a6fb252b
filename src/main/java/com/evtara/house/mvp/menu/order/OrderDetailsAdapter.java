/*
 * Lists the dishes of one past order, one row per dish entry. Each row shows the dish name and its
 * price followed by the ordered count. The entries are the base adapter's data, which the order
 * details screen sets from the order bean.
 */
package com.evtara.house.mvp.menu.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.DishesBean;
import com.evtara.house.entity.base.DishesListBean;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;

/**
 * 订单详情
 */
public class OrderDetailsAdapter extends BaseAdapter<DishesListBean> {
    public OrderDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderDetailsViewHolder(mInflater.inflate(R.layout.item_order_details, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderDetailsViewHolder viewHolder = (OrderDetailsViewHolder) holder;
        DishesListBean item = getItemAt(position);
        // Each entry is expected to carry a dish, because nothing here checks for a missing one.
        DishesBean dishes = item.getDish();
        viewHolder.mOrderDetailsName.setText(dishes.getDetailsName());
        // For a price string "12.00" and a count of 3, the row reads "12.00(*3)". The count is
        // appended as it is.
        viewHolder.mOrderDetailsUnitPrice.setText(dishes.getPriceString() + "(*" + item.getCount() + ")");
    }

    static class OrderDetailsViewHolder extends BaseViewHolder {

        @BindView(R.id.mOrder_details_name)
        TextView mOrderDetailsName;
        @BindView(R.id.mOrder_details_Unit_Price)
        TextView mOrderDetailsUnitPrice;

        public OrderDetailsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
