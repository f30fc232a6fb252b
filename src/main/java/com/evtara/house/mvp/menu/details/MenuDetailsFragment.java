/*
 * Lists one menu category's dishes from a MenuBean passed in the arguments, and collects the
 * dishes the user adds into a map used as the shopping cart. The map is kept in the app
 * component's extras under "shopping_cart": initData reads it back and onSupportInvisible writes
 * it there. When a dish has properties, one must be chosen before adding. Otherwise a new
 * DishesBean built from the dish goes into the map under the dish's key. The toolbar's shopping
 * item opens ShoppingCartFragment.
 */
package com.evtara.house.mvp.menu.details;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.DishesBean;
import com.evtara.house.entity.base.MenuBean;
import com.evtara.house.mvp.menu.cart.ShoppingCartFragment;

import java.util.HashMap;
import java.util.Map;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.MyToolbar;

/**
 *@Desc 菜籍详情
 *
 */
public class MenuDetailsFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.mMenu_RecyclerView)
    RecyclerView mMenuRecyclerView;

    private MenuDetailsAdapter mDetailsAdapter;

    private Map<String, DishesBean> mBeanMap;

    public static MenuDetailsFragment newInstance(MenuBean bean) {
        MenuDetailsFragment fragment = new MenuDetailsFragment();
        Bundle bundle = new Bundle();
        // The key "type" must match the one create reads back.
        bundle.putParcelable("type", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu_details;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.inflateMenu(R.menu.shopping);
        mToolbar.setOnMenuItemClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {

            MenuBean bean = bundle.getParcelable("type");
            // With no bean, the toolbar keeps no category title and the list gets no adapter.
            if (DataTypeUtils.isEmpty(bean)) return;
            mToolbar.setTitle(bean.getCategory().getCategoryName());
            mDetailsAdapter = new MenuDetailsAdapter(getContext(), mAppComponent);
            mDetailsAdapter.setAddClickListener((position, properties) -> {

                DishesBean dishesBean = mDetailsAdapter.getItemAt(position);
                // -1 means the dish has properties but none is selected, so only a message is
                // shown and nothing is added.
                if (!DataTypeUtils.isEmpty(dishesBean.getProperties()) && properties == -1){
                    showMessage("请先选择规格");
                }else{
                    // Builds a new bean from the dish's fields and its current selection, instead
                    // of putting the listed dish itself into the map.
                    DishesBean cartBean = new DishesBean(dishesBean.getDishId(), dishesBean.getName(),
                            dishesBean.getPrice(), dishesBean.getCategory(), dishesBean.getImageUrl(),
                            dishesBean.getDescription(), dishesBean.getSelectionProperties(), 1);
                    if (mBeanMap == null){
                        mBeanMap = new HashMap<>();
                    }
                    // HashMap.put replaces any entry with the same key, so adding the same key
                    // again overwrites the earlier entry rather than adding a second one.
                    mBeanMap.put(dishesBean.getKey(), cartBean);
                    showMessage("已添加到购物车");
                }

            });

            mDetailsAdapter.setData(bean.getDishes());
            mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mMenuRecyclerView.setAdapter(mDetailsAdapter);

        }
    }

    @Override
    public void initData() {

        // The stored value is cast to the map type without a check. If nothing usable is stored,
        // mBeanMap keeps its current value.
        Object object = mAppComponent.extras().get("shopping_cart");
        if (!DataTypeUtils.isEmpty(object)){
            mBeanMap = (Map<String, DishesBean>) object;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stores the map even when it is still null, so a later read of the key sees exactly this
        // fragment's state.
        mAppComponent.extras().put("shopping_cart", mBeanMap);

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.mShopping) {
            start(ShoppingCartFragment.newInstance());
        }
        // Returns true for every item, so the click counts as handled even when it is not the
        // shopping item.
        return true;
    }

}
