/*
 * A bottom-anchored popup with take-photo, pick-photo and cancel buttons. The two photo buttons
 * share the caller's listener, which must tell them apart by view id. Cancel dismisses the popup
 * locally. The labels can be changed after construction. Showing and dismissing slide the content
 * vertically by 160dp over 450ms with overshoot interpolators.
 */
package com.evtara.house.mvp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.evtara.house.R;
import com.evtara.house.app.utils.DimensUtils;

import razerdp.basepopup.BasePopupWindow;

public class SelectPicPopWin extends BasePopupWindow {
    private Button btn_take_photo;
    private Button btn_pick_photo;
    private Button mbtn_cancel;

    public SelectPicPopWin(Context context, View.OnClickListener onClickListener) {
        super(context);

        btn_take_photo = findViewById(R.id.btn_take_photo);
        btn_pick_photo = findViewById(R.id.btn_pick_photo);
        mbtn_cancel = findViewById(R.id.mbtn_cancel);

        //取消按钮
        mbtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        // This class does not dismiss the popup when a photo button is tapped. Closing it after a
        // choice is up to the listener.
        btn_take_photo.setOnClickListener(onClickListener);
        btn_pick_photo.setOnClickListener(onClickListener);

        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Sets the take photo button's label.
     */
    public void setTakeText(String text) {
        btn_take_photo.setText(text);
    }

    /**
     * Sets the pick photo button's label.
     */
    public void setPickText(String text) {
        btn_pick_photo.setText(text);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The content starts 160dp below its resting place and moves up to 0. With tension 1 it
        // briefly passes the resting position before settling.
        TranslateAnimation mShowAnimation = new TranslateAnimation(0, 0, DimensUtils.dipToPx(getContext(), 160), 0);
        mShowAnimation.setDuration(450);
        mShowAnimation.setInterpolator(new OvershootInterpolator(1));
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }
                                            }
        );
        return mShowAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The content moves from rest to 160dp below.
        TranslateAnimation mDismissAnimation = new TranslateAnimation(0, 0, 0, DimensUtils.dipToPx(getContext(), 160));
        mDismissAnimation.setDuration(450);
        // A negative tension reverses the overshoot. With the formula (t−1)²·((T+1)(t−1)+T)+1 and
        // T=−4, t=0.1 gives 0.81·(2.7−4)+1≈−0.05. The panel therefore nudges upward slightly
        // before it slides down, still ending at 1.
        mDismissAnimation.setInterpolator(new OvershootInterpolator(-4));
        return mDismissAnimation;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_selectpic);
    }
}
