/*
 * Shows the welcome screen's image carousel and two buttons: one opens a web page fragment, the
 * other moves to the login screen. On create it stores three bundled images, then asks the server
 * for the "LOGIN" image set. A non-empty reply fills the banner with remote URLs, while an empty
 * reply or an error fills it with the bundled image ids. GlideBanner can render either kind
 * because it switches on whether each item is a String or an Integer.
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

import me.mvp.frame.base.BaseActivity;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;

/**
 * @Description : 欢迎页1
 */
public class FirstLaunchPageActivity extends BaseActivity {
   @BindView(R.id.mBanner)
   Banner mBanner;
   @BindView(R.id.tv_first_about)
    RTextView tvFirstAbout;
    @BindView(R.id.tv_first_login)
    RTextView tvFirstLogin;
    /**
     * Holds the remote image URLs from the latest reply. It is cleared before each refill, so a
     * second reply replaces the URLs rather than appending to them.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * Holds the bundled fallback resource ids. They are added in create before the request is
     * sent, so they are ready for either callback.
     */
    private List<Integer> mImageIds = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_page;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void create(Bundle savedInstanceState) {

        mImageIds.add(R.mipmap.view_pager_1);
        mImageIds.add(R.mipmap.view_pager_2);
        mImageIds.add(R.mipmap.view_pager_3);
        getResourcesPhotos();
    }

    @OnClick({R.id.tv_first_about, R.id.tv_first_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_about:
                start(WebFragment.newInstance(4));
                break;
            case R.id.tv_first_login:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing here takes the welcome screen off the back stack, so Back from login
                // does not return to it.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // No root fragment sits under the About page, so its one back-stack entry is popped too.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            super.onBackPressedSupport();
        }
    }

    /*
     * @Desc : 获取登录页轮播图片，失败或为空时使用本地图片
     */
    private void getResourcesPhotos() {
        // Skips the request entirely whenever Utils.isContextGone reports true for this activity;
        // the same check guards the reply.
        if (Utils.isContextGone(this)) {
            return;
        }
        component.getRepositoryManager().createRetrofitService(TokenApi.class)
                .getResourcesPhotos("LOGIN")
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<List<PhotosBean>>(this) {
                    @Override
                    public void onNext(List<PhotosBean> photosBeans) {
                        // The reply arrives asynchronously, so the activity or its banner may
                        // already be gone; in that case nothing is drawn.
                        if (Utils.isContextGone(FirstLaunchPageActivity.this) || mBanner == null) {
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

                    // Any failure reported through RxSubscriber lands here and shows the three
                    // bundled images instead; the error code and message are not used.
                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        if (mBanner == null) {
                            return;
                        }
                        mBanner.setImageLoader(new GlideBanner()).setImages(mImageIds).start();
                    }
                });
    }

}
