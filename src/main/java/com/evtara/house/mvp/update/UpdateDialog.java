/*
 * Shows an update prompt for the given UpdateApkInfo and, on confirm, downloads the APK on an
 * AsyncTask, checks its size against the size reported during the download, and hands it to
 * FileDownloadManager to install. onCreate fills in the title and message, and hides the cancel
 * button for a forced update. The confirm click leads to startTaskDownload, which clears the old
 * update folder, swaps the text for a progress bar and runs DownloadApkTask. That task shares
 * state with the dialog: startTaskDownload sets tmpPath before execute, doInBackground sets file,
 * and onPostExecute reads file once the download returns. A second path through the system
 * DownloadManager, keyed by an id kept in SPUtils, falls back to the task download when the
 * download provider is disabled.
 */
package com.evtara.house.mvp.update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.entity.base.UpdateApkInfo;

import java.io.File;
import java.net.URI;

import me.mvp.frame.utils.ProjectUtils;

public class UpdateDialog extends Dialog {

    /**
     * Compared with the FileDownloadManager.getDownloadStatus result; this case starts a fresh
     * system download.
     */
    private static final int STATUS_UN_FIND = -1;

    @BindView(R.id.id_update_title)
    TextView tvVersion;
    @BindView(R.id.id_update_content)
    TextView tvContent;
    @BindView(R.id.progress)
    ProgressBar mProgressbar;
    @BindView(R.id.id_dialog_cancel)
    TextView idDialogCancel;

    private Context mContext;
    private UpdateApkInfo updateInfo;
    private DownloadApkTask task;
    /**
     * Update folder taken from ProjectUtils.getUpdateFile; it is set in startTaskDownload before
     * the task runs and read by DownloadApkTask on its worker thread.
     */
    private File tmpPath;
    /**
     * Target APK path, assigned in doInBackground and read in onPostExecute for the size check and
     * the install; it stays null until doInBackground gets past its input checks.
     */
    private File file;
    private FileDownload fileDownload;

    // 是否强制更新
    boolean isForce;

    /**
     * updateApkInfo may be null: onCreate then leaves the text views as laid out, the cancel click
     * is ignored, and a confirm ends with doInBackground returning -1.
     */
    UpdateDialog(Context context, UpdateApkInfo updateApkInfo, boolean isForce) {
        super(context, R.style.base_dialog_theme);
        this.mContext = context;
        this.updateInfo = updateApkInfo;
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_hint);
        ButterKnife.bind(this);
        if (updateInfo != null) {
            tvVersion.setText(mContext.getString(R.string.update_app_title, updateInfo.getMaxVer()));
            tvContent.setText(updateInfo.getMessage());
        }

