/*
 * Lists a dish's properties as selectable text items, with at most one checked at a time.
 * setCheckedPosition stores the index and redraws all rows. Each bind then writes both the checked
 * flag on the property and the selected state of its text view from that single index.
 */
package com.evtara.house.mvp.menu.details;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.DishProperty;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;

public class PropertyAdapter extends BaseAdapter<DishProperty> {

    /**
     * -1 matches no row, so nothing is checked until a position is set.
     */
    private int checkedPosition = -1;

    public PropertyAdapter(Context context) {
        super(context);
    }


    public void setCheckedPosition(int position) {
        this.checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new SortHolder(mInflater.inflate(R.layout.item_menu_bottom, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        SortHolder viewHolder = (SortHolder) holder;
        viewHolder.mSortTv.setText(getItemAt(position).getName());

        // The model flag changes only when a row is bound. For example, with checkedPosition 2,
        // binding row 0 sets its flag false and binding row 2 sets it true.
        getItemAt(position).setChecked(position == checkedPosition);
        viewHolder.mSortTv.setSelected(position == checkedPosition);


    }

    static class SortHolder extends BaseViewHolder {

        @BindView(R.id.mSortTv)
        RTextView mSortTv;

        public SortHolder(View itemView) {
            super(itemView);
        }
    }


}
