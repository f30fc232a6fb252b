/*
 * Shows each cart dish as a row with image, name, optional specification, price and quantity, and
 * lets the user step the quantity down or up. Rows are inflated from item_shopping_cart and filled
 * in onBindDataItemViewHolder. The minus and plus handlers change the bean's number in place,
 * refresh the shown count, then pass the bound position and the new count to the single listener
 * set through setReduceOrAddClickListener. The adapter neither recalculates prices nor removes
 * rows; the listener does that.
 */
package com.evtara.house.mvp.menu.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.DishesBean;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class ShoppingCartAdapter extends BaseAdapter<DishesBean> {

    /**
     * Used here only for its image loader when a row is bound.
     */
    private AppComponent mAppComponent;

    /**
     * May stay null; clicks then only change the bean and the shown count.
     */
    protected OnReduceOrAddClickListener mListener;

    public ShoppingCartAdapter(Context context, AppComponent mAppComponent){
        super(context);

        this.mAppComponent = mAppComponent;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingCartViewHolder(mInflater.inflate(R.layout.item_shopping_cart, parent, false));
    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ShoppingCartViewHolder mViewHolder = (ShoppingCartViewHolder) holder;
        final DishesBean mBean = getItemAt(position);

        //商品图片
        mAppComponent.getImageLoader().load(mContext, GlideConfig.builder()
                .url(mBean.getImageUrl())
                .imageView(mViewHolder.mShoppingImg)
                .error(R.mipmap.mine_banner)
                .build());

        //商品名称
        mViewHolder.mShoppingName.setText(mBean.getName());

        //规格或口味
        if(!DataTypeUtils.isEmpty(mBean.getSelectionProperties())){
            // The else branch hides the view, so a recycled row does not keep the previous dish's
            // specification text.
            mViewHolder.mShoppingSpecifications.setVisibility(View.VISIBLE);
            mViewHolder.mShoppingSpecifications.setText(mBean.getSelectionProperties().getName());
        }else {
            mViewHolder.mShoppingSpecifications.setVisibility(View.GONE);
        }

        //商品数量
        mViewHolder.mShoppingNumber.setText(String.valueOf(mBean.getNumber()));

        //商品价格
        mViewHolder.mShoppingPrice.setText(mBean.getPriceString());

        // The count is read from the bean at click time, not at bind time, so repeated taps build
        // on each other; no lower bound is kept here, so from 1 a tap gives 0 and the listener
        // decides what 0 means.
        mViewHolder.mShoppingReduce.setOnClickListener((View v) -> {

            int number = mBean.getNumber() - 1;
            mBean.setNumber(number);

            mViewHolder.mShoppingNumber.setText(String.valueOf(number));

            if(mListener != null)
                mListener.onReduceClick(position, number);
        });

        // Same steps as the minus handler, with no upper bound: a count of 2 becomes 3 and 3 is
        // reported.
        mViewHolder.mShoppingAdd.setOnClickListener((View v) -> {

            int number = mBean.getNumber() + 1;
            mBean.setNumber(number);

            mViewHolder.mShoppingNumber.setText(String.valueOf(number));

            if(mListener != null)
                mListener.onAddClick(position, number);
        });

    }

    public void setReduceOrAddClickListener(OnReduceOrAddClickListener listener){
        this.mListener = listener;
    }

    /**
     * Its fields are filled by id in the companion binding class and must not be used before that
     * binding runs.
     */
    static class ShoppingCartViewHolder extends BaseViewHolder {

        @BindView(R.id.mShopping_img)
        RImageView mShoppingImg;

        @BindView(R.id.mShopping_name)
        TextView mShoppingName;

        @BindView(R.id.mShopping_Specifications)
        RTextView mShoppingSpecifications;

        @BindView(R.id.mShopping_number)
        TextView mShoppingNumber;

        @BindView(R.id.mShopping_Price)
        TextView mShoppingPrice;

        @BindView(R.id.mShopping_reduce)
        TextView mShoppingReduce;

        @BindView(R.id.mShopping_add)
        TextView mShoppingAdd;

        public ShoppingCartViewHolder(View view) {
            super(view);
        }
    }

    /**
     * index is the position captured when the row was bound; count is the quantity after the
     * change.
     */
    public interface OnReduceOrAddClickListener {

        void onReduceClick(int index, int count);

        void onAddClick(int index, int count);
    }
}