        // Together with setCancelable(false) in UpdateVersion, this leaves a forced update with
        // only the confirm button as a way out.
        if (isForce) {
            idDialogCancel.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.id_dialog_cancel, R.id.id_dialog_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_dialog_confirm:
                startTaskDownload();
                break;
            case R.id.id_dialog_cancel:
                if (updateInfo == null) {
                    return;
                }
                dismiss();
                break;
        }
    }

    /**
     * 启动系统下载
     **/
    private void startSysDownload() {
        // Tries the system DownloadManager first; if the download provider is disabled, or its
        // state can't be read, the in-app AsyncTask download is used instead.
        if (!checkDownloadState(mContext)) {
            startTaskDownload();
            return;
        }

        // The stored id defaults to 0 and is set to -1 once a successful download has been picked
        // up, so -1 means there is no record to check.
        long ids = SPUtils.getInstance().getValue("key_download_ids", 0).intValue();

        FileDownloadManager downloadManager = FileDownloadManager.getInstance();

        if (ids != -1L) {
            int status = downloadManager.getDownloadStatus(mContext, ids);
            // Only the not-found, successful and failed statuses act here; a pending, running or
            // paused download falls through, and nothing new is started.
            switch (status) {
                case STATUS_UN_FIND:
                    // 初始化
                    downloadManager.startDownload(mContext, updateInfo);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // On success the stored id is cleared once a local URI exists; with no URI,
                    // the stale record is removed from DownloadManager. Both branches then start a
                    // new download.
                    String downloadFilePath = downloadManager.getLocalUrl(mContext, ids);
                    if (!TextUtils.isEmpty(downloadFilePath)) {
                        SPUtils.getInstance().setValue("key_download_ids", -1);
                        File file = new File(Uri.parse(downloadFilePath).getPath());
                        if (file.exists() && file.isFile()) {
                            getVersionCode(mContext);
                        }
                    } else {
                        // 下载文件不存在 移除并启动
                        downloadManager.getDM(mContext).remove(ids);
                    }
                    // 启动
                    downloadManager.startDownload(mContext, updateInfo);
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 启动
                    downloadManager.startDownload(mContext, updateInfo);
                    break;
            }
        } else {
            // 初始化
            downloadManager.startDownload(mContext, updateInfo);
        }
    }

    private boolean checkDownloadState(Context context) {
        try {
            // getApplicationEnabledSetting throws IllegalArgumentException when the package is not
            // installed; the catch below turns that into false.
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED  // 被直接禁用
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER // 被用户禁用
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED); // 没有被使用而禁用
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 启动任务下载
     */
    private void startTaskDownload() {
        // 已执行完的任务不能再次执行, 重试时需要新建
        if (task == null || task.isCancelled() || task.getStatus() == AsyncTask.Status.FINISHED) {
            // An AsyncTask can run only once, so a cancelled or finished task is replaced, while a
            // task that was never executed is reused.
            task = new DownloadApkTask();
        }

        // A second confirm tap while the task runs only shows a toast instead of starting another
        // download.
        if (task.getStatus() == AsyncTask.Status.RUNNING) {
            Toast.makeText(mContext, "正在玩命下载...", Toast.LENGTH_SHORT).show();
            return;
        }

        tmpPath = new File(ProjectUtils.getUpdateFile(mContext));
        if (tmpPath.exists()) {
            // AsyncTask.execute queues on the default serial executor, so this removal finishes
            // before the download task queued below starts; it deletes the files under the folder
            // and keeps the folders.
            new RemoveFileTask().execute(tmpPath);
        }
        // The version and message views are hidden so that the progress bar takes their place
        // while the download runs.
        tvVersion.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
        task.execute(updateInfo);
    }

    class DownloadApkTask extends AsyncTask<UpdateApkInfo, Integer, Integer> {

        /**
         * Stays 0 if onProgress is never called; onPostExecute compares it with the length of
         * file.
         */
        private Long fileSize = 0L;//文件尺寸在下载进度回调中记录

        /**
         * Returns -1 for missing input or an empty folder path, and otherwise whatever
         * FileDownload.onDownload returns; onPostExecute treats only -1 as a failure.
         */
        @Override
        protected Integer doInBackground(UpdateApkInfo... apkInfo) {
            if (apkInfo == null || apkInfo.length == 0) {
                return -1;
            }
            UpdateApkInfo updateInfo = apkInfo[0];
            if (updateInfo == null) {
                return -1;
            }

            if (tmpPath != null && !tmpPath.exists()) {
                tmpPath.mkdirs();
            }

            if (TextUtils.isEmpty(tmpPath.getAbsolutePath())) {
                return -1;
            }
            URI uri = URI.create(tmpPath.getPath()
                    + "/5House.apk");
            file =
                    new File(uri.getRawPath());

            fileDownload = new FileDownload(mContext, updateInfo.getUrl(), uri, new FileDownload.RequestListener() {
                @Override
                public void onSuccess() {

                }

                // Records the expected size and sets the bar as a percentage; for example, a max
                // of 2048 with progress 512 gives 25.
                @Override
                public void onProgress(int max, int progress) {
                    // With no content length (max -1) the size to check is what was read.
                    fileSize = Long.valueOf(max < 0 ? progress : max);
                    mProgressbar.setProgress((int) (progress * 100.0F / max));
                }

                @Override
                public void onError(int code, String error) {
                }
            });

            return fileDownload.onDownload();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // A size mismatch returns before dismiss, so the dialog stays up and another confirm
            // tap starts a fresh task.
            if (result != -1) {
                // 校验文件大小
                Long length = 0L;
                if (file.exists() && file.isFile()) {
                    length = file.length();
                }
                // Long.equals compares the boxed values, so an expected 2048 against a 1500-byte
                // file fails the check.
                if (!fileSize.equals(length)) {
                    // 文件大小不一致 , 提示请重试
                    Toast.makeText(mContext, "下载升级错误,请重试....", Toast.LENGTH_SHORT).show();
                    return;
                }
                FileDownloadManager.getInstance().installApk(mContext, file);
            } else {
                Toast.makeText(mContext, "下载升级错误,请重试....", Toast.LENGTH_SHORT).show();
            }

            // Reached after the install hand-off or after a -1 result, so every outcome except a
            // size mismatch closes the dialog.
            dismiss();
        }
    }

    /**
     * Deletes each regular file below the given path, recursing into subfolders; the directories
     * are left in place, so the returned exists() stays true for a directory root.
     */
    static class RemoveFileTask extends AsyncTask<File, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(File... params) {

            File file = params[0];
            deleteFile(file);
            return file.exists();
        }

        private void deleteFile(File file) {
            if (file == null || !file.exists()) {
                return;
            }

            if (file.isFile()) {
                file.delete();
                return;
            }

            if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                if (childFiles == null || childFiles.length == 0) {
                    return;
                }
                for (File childFile : childFiles) {
                    deleteFile(childFile);
                }
            }
        }
    }

    /**
     * Reads the installed app's versionCode, or returns 0 if the lookup of its own package fails.
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
