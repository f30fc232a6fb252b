package me.mvp.frame.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The app's external cache directory, or the internal one when there is none. */
    public static File getCacheFile(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
