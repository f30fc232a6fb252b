package com.evtara.house.app.utils;

import android.app.Activity;
import android.content.Context;

public class Utils {
    /**
     * Returns true when the context is gone: it is null, or it is an Activity that is
     * finishing.
     */
    public static boolean isContextGone(Context context) {
        return context == null ||
                context instanceof Activity && ((Activity) context).isFinishing();
    }
}
