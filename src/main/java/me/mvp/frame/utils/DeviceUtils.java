/*
 * Screen height and dp-to-px conversion, both read from the context's display metrics.
 */
package me.mvp.frame.utils;

import android.content.Context;
import android.util.TypedValue;

public class DeviceUtils {

    /** Screen height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates: 3dp at density 1.5 is 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
