package com.evtara.house;

import android.content.Intent;
import android.os.Looper;

import com.evtara.house.mvp.update.UpdateDialog;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.HouseServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Up1–Up3 with an optional update (newer maxVer) on the stand-in. */
public class UpdateTest extends AppTest {

    @BeforeClass
    public static void startServer() {
        startOn("update.apk", "1.6.0");
    }

    /** Starts the stand-in on its seed with the "upgrade" entry's url and minVer replaced (maxVer 1.7.0). */
    static void startOn(String url, String minVer) {
        // The edit is applied to the seed before the server serves it. In this class minVer is
        // 1.6.0 while the title shows V1.7.0, so the dialog title comes from maxVer.
        startServer(seed -> {
            JsonObject upgrade = seed.getAsJsonObject("upgrade");
            upgrade.addProperty("url", url);
            upgrade.addProperty("minVer", minVer);
            upgrade.addProperty("maxVer", "1.7.0");
        });
    }

    /** Logs in, lets the delayed version check run and returns the update dialog it shows. */
    static UpdateDialog updateDialog(AppTest test) throws Exception {
        test.launchLoggedIn(MEMBER, PASSWORD);
        // idleFor runs every main-looper task that falls due within the next 1.6 s, which lets the
        // version check that is delayed after login fire. settle then finishes the work that check
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        test.host.settle();
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 V1.7.0", ((android.widget.TextView) dialog.findViewById(R.id.id_update_title)).getText().toString());
        return dialog;
    }

    /** Taps "立即更新" and waits until the download task has ended. */
    static void update(AppTest test, UpdateDialog dialog) {
        ShadowToast.reset();
        test.click(dialog.findViewById(R.id.id_dialog_confirm));
        // Runs at most 40 settle rounds. It stops early once the dialog closes (success) or a
        // toast appears (failure). The toast was reset just before, so an earlier toast cannot end
        // the loop.
        for (int i = 0; i < 40 && dialog.isShowing() && toast() == null; i++) {
            test.host.settle();
        }
    }

    @Test
    public void optionalUpdateDownloadsApkAndStartsInstaller() throws Exception {
        UpdateDialog dialog = updateDialog(this);
        assertTrue(dialog.findViewById(R.id.id_dialog_cancel).isShown());
        update(this, dialog);
        assertFalse(dialog.isShowing());
        assertEquals(100, ((android.widget.ProgressBar) dialog.findViewById(R.id.progress)).getProgress());
        // The last external intent is taken, so intents the app started before the download do not
        // affect the check.
        Intent install = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.evtara.house.fileprovider", install.getData().getAuthority());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getPath(), apk.getPath().endsWith("/update/5House.apk"));
        try (InputStream in = HouseServer.class.getResourceAsStream("files/update.apk")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void optionalUpdateCancelClosesDialog() throws Exception {
        UpdateDialog dialog = updateDialog(this);
        click(dialog.findViewById(R.id.id_dialog_cancel));
        assertFalse(dialog.isShowing());
        // Cancelling must start neither a download nor an installer.
        assertTrue(host.external.isEmpty());
    }
}
