// Stand-in for FloatingView's FloatView (com.release.floatingview): only the members this app calls.
package com.release.floatingview;

import android.content.Context;
import android.widget.ImageView;

public class FloatView extends FloatRootView {
    final ImageView mIcon;

    public FloatView(Context context) {
        super(context);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
