/*
 * Wraps the system DownloadManager for app updates. startDownload queues an APK download and saves
 * its id under "key_download_ids" through SPUtils. getDownloadStatus and getLocalUrl read that
 * download's row back by id, and installApk opens a downloaded APK with the package installer. The
 * singleton and the DownloadManager it caches are both created on first use.
 */
package com.evtara.house.mvp.update;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.entity.base.UpdateApkInfo;

import java.io.File;

import me.mvp.frame.utils.ProjectUtils;

public class FileDownloadManager {
    private static FileDownloadManager instance;
    private DownloadManager mDownloadManager;

    private FileDownloadManager() {

    }

    public static FileDownloadManager getInstance() {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    public DownloadManager getDM(Context context) {
        if (mDownloadManager == null) {
            // The application context is used, so the cached manager does not hold on to an
            // activity.
            mDownloadManager = (DownloadManager) context
                    .getApplicationContext().getSystemService(
                            Context.DOWNLOAD_SERVICE);
        }
        return mDownloadManager;
    }

    public long startDownload(Context context, UpdateApkInfo version) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUrl()));
        // The download may use mobile data or Wi-Fi, and roaming is also allowed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(true);
        request.setVisibleInDownloadsUi(true);
        File file = new File(ProjectUtils.getUpdateFile(context));
        // Returns -1 without queueing anything when the update directory does not exist.
        if (!file.exists()) return -1;
        // The update file's path is passed as the public directory name, with a fixed APK file
        // name.
        request.setDestinationInExternalPublicDir(file.getPath(), "5house.apk");
        request.setTitle("5House");
        long enqueueId = getDM(context).enqueue(request);
        // Each new download overwrites the saved id, so only the latest one is kept.
        SPUtils.getInstance().setValue("key_download_ids", enqueueId);
        return enqueueId;
    }


    public void installApk(Context context, File apkFile) {
        // A null, missing or non-regular file shows a retry toast instead of launching the
        // installer.
        if (apkFile == null || !apkFile.isFile() || !apkFile.exists()) {
            Toast.makeText(context, "下载升级错误,请重试....", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets it
        // open the content URI.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(context, "com.evtara.house.fileprovider", apkFile);
        } else {
            uriForFile = Uri.fromFile(apkFile);
        }
        install.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        try {
            context.startActivity(install);
        } catch (ActivityNotFoundException e) {
            e.fillInStackTrace();
        }
    }

    public String getLocalUrl(Context context, long downloadId) {
        // Stays "" when the id has no row. COLUMN_LOCAL_URI itself may be null while the download
        // is unfinished.
        String localUri = "";
        Cursor cursor = getDM(context).query(new DownloadManager.Query()
                .setFilterById(downloadId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                localUri = cursor.getString(cursor
                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
            cursor.close();
        }
        return localUri;
    }

    /**
     * Returns one of the DownloadManager STATUS_ values, or -1 when the query finds no row or
     * returns no cursor.
     */
    public int getDownloadStatus(Context context, long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        Cursor c = getDM(context).query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return c.getInt(c
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                c.close();
            }
        }
        return -1;
    }
}
