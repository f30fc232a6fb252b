/*
 * Renders a mixed list of Strings and ActivityBean objects as three kinds of rows. getItemViewType
 * picks the kind from each item, onCreateDataItemViewHolder inflates the layout for that kind, and
 * onBindDataItemViewHolder fills it: Strings become section titles, a placeholder string at the
 * head becomes an empty row, and beans become activity rows with poster, name and registration
 * state. Posters are loaded through the image loader of the AppComponent passed in.
 */
package com.evtara.house.mvp.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.ActivityBean;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class ActivityHomeAdapter extends BaseAdapter {


    /**
     * Supplies the image loader used for each poster, so it must be set before any activity row is
     * bound.
     */
    private AppComponent mAppComponent;

    /**
     * View type codes returned by getItemViewType; any other item falls through to the base
     * adapter's type.
     */
    public static final int TAG_TITLE_TYPE = 1;
    public static final int TAG_EMPTY_TYPE = 2;


    public ActivityHomeAdapter(Context context, AppComponent appComponent) {
        super(context);
        mAppComponent = appComponent;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can become the empty row, and only when it holds exactly the placeholder
        // string; e.g. items [placeholder, title, bean] give types 2, 1, then the base type.
        if (position == 0 && getItemAt(position).equals("此月无活动")) {
            return TAG_EMPTY_TYPE;
        } else if (getItemAt(position) instanceof String) {
            return TAG_TITLE_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TAG_EMPTY_TYPE) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.item_activity_empty, parent, false));
        } else if (viewType == TAG_TITLE_TYPE) {
            return new TitleViewHolder(mInflater.inflate(R.layout.item_activity_title, parent, false));
        }
        return new ActivityHomeViewHolder(mInflater.inflate(R.layout.item_activity_list, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding goes by holder class, not by view type, so the EmptyViewHolder gets nothing
        // bound and its layout is shown as inflated.
        Object object = getItemAt(position);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).mItemActivityNewest.setText((String) object);
        } else if (holder instanceof ActivityHomeViewHolder) {
            ActivityBean bean = (ActivityBean) object;
            // The poster falls back to the mine_banner image when loading fails.
            mAppComponent.getImageLoader().load(mContext, GlideConfig.builder()
                    .url(bean.getPoster())
                    .imageView(((ActivityHomeViewHolder) holder).mItemActivityImg)
                    .error(R.mipmap.mine_banner)
                    .build());

            ((ActivityHomeViewHolder) holder).mItemActivityTitle.setText(bean.getName());

            // Any status other than the three cases sets neither the state text nor the dot
            // background.
            switch (bean.getStatus()) {
                case "ACCEPTING":  // 接受中
                    ((ActivityHomeViewHolder) holder).mItemStateTv.setText("报名进行中");
                    ((ActivityHomeViewHolder) holder).mItemStateView.setBackgroundResource(R.drawable.shape_oval_00a651);
                    break;
                case "OVER":  // 结束
                    ((ActivityHomeViewHolder) holder).mItemStateTv.setText("报名已结束");
                    ((ActivityHomeViewHolder) holder).mItemStateView.setBackgroundResource(R.drawable.shape_oval_f7941d);
                    break;
                case "FULL": // 已报满
                    ((ActivityHomeViewHolder) holder).mItemStateTv.setText("报名已满，等待候补");
                    ((ActivityHomeViewHolder) holder).mItemStateView.setBackgroundResource(R.drawable.shape_oval_f7941d);
                    break;
            }
        }
    }

    static class TitleViewHolder extends BaseViewHolder {
        @BindView(R.id.mItem_Activity_Newest)
        TextView mItemActivityNewest;

        public TitleViewHolder(View view) {
            super(view);
        }
    }

    static class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    static class ActivityHomeViewHolder extends BaseViewHolder {
        @BindView(R.id.mItem_Activity_img)
        ImageView mItemActivityImg;
        @BindView(R.id.mItem_Activity_Title)
        RTextView mItemActivityTitle;
        @BindView(R.id.mItem_state_view)
        View mItemStateView;
        @BindView(R.id.mItem_state_tv)
        RTextView mItemStateTv;

        public ActivityHomeViewHolder(View view) {
            super(view);
        }
    }
}
