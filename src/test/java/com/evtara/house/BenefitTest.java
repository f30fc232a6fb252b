package com.evtara.house;

import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import stubserver.HouseServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1: with BENEFIT photos at the stand-in, the benefit popup shows them over home until its close button. */
public class BenefitTest extends AppTest {
    @BeforeClass
    public static void startServer() {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(HouseServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray benefit = seed.getAsJsonObject("photos").getAsJsonArray("BENEFIT");
        benefit.add("red.png");
        benefit.add("green.png");
        server = HouseServer.start(0, new StringReader(seed.toString()));
        System.setProperty("house.base_url", server.baseUrl());
    }

    @Test
    public void benefitPhotosShowUntilClosed() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(Host.texts(popup.getContentView()).toString(),
                Host.texts(popup.getContentView()).contains("[picture 320x200]"));
        click(popup.getContentView().findViewById(R.id.mBenefit_close));
        assertFalse(popup.isShowing());
    }
}
