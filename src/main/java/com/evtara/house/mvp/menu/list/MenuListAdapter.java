/*
 * Shows menu categories as square tiles, each with an image and a name. The tile size is computed
 * once in the constructor from the screen width and reused for every row at bind time. The app
 * component's image loader fetches each category image and falls back to a fixed picture on error.
 * Rows come from the list held by the base adapter.
 */
package com.evtara.house.mvp.menu.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.CategoryBean;
import com.evtara.house.entity.base.MenuBean;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

/**
 * 菜单列表
 */
public class MenuListAdapter extends BaseAdapter<MenuBean> {
    private AppComponent mAppComponent;
    private int itemImgWidth;

    public MenuListAdapter(Context context, AppComponent appComponent) {
        super(context);
        mAppComponent = appComponent;
        // Two columns with three 8dp gaps. For example, on a 1080px screen at 3x density the tile
        // is (1080 - 24*3)/2 = 504px. Integer division drops any odd leftover pixel.
        itemImgWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 8f) * 3) / 2;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new MenuListViewHolder(mInflater.inflate(R.layout.item_menu_list, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuListViewHolder viewHolder = (MenuListViewHolder) holder;
        // Setting width and height to the same value keeps every tile square, whatever the layout
        // file declares for this view.
        ViewGroup.LayoutParams layoutParams = viewHolder.mMenuItemRel.getLayoutParams();
        layoutParams.width = itemImgWidth;
        layoutParams.height = itemImgWidth;
        viewHolder.mMenuItemRel.setLayoutParams(layoutParams);

        MenuBean data = getItemAt(position);
        // For an empty bean, only the size is applied and the image and title are not touched.
        if (!DataTypeUtils.isEmpty(data)) {
            CategoryBean category = data.getCategory();
            mAppComponent.getImageLoader().load(mContext, GlideConfig.builder()
                    .url(category.getImageUrl())
                    .error(R.mipmap.mine_banner)
                    .imageView(viewHolder.mMenuItemImg).build());
            viewHolder.mMenuItemTitle.setText(category.getCategoryName());
        }
    }

    static class MenuListViewHolder extends BaseViewHolder {
        @BindView(R.id.mMenu_item_title)
        RTextView mMenuItemTitle;
        @BindView(R.id.mMenu_item_img)
        RImageView mMenuItemImg;
        @BindView(R.id.mMenu_item_rel)
        RelativeLayout mMenuItemRel;

        public MenuListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
