/*
 * Displays a centred popup with a QR code generated from the given string and a balance label
 * filled in from a server request. The popup scales in and out using the library's default scale
 * animations.
 */
package com.evtara.house.mvp.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtara.house.R;
import com.evtara.house.app.api.service.ReservationApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.encrypt.QRCodeUtil;
import com.evtara.house.entity.base.CustomersBean;

import me.mvp.frame.utils.AppUtils;

import razerdp.basepopup.BasePopupWindow;

public class ShowQrPopup extends BasePopupWindow {

    private TextView remainValue;
    ImageView imageView;

    public ShowQrPopup(Context context, String code) {
        super(context);
        imageView = findViewById(R.id.iv_show_qr);
        remainValue = findViewById(R.id.remainValue);
        setPopupGravity(Gravity.CENTER);

        // The balance request starts before the QR bitmap is built. Its result arrives
        // asynchronously, so the label can still show its layout text when the popup first
        // appears.
        customersDeposit();

        // The code is rendered as a 400×400 bitmap and set directly on the image view.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(code, 400, 400);

        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_qr_show);
    }

    /**
     * This method is public and can be called again to refresh the balance. Each call issues a new
     * request.
     */
    public void customersDeposit() {
        AppUtils.Companion.obtainAppComponentFromContext(getContext()).getRepositoryManager()
                .createRetrofitService(ReservationApi.class)
                .customersDeposit()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<CustomersBean>(getContext()) {
                    @Override
                    public void onNext(CustomersBean bean) {
                        // A null bean leaves the label unchanged.
                        if (bean != null) {
                            remainValue.setText("余额：" + bean.getRemainValue());
                        }
                    }
                });
    }
}
