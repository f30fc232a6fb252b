/*
 * Shows a non-dismissable popup with a rounded-image banner of photos that are fetched from the
 * server before the popup appears. A caller invokes getConfigPhotos rather than showPopupWindow.
 * When a non-empty list arrives, the banner is loaded through GlideImageLoader and the popup is
 * shown. An empty list dismisses it instead. The overridden show and dismiss methods keep the
 * banner's auto-play tied to whether the popup is on screen.
 */
package com.evtara.house.mvp.dialog;

import android.content.Context;
import android.view.View;

import com.evtara.house.R;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.Utils;
import com.evtara.house.entity.base.PhotosBean;
import com.youth.banner.Banner;

import java.util.List;

import me.mvp.frame.utils.AppUtils;
import me.mvp.frame.utils.DataTypeUtils;

import razerdp.basepopup.BasePopupWindow;

public class BenefitPopWin extends BasePopupWindow {
    private final Banner mBanner;

    public BenefitPopWin(Context context) {
        super(context);
        // Touches outside the popup do not close it, so the close button is the only way out that
        // this class wires up.
        this.setOutSideDismiss(false);
        findViewById(R.id.mBenefit_close).setOnClickListener(v -> dismiss());
        mBanner = findViewById(R.id.mBenefit_banner);
        mBanner.setBannerStyle(2);//设置Banner样式
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_benefit);
    }

    public void getConfigPhotos() {
        // The request asks for the resource group "BENEFIT". RxUtils.handleResult sits between the
        // raw response and the subscriber, so onNext receives the unwrapped photo list.
        AppUtils.Companion.obtainAppComponentFromContext(getContext()).getRepositoryManager()
                .createRetrofitService(TokenApi.class)
                .getResourcesPhotos("BENEFIT")
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<List<PhotosBean>>(getContext()) {
                    @Override
                    public void onNext(List<PhotosBean> list) {
                        // Nothing is touched unless Utils.isContextGone returns false for the
                        // popup's context, so a result arriving in that state is dropped.
                        if (!Utils.isContextGone(getContext())) {
                            if (mBanner != null) {
                                // A null or empty list calls dismiss and never shows the popup. A
                                // populated list sets the images, starts the banner, and only then
                                // shows the popup.
                                if (!DataTypeUtils.isEmpty(list)) {
                                    //设置图片集合
                                    mBanner.setImageLoader(new GlideImageLoader())
                                            .setImages(list)
                                            .start();
                                    showPopupWindow();
                                } else {
                                    dismiss();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void showPopupWindow() {
        // Auto-play is started before the window is shown, so slides already rotate when the popup
        // appears.
        mBanner.startAutoPlay();
        super.showPopupWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Auto-play is stopped after the window closes, so the banner does not keep cycling while
        // hidden.
        mBanner.stopAutoPlay();
    }
}
