/*
 * Builds the app's cache directory paths: getCacheFile returns the path of the directory from
 * FileUtils, and the log and update paths are that path plus a child name joined with the platform
 * separator.
 */
package me.mvp.frame.utils;

import android.content.Context;

import java.io.File;

import me.mvp.frame.utils.base.BaseUtils;

/**
 * 获取工具类
 */
public class ProjectUtils extends BaseUtils {

    /**
     * @param context
     * @return 缓存目录
     */
    public static String getCacheFile(Context context) {
        return FileUtils.getCacheFile(context).getPath();
    }
    /**
     * @param context
     * @return 本地日志目录
     */
    public static String getLogFile(Context context) {
        // The path is only built here; nothing in this class creates the "log" directory on disk.
        return getCacheFile(context) + File.separator + "log";
    }

    /**
     * @param context
     * @return 更新文件目录
     */
    public static String getUpdateFile(Context context) {
        return getCacheFile(context) + File.separator + "update";
    }

}
