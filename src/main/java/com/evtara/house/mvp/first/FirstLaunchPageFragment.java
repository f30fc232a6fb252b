/*
 * Hosts the same welcome screen as the activity version, but as a fragment: a carousel and two
 * buttons, one opening a web page fragment and one moving to login. create stores three bundled
 * images, and initData asks the server for the "LOGIN" image set. A non-empty reply shows the
 * remote URLs, while an empty reply or an error shows the bundled ids. GlideBanner draws both
 * kinds by switching on each item's type.
 */
package com.evtara.house.mvp.first;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.Utils;
import com.evtara.house.entity.base.PhotosBean;
import com.evtara.house.mvp.login.login.LoginActivity;
import com.evtara.house.mvp.web.WebFragment;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;

public class FirstLaunchPageFragment extends BaseFragment {
   @BindView(R.id.mBanner)
   Banner mBanner;
   @BindView(R.id.tv_first_about)
    RTextView tvFirstAbout;
    @BindView(R.id.tv_first_login)
    RTextView tvFirstLogin;
    /**
     * Holds the URL list, refilled from each non-empty reply. It is cleared first, so URLs from
     * earlier replies never accumulate.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * Holds the fallback ids used by both the empty-reply branch and the error branch.
     */
    private List<Integer> mImageIds = new ArrayList<>();
    public static FirstLaunchPageFragment newInstance() {
        return new FirstLaunchPageFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_page;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData() {
        getResourcesPhotos();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mImageIds.add(R.mipmap.view_pager_1);
        mImageIds.add(R.mipmap.view_pager_2);
        mImageIds.add(R.mipmap.view_pager_3);
    }

    @OnClick({R.id.tv_first_about, R.id.tv_first_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_about:
                start(WebFragment.newInstance(4));
                break;
            case R.id.tv_first_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Login replaces the whole host activity, not just this fragment, so Back does not
                // return to the welcome screen.
                getActivity().finish();
                break;
        }
    }

    /*
     * @Desc : 获取登录页轮播图片，失败或为空时使用本地图片
     */
    private void getResourcesPhotos() {
        // No request is sent when Utils.isContextGone reports true for the fragment's context.
        if (Utils.isContextGone(getContext())) {
            return;
        }
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class)
                .getResourcesPhotos("LOGIN")
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<List<PhotosBean>>(this) {
                    @Override
                    public void onNext(List<PhotosBean> photosBeans) {
                        // Rechecked on arrival, because the fragment may have lost its context or
                        // views while the request was in flight.
                        if (Utils.isContextGone(getContext()) || mBanner == null) {
                            return;
                        }
                        if (!DataTypeUtils.isEmpty(photosBeans)) {
                            mImageUrls.clear();
                            for (PhotosBean bean : photosBeans) {
                                mImageUrls.add(bean.getUrl());
                            }
                            mBanner.setImageLoader(new GlideBanner()).setImages(mImageUrls).start();
                        } else {
                            mBanner.setImageLoader(new GlideBanner()).setImages(mImageIds).start();
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        if (mBanner == null) {
                            return;
                        }
                        // The error path ignores the code and message and shows the three bundled
                        // images.
                        mBanner.setImageLoader(new GlideBanner()).setImages(mImageIds).start();
                    }
                });
    }

}
