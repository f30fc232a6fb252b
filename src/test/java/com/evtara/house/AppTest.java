package com.evtara.house;

import android.app.Activity;
import android.view.View;

import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.mvp.main.WelcomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.HouseServer;

/** Base of the tests: the backend stand-in per test class, the host, and a fresh app state per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Seed members of the stand-in: one with a password, one (temporary) without. */
    protected static final String MEMBER = "13800000001", PASSWORD = "123456", NEW_MEMBER = "13800000002";
    protected static HouseServer server;
    protected final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        server = HouseServer.start(0);
        System.setProperty("house.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshApp() throws Exception {
        // The app's singletons outlive Robolectric's per-test application: start each test as a fresh process.
        Field instance = SPUtils.class.getDeclaredField("sSpUtils");
        instance.setAccessible(true);
        instance.set(null, null);
        Constants.TEMP_TOKEN = "";
    }

    @After
    public void closeApp() {
        host.closeAll();
    }

    /** A member who logged in earlier (token and password flag saved), launched from the launcher. */
    protected Activity launchLoggedIn(String phone, String password) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "user/token?username=" + phone
                + "&password=" + password + "&type=APP").post(RequestBody.create(null, new byte[0])).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        String token = new com.google.gson.JsonParser().parse(body).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        SPUtils.getInstance().setValue("app_token", token);
        SPUtils.getInstance().setValue("first_set_pwd", true);
        return host.launch(WelcomeActivity.class, null);
    }

    protected void click(View view) {
        view.performClick();
        host.settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
