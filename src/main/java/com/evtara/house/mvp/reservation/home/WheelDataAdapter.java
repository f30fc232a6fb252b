/*
 * Draws each WeekDay on the day wheel as one text row: day, several spaces, then week. Recycled
 * rows are reused through a holder stored in the view tag. The wheel supplies mList from the data
 * passed to setWheelData.
 */
package com.evtara.house.mvp.reservation.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtara.house.R;
import com.evtara.house.entity.base.WeekDay;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class WheelDataAdapter extends BaseWheelAdapter<WeekDay> {
    private Context  mContext;

    public WheelDataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View bindView(int position, View convertview, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without a parent only when there is none to reuse. The holder
        // saved in the tag lets later reuses skip findViewById.
        if (convertview == null) {
            holder = new ViewHolder();
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_wheel_day, null);
            holder.textView = convertview.findViewById(R.id.item_name);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }
        WeekDay weekDay = mList.get(position);
        holder.textView.setText(weekDay.day + "      " + weekDay.week);
        return convertview;
    }

    static class ViewHolder {
        TextView textView;
    }
}
