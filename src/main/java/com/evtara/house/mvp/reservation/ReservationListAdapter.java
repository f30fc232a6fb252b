/*
 * Shows a list of reservations as swipeable rows, each with its arrival day and time, party size
 * and three actions. Rows are inflated from one item layout into ReservationListViewHolder.
 * Binding reads the bean at the row's position and wires the delete, cancel and invitation buttons
 * to the delete listener inherited from BaseAdapter, passing that position and the reservation id.
 * Clicks are dropped while no listener is set.
 */
package com.evtara.house.mvp.reservation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.app.utils.DataUtils;
import com.evtara.house.entity.base.ReservationListBean;
import com.evtara.house.mvp.widget.slide.EasySwipeMenuLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;

public class ReservationListAdapter extends BaseAdapter<ReservationListBean> {

    public ReservationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false takes the layout params from the
        // RecyclerView without attaching the view to it.
        return new ReservationListViewHolder(mInflater.inflate(R.layout.item_reserve_my_list, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReservationListBean bean = getItemAt(position);
        ReservationListViewHolder viewHolder = (ReservationListViewHolder) holder;
        // dealTime must return at least two parts, which are joined with three spaces; fewer parts
        // would make get throw.
        List<String> times = DataUtils.dealTime(bean.getArriveTime());
        viewHolder.tvListDay.setText(times.get(0) + "   " + times.get(1));
        viewHolder.tvListPerson.setText(bean.getPeopleCount() + "人");
        // The listeners are replaced on every bind, so a recycled row reports the position and id
        // it was last bound with.
        viewHolder.tvDelete.setOnClickListener(view -> {
            if (mDeleteListener != null) {
                mDeleteListener.onDeleteClick(position, bean.getId());
            }
        });
        viewHolder.tvCancel.setOnClickListener(view -> {
            if (mDeleteListener != null) {
                mDeleteListener.onCancelClick(position, bean.getId());
            }
        });
        viewHolder.mReserveInvitation.setOnClickListener(view -> {
            if (mDeleteListener != null) {
                mDeleteListener.onShareClick(position, bean.getId());
            }
        });
    }

    static class ReservationListViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_list_day)
        TextView tvListDay;
        @BindView(R.id.tv_list_person)
        TextView tvListPerson;
        @BindView(R.id.content)
        RelativeLayout content;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.right)
        LinearLayout right;
        @BindView(R.id.swip)
        EasySwipeMenuLayout swip;
        @BindView(R.id.mReserve_Invitation)
        RTextView mReserveInvitation;

        public ReservationListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
