/*
 * Shows the list of bookable rooms (BoxesBean) as grid cells and highlights the one at the
 * selected index. Taps on reservable entries go to the registered listener. The fragment owns the
 * selection: it calls setSelection when a cell is tapped and setSelection(-1) before each reload.
 * setmBoxesBeans swaps in a new list, and every change redraws all rows.
 */
package com.evtara.house.mvp.reservation.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evtara.house.R;
import com.evtara.house.entity.base.BoxesBean;

import java.util.ArrayList;
import java.util.List;

public class MealAdapter extends RecyclerView.Adapter<MealAdapter.MealViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until data arrives. setmBoxesBeans stores the
     * caller's list reference itself, not a copy.
     */
    private List<BoxesBean>  mBoxesBeans = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Context             mContext;
    /**
     * -1 means no cell is highlighted, because no bind position ever equals it.
     */
    private int                 selected = -1;

    public MealAdapter(Context context) {
        mContext = context;
    }

    public void setmBoxesBeans(List<BoxesBean> mBoxesBeans) {
        this.mBoxesBeans = mBoxesBeans;
        notifyDataSetChanged();
    }

    /**
     * A full notifyDataSetChanged rebinds every row, so the old highlighted cell is cleared in the
     * same pass that marks the new one.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }


    @Override
    public MealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MealViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reserve_text, parent, false));
    }

    @Override
    public void onBindViewHolder(MealViewHolder holder, int position) {
        // The captured position stays valid for the click callback because any list or selection
        // change rebinds all rows.
        BoxesBean boxesBean = mBoxesBeans.get(position);
        holder.mItem_Meal.setText(boxesBean.getBoxName());
        if (selected == position) {
            holder.mItem_Meal.setSelected(true);
            holder.mItem_Meal.setTextColor(ContextCompat.getColor(mContext,R.color.color_010101));
        } else {
            holder.mItem_Meal.setSelected(false);
            holder.mItem_Meal.setTextColor(ContextCompat.getColor(mContext,R.color.color_dfdfdf));
        }
        // Unavailable rooms get the plain background and a non-clickable TextView. The click
        // listener, however, sits on itemView, so the isReservable check inside onClick is what
        // keeps these entries from reaching the listener.
        if (boxesBean.isReservable()) {
            holder.mItem_Meal.setBackgroundResource(R.drawable.bg_selector_meal_tv);
            holder.mItem_Meal.setClickable(true);
        } else {
            holder.mItem_Meal.setBackgroundResource(R.drawable.bg_meal_item);
            holder.mItem_Meal.setClickable(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boxesBean.isReservable()) {
                    // Without a registered listener, taps do nothing, not even a highlight, since
                    // highlighting is done by the listener calling setSelection.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(boxesBean, position);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mBoxesBeans.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(BoxesBean boxesBean, int position);
    }


    static class MealViewHolder extends RecyclerView.ViewHolder {
        TextView mItem_Meal;

        public MealViewHolder(View itemView) {
            super(itemView);
            mItem_Meal = itemView.findViewById(R.id.mItem_Meal);
        }
    }
}
