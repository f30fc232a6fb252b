package com.evtara.house.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimensUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 全面屏(长宽比不小于 2:1 的长屏或刘海屏)
     */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }
}
