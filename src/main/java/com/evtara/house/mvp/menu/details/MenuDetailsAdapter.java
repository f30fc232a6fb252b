/*
 * Shows the dishes of one menu category as rows with an image, name, price, an optional horizontal
 * property list and an add button. Binding a row builds a fresh PropertyAdapter for that dish's
 * properties. Tapping a property checks it in that adapter and records it on the dish as its
 * selection. The add button then passes the row position and the index of the selected property to
 * the OnAddClickListener, which decides what happens next.
 */
package com.evtara.house.mvp.menu.details;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.DishProperty;
import com.evtara.house.entity.base.DishesBean;
import com.ruffian.library.widget.RImageView;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class MenuDetailsAdapter extends BaseAdapter<DishesBean> {

    /**
     * Set through setAddClickListener. While it is null, taps on the add button do nothing.
     */
    protected OnAddClickListener mListener;

    private AppComponent mAppComponent;

    public MenuDetailsAdapter(Context context, AppComponent appComponent) {
        super(context);
        this.mAppComponent = appComponent;

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {

        return new MenuDetailsViewHolder(mInflater.inflate(R.layout.item_menu_details, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        MenuDetailsViewHolder viewholder = (MenuDetailsViewHolder) holder;

        DishesBean item = getItemAt(position);

        // Loads the dish's image URL into the row image, and shows a fallback mipmap if loading
        // fails.
        mAppComponent.getImageLoader().load(mContext,
                GlideConfig.builder()
                        .url(item.getImageUrl())
                        .imageView(viewholder.mMenuDetailsImg)
                        .error(R.mipmap.mine_banner)
                        .build());

        viewholder.mMenuDetailsName.setText(item.getName());
        viewholder.mMenuDetailsPrice.setText(item.getPriceString());

        // Rows whose dish has no properties hide the property list.
        if (!DataTypeUtils.isEmpty(item.getProperties())){
            viewholder.mMenuSpecification.setVisibility(View.VISIBLE);
            // A new adapter is created on every bind, so no property is shown as checked after a
            // rebind. The selection stored on the dish is left as it was.
            PropertyAdapter adapter = new PropertyAdapter(mContext);
            adapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Stores the DishProperty object itself, not its index. The add handler turns
                    // it back into an index with indexOf.
                    adapter.setCheckedPosition(position);
                    item.setSelectionProperties(adapter.getItemAt(position));
                }
            });
            adapter.setData(item.getProperties());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewholder.mMenuSpecification.setLayoutManager(layoutManager);
            viewholder.mMenuSpecification.setAdapter(adapter);
        }else{
            viewholder.mMenuSpecification.setVisibility(View.GONE);
        }


        // Captures the bind-time position; sends -1 as the second argument until a property of
        // this row's dish is tapped.
        viewholder.mMenuDetailsAdd.setOnClickListener(v -> {

            if (null != mListener) {
                // For example, properties [A, B, C] with B selected give 1. A stored selection
                // that is not in the list also gives -1 through indexOf.
                mListener.onAddClick(position, DataTypeUtils.isEmpty(item.getProperties()) ? -1
                        : item.getProperties().indexOf(item.getSelectionProperties()));
            }
        });

    }

    static class MenuDetailsViewHolder extends BaseViewHolder {

        @BindView(R.id.mMenu_Details_img)
        RImageView mMenuDetailsImg;
        @BindView(R.id.mMenu_Details_name)
        TextView mMenuDetailsName;
        @BindView(R.id.mMenu_specification)
        RecyclerView mMenuSpecification;
        @BindView(R.id.mMenu_Details_Price)
        TextView mMenuDetailsPrice;
        @BindView(R.id.mMenu_Details_add)
        ImageView mMenuDetailsAdd;

        public MenuDetailsViewHolder(View itemView) {
            super(itemView);
        }

    }


    public interface OnAddClickListener {

        /**
         * properties is an index into the dish's property list. It is -1 when the dish has no
         * properties or none of them matches the selection.
         */
        void onAddClick(int position, int properties);

    }

    public void setAddClickListener(OnAddClickListener listener) {
        this.mListener = listener;
    }

}
