/*
 * Checks whether this app may post notifications and opens the matching system settings screen.
 * Both branch on the API level.
 */
package me.mvp.frame.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class NotificationUtils {

    public static boolean isNotifyEnabled(Context context) {
        // NotificationManager.areNotificationsEnabled exists only from API 24, so older devices
        // are taken as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }

    /** Opens the system notification settings of this app. */
    public static void requestNotify(Context context) {
        Intent intent;
        // From API 26 the app's own notification settings screen is opened, selected by the
        // package extra. Older versions get the app details screen, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
