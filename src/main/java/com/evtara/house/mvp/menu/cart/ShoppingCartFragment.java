/*
 * Shows the cart that is shared through the app component's extras under "shopping_cart", keeps a
 * running total in step with the adapter's minus and plus clicks, and submits the cart as an
 * order. create sets up the toolbar and builds the adapter with its listener once. initData then
 * splits the shared map into a dish list for the adapter and a parallel key list whose index
 * matches the adapter position, and it sums the total. The listener moves totalPrice by one unit
 * price per click and drops a row and its map entry when the count reaches zero. placeOrder posts
 * the rows as JSON, and on success it empties the adapter, the shared map and the key list.
 */
package com.evtara.house.mvp.menu.cart;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.api.service.MenuApi;
import com.evtara.house.app.utils.NumberFormatUtils;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.DishesBean;
import com.evtara.house.mvp.menu.order.OrderListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.LoadingLayout;
import me.mvp.frame.widget.MyToolbar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShoppingCartFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.mShopping_RecyclerView)
    RecyclerView mShoppingRecyclerView;
    @BindView(R.id.mShopping_Price)
    TextView mShoppingPrice;
    @BindView(R.id.mShopping_confirm)
    RTextView mShoppingConfirm;
    @BindView(R.id.mLoading_layout_id)
    LoadingLayout mLoadingLayoutId;

    /**
     * mKey.get(i) is the map key of adapter row i; mBeanMap is the very map object taken from the
     * extras, so a removal here also shows in the shared cart.
     */
    private List<String> mKey;
    private Map<String, DishesBean> mBeanMap;
    private ShoppingCartAdapter mCartAdapter;

    //总价
    private int totalPrice;

    public static ShoppingCartFragment newInstance() {
        return new ShoppingCartFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public IPresenter obtainPresenter() {
        // There is no presenter; placeOrder calls the API directly.
        return null;
    }

    @Override
    public void create(Bundle savedInstanceState) {

        mToolbar.setTitle("购物车");
        // The history item of this menu opens the order list in onMenuItemClick.
        mToolbar.inflateMenu(R.menu.history);
        mToolbar.setOnMenuItemClickListener(this);

        // The adapter and listener are built only once, so a repeated create does not replace them
        // or drop the cart rows; each new view's list gets them.
        if (mCartAdapter == null) {
            mCartAdapter = new ShoppingCartAdapter(getContext(), mAppComponent);
            mCartAdapter.setReduceOrAddClickListener(new ShoppingCartAdapter.OnReduceOrAddClickListener() {
                @Override
                public void onReduceClick(int index, int count) {
                    // The bean is read before any removal, so its unit price is still available.
                    DishesBean _bean = mCartAdapter.getItemAt(index);
                    // One unit price comes off per tap, e.g. total 3000, price 1200, count 2 to 1
                    // gives 1800.
                    if (count >= 0)
                        mShoppingPrice.setText(
                                NumberFormatUtils.priceUtil3(totalPrice = totalPrice - _bean.getPrice()));
                    // Removing the same index from both the adapter and mKey keeps each row
                    // matched to its key.
                    if (count <= 0) {
                        mCartAdapter.removeAt(index);
                        // keep the key list aligned with the adapter positions
                        if (!DataTypeUtils.isEmpty(mBeanMap) && !DataTypeUtils.isEmpty(mKey))
                            mBeanMap.remove(mKey.remove(index));
                    }

                    // Once the last row is gone the empty-state view is shown.
                    if (DataTypeUtils.isEmpty(mCartAdapter.getData()))
                        mLoadingLayoutId.showNullDataMessage();
                }

                @Override
                public void onAddClick(int index, int count) {
                    DishesBean _bean = mCartAdapter.getItemAt(index);
                    // Adds exactly one unit price, the mirror of the reduce branch.
                    mShoppingPrice.setText(
                            NumberFormatUtils.priceUtil3(totalPrice = totalPrice + _bean.getPrice()));
                }
            });
        }

        // Reattached on every create because each new view brings a new RecyclerView.
        mShoppingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mShoppingRecyclerView.setAdapter(mCartAdapter);
    }

    @Override
    public void initData() {
        // The cast below is unchecked: at run time only the Map type is verified, not its key and
        // value types.
        Object extra = mAppComponent.extras().get("shopping_cart");
        if (!DataTypeUtils.isEmpty(extra)) {
            mBeanMap = (Map<String, DishesBean>) extra;
            List<DishesBean> dishesBeans = new ArrayList<>();
            mKey = new ArrayList<>();
            // Both lists are filled in the same loop, so the map's iteration order sets the row
            // order and keeps index i aligned in both.
            for (Map.Entry<String, DishesBean> entry : mBeanMap.entrySet()) {
                dishesBeans.add(entry.getValue());
                mKey.add(entry.getKey());
            }
            mCartAdapter.setData(dishesBeans);
            // Reset before summing so that a repeat of initData does not add on top, e.g. 1500×2
            // plus 800×1 gives 3800.
            totalPrice = 0;
            for (DishesBean _bean : dishesBeans)
                totalPrice += (_bean.getPrice() * _bean.getNumber());
            mShoppingPrice.setText(NumberFormatUtils.priceUtil3(totalPrice));
        }

        // Without extras the adapter may still hold rows from an earlier call, so the empty state
        // comes from the adapter and not from the map.
        if (DataTypeUtils.isEmpty(mCartAdapter.getData()))
            mLoadingLayoutId.showNullDataMessage();
        else
            mLoadingLayoutId.removeStateView();
    }

    @OnClick(R.id.mShopping_confirm)
    public void onViewClicked() {
        placeOrder();
    }

    /**
     * Sends {"orderDishes":[{"count","dishId","propertyId"}]}, with propertyId only for dishes
     * that carry selection properties; an empty cart sends an empty array.
     */
    private void placeOrder(){

        JsonObject orderObject = new JsonObject();

        JsonArray mArray = new JsonArray();
        for(DishesBean _bean : mCartAdapter.getData()){
            JsonObject object = new JsonObject();
            object.addProperty("count", _bean.getNumber());
            object.addProperty("dishId", _bean.getDishId());
            if(!DataTypeUtils.isEmpty(_bean.getSelectionProperties()))
                object.addProperty("propertyId", _bean.getSelectionProperties().getId());

            mArray.add(object);
        }
        orderObject.add("orderDishes", mArray);
        //构建要写入的内容，这里是json
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                orderObject.toString());

        // The cart is cleared only in onNext; nothing here touches it when the request fails.
        mAppComponent.getRepositoryManager()
                .createRetrofitService(MenuApi.class)
                .placeOrder(requestBody)
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(this,true) {
                    @Override
                    public void onNext(BaseResponse response) {

                        showMessage("下单成功");
                        // The adapter is told, so no ordered row stays under the null-data view.
                        mCartAdapter.clearData();
                        mShoppingPrice.setText("0.00");
                        totalPrice = 0;
                        // Removing the key means a later initData finds no cart and shows the
                        // empty state.
                        mAppComponent.extras().remove("shopping_cart");
                        // The menu page holds the same map and writes it back on leaving.
                        if (mBeanMap != null) mBeanMap.clear();
                        if (mKey != null) mKey.clear();
                        mLoadingLayoutId.showNullDataMessage();

                    }
                });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, so all menu clicks count as handled even though only the
        // history item acts.
        if (item.getItemId() == R.id.mHistory) {
            start(OrderListFragment.newInstance());
        }
        return true;
    }

}
