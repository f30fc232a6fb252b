// Stand-in for FloatingView's FloatRootView (com.release.floatingview): only the members this app calls.
package com.release.floatingview;

import android.content.Context;
import android.widget.FrameLayout;

import com.release.floatingview.listener.FloatClickListener;

public class FloatRootView extends FrameLayout {
    public FloatRootView(Context context) {
        super(context);
    }

    public void setFloatClickListener(FloatClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClick(this));
    }
}
