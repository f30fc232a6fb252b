/*
 * Screen-size helpers: dp conversion is handed to DeviceUtils, and the long-screen test divides
 * the display's long side by its short side.
 */
package com.evtara.house.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import me.mvp.frame.utils.DeviceUtils;

public class DimensUtils {

    public static int dipToPx(Context context, float dip) {
        return DeviceUtils.dpToPx(context, dip);
    }

    /**
     * 全面屏(长宽比不小于 1.97, 即约 2:1 的长屏或刘海屏)
     */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // A zero short side returns false instead of dividing; 1080x2160 gives 2.0 (true) and
        // 1080x1920 about 1.78 (false).
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }
}
