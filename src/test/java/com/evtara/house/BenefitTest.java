/*
 * Starts HouseServer on a seed whose BENEFIT photo list gains two files. It then checks that a
 * logged-in launch shows the benefit popup with a 320x200 picture until its close button dismisses
 * it.
 */
package com.evtara.house;

import android.widget.PopupWindow;

import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D1: with BENEFIT photos at the stand-in, the benefit popup shows them over home until its close button. */
public class BenefitTest extends AppTest {
    /**
     * Having the same name as AppTest.startServer(), it shadows that method, so JUnit 4 runs only
     * this one and no default server starts too.
     */
    @BeforeClass
    public static void startServer() {
        startServer(seed -> {
            JsonArray benefit = seed.getAsJsonObject("photos").getAsJsonArray("BENEFIT");
            benefit.add("red.png");
            benefit.add("green.png");
        });
    }

    @Test
    public void benefitPhotosShowUntilClosed() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        assertTrue(Host.texts(popup.getContentView()).toString(),
                Host.texts(popup.getContentView()).contains("[picture 320x200]"));
        click(popup.getContentView().findViewById(R.id.mBenefit_close));
        assertFalse(popup.isShowing());
    }
}
