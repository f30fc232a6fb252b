// Stand-in for FloatingView's FloatingManage (com.release.floatingview): only the members this app calls.
package com.release.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** Puts a FloatView at the lower right of the activity's content view. */
public class FloatingManage {
    private final Activity mActivity;
    private final FloatView mView;

    public FloatingManage(Activity activity) {
        mActivity = activity;
        mView = new FloatView(activity);
    }

    public FloatingManage add() {
        if (mView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            int margin = (int) (24 * mActivity.getResources().getDisplayMetrics().density);
            params.setMargins(margin, margin, margin, 4 * margin);
            ((FrameLayout) mActivity.findViewById(android.R.id.content)).addView(mView, params);
        }
        return this;
    }

    public FloatView getView() {
        return mView;
    }

    public FloatingManage visibility(boolean visible) {
        mView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public FloatingManage icon(int resId) {
        mView.mIcon.setImageResource(resId);
        return this;
    }
}
