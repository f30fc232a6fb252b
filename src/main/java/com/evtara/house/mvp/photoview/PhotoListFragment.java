/*
 * Fragment that inflates the photo list layout and binds its toolbar, with no data loading,
 * presenter or setup of its own.
 */
package com.evtara.house.mvp.photoview;

import android.os.Bundle;

import butterknife.BindView;

import com.evtara.house.R;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.widget.MyToolbar;

public class PhotoListFragment extends BaseFragment {

    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;

    @Override
    public void initData() {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_photo;
    }

    /**
     * Nothing is configured after the view is bound.
     */
    @Override
    public void create(Bundle savedInstanceState) {

    }
}
