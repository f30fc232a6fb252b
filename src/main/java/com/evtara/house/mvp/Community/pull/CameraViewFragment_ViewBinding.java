/*
 * Binds CameraViewFragment to its layout by looking up the required camera view in the given root
 * and storing it in the fragment's field. unbind clears that field and the stored target.
 */
package com.evtara.house.mvp.Community.pull;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.cjt2325.cameralibrary.JCameraView;

public class CameraViewFragment_ViewBinding implements Unbinder {
    private CameraViewFragment target;

    @UiThread
    public CameraViewFragment_ViewBinding(CameraViewFragment target, View source) {
        this.target = target;

        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.mCameraView, "field 'mCameraView'", JCameraView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraViewFragment target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraView = null;
    }
}
