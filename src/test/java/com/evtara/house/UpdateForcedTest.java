/*
 * Checks the update dialog when the server offers version 1.7.0 with a file named missing.apk: the
 * dialog cannot be cancelled or closed with Back, and starting the update fails.
 */
package com.evtara.house;

import com.evtara.house.mvp.update.UpdateDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Up1's forced update (minVer above 1.6.5) whose APK the stand-in lacks: Up2's failed download. */
public class UpdateForcedTest extends AppTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test opens the dialog.
        UpdateTest.startOn("missing.apk", "1.7.0");
    }

    @Test
    public void forcedUpdateCannotBeClosedAndReportsFailedDownload() throws Exception {
        UpdateDialog dialog = UpdateTest.updateDialog(this);
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.id_dialog_cancel).getVisibility());
        // Back is ignored here, so the dialog stays open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        UpdateTest.update(this, dialog);
        assertEquals("下载升级错误,请重试....", toast());
        assertTrue(host.external.isEmpty());
    }
}
