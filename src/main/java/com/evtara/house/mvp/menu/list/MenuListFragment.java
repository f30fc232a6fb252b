/*
 * Shows menu categories in a two-column grid, with a toolbar entry that opens the shopping cart.
 * The base pager fragment gets its adapter, layout manager, decoration and refresh and recycler
 * view ids from the overrides here. initData asks the presenter for menus. The list comes back
 * through setMenuDish and goes to the base class's onComplete, and errors go to onError. Tapping a
 * tile opens that menu's details.
 */
package com.evtara.house.mvp.menu.list;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.MenuBean;
import com.evtara.house.mvp.menu.cart.ShoppingCartFragment;
import com.evtara.house.mvp.menu.details.MenuDetailsFragment;
import com.evtara.house.mvp.widget.ItemOffsetDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BasePagerFragment;
import me.mvp.frame.widget.MyToolbar;

/**
 * 菜单列表
 */
public class MenuListFragment extends BasePagerFragment<MenuListPresenter> implements MenuListContract.View, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    private MenuListAdapter mListAdapter;

    public static MenuListFragment newInstance() {
        return new MenuListFragment();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("点菜");
        mToolbar.inflateMenu(R.menu.shopping);
        mToolbar.setOnMenuItemClickListener(this);

        // createAdapter returns this field, so it is null if the base class asks for the adapter
        // before create has run.
        mListAdapter = new MenuListAdapter(getContext(), mAppComponent);
        mListAdapter.setItemClickListener(position -> {
            // The bean is looked up by position when the tap happens and is passed to the details
            // screen.
            start(MenuDetailsFragment.newInstance(mListAdapter.getItemAt(position)));
        });
    }

    @Override
    public void initData() {
        mPresenter.getMenuDish();
    }

    @Override
    public MenuListPresenter obtainPresenter() {
        return new MenuListPresenter(mAppComponent, this);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return mListAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Offsets of 8dp and 11dp are converted to pixels for the current density. The 8dp is the
        // same gap that the adapter subtracts three times when sizing tiles.
        return new ItemOffsetDecoration(ScreenUtils.dip2px(getContext(), 8f),
                ScreenUtils.dip2px(getContext(), 11f));
    }

    @Override
    public void setMenuDish(List<MenuBean> data) {
        onComplete(data);
    }

    @Override
    public void onErrorMsg(int errorCode, String msg) {
        onError(errorCode, msg);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.mShopping) {
            start(ShoppingCartFragment.newInstance());
        }
        // Returns true for any item, so every toolbar click counts as handled, even one that is
        // not the cart entry.
        return true;
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.mSmartRefreshLayout;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.mRecyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu_list;
    }
}
