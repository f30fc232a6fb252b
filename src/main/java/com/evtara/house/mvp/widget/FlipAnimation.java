package com.evtara.house.mvp.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the animated container half a turn around its vertical axis. At the half-way point the
 * from view is hidden and the to view shown; the second half turns back to 0 degrees, so the new
 * face ends unmirrored. reverse swaps the two faces for the next run.
 */
public class FlipAnimation extends Animation {
    private final Camera mCamera = new Camera();
    private View mFromView;
    private View mToView;
    private float mCenterX;
    private float mCenterY;

    public FlipAnimation(View fromView, View toView) {
        mFromView = fromView;
        mToView = toView;
        setDuration(500);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void reverse() {
        View view = mFromView;
        mFromView = mToView;
        mToView = view;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            degrees -= 180f;
            mFromView.setVisibility(View.GONE);
            mToView.setVisibility(View.VISIBLE);
        }
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
