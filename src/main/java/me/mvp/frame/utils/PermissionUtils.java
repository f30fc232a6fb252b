/*
 * Asks for permissions through RxPermissions and reports the outcome through a two-method
 * callback.
 */
package me.mvp.frame.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionUtils {

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure();
    }

    /** Asks for the camera and the microphone, which recording video with sound needs. */
    public static void launchSoundCamera(RequestPermission requestPermission, RxPermissions rxPermissions) {
        // The request emits one boolean that is true only when both permissions are granted.
        // Refusing either one leads to onRequestPermissionFailure.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        requestPermission.onRequestPermissionSuccess();
                    } else {
                        requestPermission.onRequestPermissionFailure();
                    }
                });
    }
}
