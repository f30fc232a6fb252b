/*
 * Draws each TimeDay on the time wheel as a single text row showing its time field. It uses the
 * same row layout and holder reuse as the day wheel. mList comes from the list given to
 * setWheelData.
 */
package com.evtara.house.mvp.reservation.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtara.house.R;
import com.evtara.house.entity.base.TimeDay;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class WheelTimeAdapter extends BaseWheelAdapter<TimeDay> {
    private Context  mContext;

    public WheelTimeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View bindView(int position, View convertview, ViewGroup parent) {
        WheelTimeAdapter.ViewHolder holder;
        // A new row is inflated without a parent only when there is none to reuse. The tag-stored
        // holder spares later binds the findViewById lookup.
        if (convertview == null) {
            holder = new ViewHolder();
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_wheel_day, null);
            holder.textView = convertview.findViewById(R.id.item_name);
            convertview.setTag(holder);
        } else {
            holder = (WheelTimeAdapter.ViewHolder) convertview.getTag();
        }
        TimeDay timeDay = mList.get(position);
        // Only time is displayed, while the fragment sends timeDetails when it builds the request.
        holder.textView.setText(timeDay.time);
        return convertview;
    }

    static class ViewHolder {
        TextView textView;
    }
}
