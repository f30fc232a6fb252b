/*
 * A short message bar shown at the bottom of the activity's content and removed after a few
 * seconds.
 */
package me.mvp.frame.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Fluent builder: with(activity), setMessage, optionally warning, then show. Each show adds a new
 * bar, so repeated calls stack bars at the bottom.
 */
public class Snacker {

    /**
     * Milliseconds the bar stays before it is removed.
     */
    private static final int DURATION = 2750;

    private final Activity mActivity;
    private String mMessage;
    /**
     * Default background; warning() replaces it with orange.
     */
    private int mBackground = Color.DKGRAY;

    private Snacker(Activity activity) {
        this.mActivity = activity;
    }

    public static Snacker with(Activity activity) {
        return new Snacker(activity);
    }

    public Snacker setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public Snacker warning() {
        mBackground = Color.rgb(0xF5, 0x7C, 0x00);
        return this;
    }

    public void show() {
        // android.R.id.content is a FrameLayout, which is why FrameLayout.LayoutParams with BOTTOM
        // gravity pin the bar to the bottom.
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        TextView bar = new TextView(mActivity);
        bar.setText(mMessage);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(mBackground);
        // 12dp in pixels, for example 24px at density 2.
        int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Posted on the bar itself, so removal runs on the UI thread after DURATION ms.
        bar.postDelayed(() -> content.removeView(bar), DURATION);
    }
}
