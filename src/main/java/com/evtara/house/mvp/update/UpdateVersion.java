/*
 * Asks the server for the latest release through TokenApi and decides whether to show UpdateDialog
 * as forced or optional. The installed versionName is compared part by part with the server's
 * minVer and maxVer: a newer minVer forces the update, and otherwise a newer maxVer offers it. A
 * response without a download URL, or an error, shows nothing.
 */
package com.evtara.house.mvp.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.Utils;
import com.evtara.house.entity.base.UpdateApkInfo;

import me.mvp.frame.utils.AppUtils;

public class UpdateVersion {
    private Context context;

    public UpdateVersion(Context context) {
        this.context = context;
    }

    /**
     * 检查新版本
     */
    public void checkNewVersion() {
        TokenApi api = AppUtils.Companion.obtainAppComponentFromContext(context).getRepositoryManager()
                .createRetrofitService(TokenApi.class);
        // The response passes through RxUtils.handleResult before reaching onNext; an error goes
        // to onErrorMsg, which ignores it.
        api.upgrade(1)
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<UpdateApkInfo>(context) {
                    @Override
                    protected void onErrorMsg(int code, String msg) {

                    }

                    @Override
                    public void onNext(UpdateApkInfo info) {
                        if (info != null) {
                            if (TextUtils.isEmpty(info.getUrl())) {
                                return;
                            }
                            // For example, with 1.2.0 installed, a minVer of 1.3.0 forces the
                            // update; with minVer 1.1.0 and maxVer 1.2.1 the update is offered and
                            // can be declined; with maxVer 1.2.0 no dialog is shown.
                            boolean minVerIsNew = compareVersions(info.getMinVer(),
                                    getVersionName(UpdateVersion.this.context));
                            if (minVerIsNew) {
                                //只要当前版本比minVer版本低就采用强制更新
                                showUpdateDialog(info, true);
                            } else {
                                boolean maxVerIsNew = compareVersions(info.getMaxVer(),
                                        getVersionName(UpdateVersion.this.context));
                                if (maxVerIsNew) {
                                    //maxVer版本都比当前版本新 采用不强制更新
                                    showUpdateDialog(info, false);
                                }
                            }
                        }
                    }
                });
    }

    private void showUpdateDialog(UpdateApkInfo info, boolean isForce) {
        // The response arrives asynchronously, so the dialog is skipped when Utils.isContextGone
        // reports the context as unusable.
        if (Utils.isContextGone(context)) {
            return;
        }

        UpdateDialog dialog = new UpdateDialog(context, info, isForce);
        dialog.setCanceledOnTouchOutside(false);
        // A forced dialog can't be closed with the back key or an outside tap, and UpdateDialog
        // hides its cancel button.
        dialog.setCancelable(!isForce);
        dialog.show();
    }

    /**
     * Returns "" when the lookup fails, which makes compareVersions return false, so no dialog
     * appears.
     */
    public String getVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * True only when serverVer is strictly newer than appVer, comparing the dot-separated parts as
     * integers from the left; equal versions give false. A non-numeric part makes Integer.parseInt
     * throw NumberFormatException.
     */
    public static boolean compareVersions(String serverVer, String appVer) {
        if (TextUtils.equals(serverVer, "") || TextUtils.equals(appVer, "")) {
            return false;
        }
        String[] serverVersionSplit = serverVer.split("\\.");
        String[] appVersionSplit = appVer.split("\\.");
        // With equal lengths, the first differing part decides; for example, 1.2.3 against 1.2.0
        // is true at the third part.
        if (serverVersionSplit.length == appVersionSplit.length) {
            for (int i = 0; i < serverVersionSplit.length; i++) {
                if (Integer.parseInt(serverVersionSplit[i]) > Integer.parseInt(appVersionSplit[i])) {
                    return true;
                } else if (Integer.parseInt(serverVersionSplit[i]) < Integer.parseInt(appVersionSplit[i])) {
                    return false;
                }
            }
        } else if (serverVersionSplit.length > appVersionSplit.length) {
            // When the server version is longer and all of the app's parts match, any non-zero
            // extra part counts as newer: 1.2.1 against 1.2 is true, and 1.2.0 against 1.2 is
            // false. With a one-part app version, the extra parts are never examined, so 1.5
            // against 1 gives false.
            for (int i = 0; i < appVersionSplit.length; i++) {
                if (Integer.parseInt(serverVersionSplit[i]) > Integer.parseInt(appVersionSplit[i])) {
                    return true;
                } else if (Integer.parseInt(serverVersionSplit[i]) < Integer.parseInt(appVersionSplit[i])) {
                    return false;
                } else if (Integer.parseInt(serverVersionSplit[i]) == Integer.parseInt(appVersionSplit[i])
                        && appVersionSplit.length != 1) {
                    if (i == appVersionSplit.length - 1) {
                        // 只检查较长版本号多出来的部分
                        for (i = i + 1; i < serverVersionSplit.length; i++) {
                            if (Integer.parseInt(serverVersionSplit[i]) != 0) {
                                return true;
                            } else if (i == serverVersionSplit.length - 1) {
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            // When the server version is shorter, a larger part wins, but matching all of its
            // parts gives false: 1.2 against 1.2.5 is false, and 2 against 1.9 is true.
            for (int i = 0; i < serverVersionSplit.length; i++) {
                if (Integer.parseInt(serverVersionSplit[i]) > Integer.parseInt(appVersionSplit[i])) {
                    return true;
                } else if (Integer.parseInt(serverVersionSplit[i]) < Integer.parseInt(appVersionSplit[i])) {
                    return false;
                } else if (Integer.parseInt(serverVersionSplit[i]) == Integer.parseInt(appVersionSplit[i])
                        && serverVersionSplit.length != 1) {
                    if (i == serverVersionSplit.length - 1) {
                        return false;
                    }
                }
            }
        }
        // Reached when every compared part is equal, including one-part cases such as 1 against
        // 1.5.
        return false;
    }
}
