package com.evtara.house.app.utils;

import android.app.Activity;
import android.content.Context;

public class Utils {
    /**
     * Despite the name, this returns true when the context is unusable: it is null, or it is an
     * Activity that is finishing.
     */
    public static boolean isContextShow(Context context) {
        return context == null ||
                context instanceof Activity && ((Activity) context).isFinishing();
    }
}
