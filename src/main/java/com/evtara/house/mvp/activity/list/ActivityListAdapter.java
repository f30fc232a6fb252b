/*
 * Fills the rows of a recycler list of booked activities, each inflated from item_activity_my_list
 * and held by an ActivityListViewHolder. Binding sets the activity name, its start time as
 * formatted by DataUtils and the people count, then picks which action buttons show by the booking
 * status. Row taps go to the base adapter's item listener and button taps to its delete listener,
 * each given the row position, so the hosting screen decides what every action does.
 */
package com.evtara.house.mvp.activity.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.app.utils.DataUtils;
import com.evtara.house.entity.base.ActivityListBean;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;

public class ActivityListAdapter extends BaseAdapter<ActivityListBean> {

    public ActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new ActivityListViewHolder(mInflater.inflate(R.layout.item_activity_my_list, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityListBean bean = getItemAt(position);
        ActivityListViewHolder viewHolder = (ActivityListViewHolder) holder;

        String time = DataUtils.dealTimeToMMHH(bean.getActivity().getStartTime());

        viewHolder.tvListDay.setText(bean.getActivity().getName());
        viewHolder.tvListTime.setText(time);
        viewHolder.tvListPerson.setText(bean.getPeopleCount() + "人");
        // The listener is set again on every bind, so a recycled row reports the position it is
        // bound at now, not the one it was first bound at.
        viewHolder.content.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(position);
        });

        // Rows with status SHARED or SHARED_APPLIED show only the share label, and any other
        // status, SHARING included, shows the delete, cancel and invitation buttons. Both branches
        // set all four visibilities because a recycled holder keeps those of its last row.
        if (bean.getStatus().equals("SHARED") || bean.getStatus().equals("SHARED_APPLIED")) {
            viewHolder.mActivityInvitation.setVisibility(View.GONE);
            viewHolder.tvCancel.setVisibility(View.GONE);
            viewHolder.tvDelete.setVisibility(View.GONE);
            viewHolder.tvShare.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvShare.setVisibility(View.GONE);
            viewHolder.tvCancel.setVisibility(View.VISIBLE);
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
            viewHolder.mActivityInvitation.setVisibility(View.VISIBLE);
            // Delete, cancel and invitation listeners are only set in this branch; a shared row
            // hides those views, so a recycled holder's old listeners can't be reached there.
            viewHolder.tvDelete.setOnClickListener(v -> {
                if (mDeleteListener != null) {
                    mDeleteListener.onDeleteClick(position, bean.getId());
                }
            });

            viewHolder.tvCancel.setOnClickListener(v -> {
                if (mDeleteListener != null) {
                    mDeleteListener.onCancelClick(position, bean.getId());
                }
            });
            // The invitation button reports through onShareClick, which the fragment uses either
            // to ask the server to share or to reopen the share popup.
            viewHolder.mActivityInvitation.setOnClickListener(v -> {
                if (mDeleteListener != null) {
                    mDeleteListener.onShareClick(position, bean.getId());
                }
            });

        }
    }


    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    static class ActivityListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_list_day)
        TextView tvListDay;
        @BindView(R.id.tv_list_time)
        TextView tvListTime;
        @BindView(R.id.tv_list_person)
        TextView tvListPerson;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.content)
        RelativeLayout content;
        @BindView(R.id.mActivity_Invitation)
        RTextView mActivityInvitation;
        @BindView(R.id.tv_share)
        TextView tvShare;


        public ActivityListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
