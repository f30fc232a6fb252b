package com.evtara.house;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.mvp.main.WelcomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import me.yokeyword.fragmentation.SupportActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

    /** Starts the stand-in instead on its seed as {@code change} leaves it. */
    protected static void startServer(Consumer<JsonObject> change) {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(HouseServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        server = HouseServer.start(0, new StringReader(seed.toString()));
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
        SPUtils.getInstance().setValue("app_token", token(phone, password, "APP"));
        SPUtils.getInstance().setValue("first_set_pwd", true);
        return host.launch(WelcomeActivity.class, null);
    }

    protected void click(View view) {
        view.performClick();
        host.settle();
    }

    /** Clicks the view of the screen and returns the toast it shows, or null. */
    protected String tap(int id) {
        ShadowToast.reset();
        click(view(id));
        return toast();
    }

    protected void back() {
        host.top().onBackPressed();
        host.settle();
    }

    /** A finger dragged by (dx, dy) from the middle of the view. */
    protected void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        host.settle();
    }

    /** The top fragment of the top activity: the screen in view. */
    protected Fragment screen() {
        return (Fragment) ((SupportActivity) host.top()).getTopFragment();
    }

    protected <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    protected List<String> texts() {
        return Host.texts(host.top());
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The two-button dialog asks the question; the user confirms. */
    protected void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_two_msg)).getText().toString());
        click(dialog.findViewById(R.id.dialog_two_ok));
    }

    /** The last request the app sent to WeChat. */
    protected static SendMessageToWX.Req lastSent() {
        return (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(WXAPIFactory.SENT_REQUESTS.size() - 1);
    }

    protected static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** A PNG of one colour in the app's cache folder, for the picker or the camera to hand over; its path. */
    protected static String picture(String name, int w, int h, int color) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** The picture the stand-in serves at the URL. */
    protected static Bitmap served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The stand-in's answer to a plain call as the holder of {@code token} (none if null). */
    protected static JsonObject call(String method, String path, String token) throws IOException {
        return call(method, path, token, "");
    }

    /** The same with a JSON body. */
    protected static JsonObject call(String method, String path, String token, String json) throws IOException {
        return call(method, path, token, json, "application/json");
    }

    /** A POST of form fields ({@code a=1&b=2}), as the app sends passwords. */
    protected static JsonObject form(String path, String fields, String token) throws IOException {
        return call("POST", path, token, fields, "application/x-www-form-urlencoded");
    }

    private static JsonObject call(String method, String path, String token, String body, String type) throws IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path)
                .method(method, method.equals("GET") ? null : RequestBody.create(MediaType.parse(type), body));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The token a login of the type (APP: password, CODE: SMS code) gets. */
    protected static String token(String phone, String password, String type) throws IOException {
        return form("user/token", "username=" + phone + "&password=" + password + "&type=" + type, null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    protected static String savedToken() {
        return SPUtils.getInstance().getValue("app_token", "");
    }

    /**
     * Runs {@code steps} while the stand-in's port answers every call 200 with {@code body} (an answer
     * with an error code in its envelope), then starts a fresh stand-in on that port.
     */
    protected static void answering(String body, Runnable steps) throws IOException {
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        server.stop();
        com.sun.net.httpserver.HttpServer other = answeringServer(port, () -> body);
        try {
            ShadowToast.reset();
            steps.run();
        } finally {
            other.stop(0);
            server = HouseServer.start(port);
        }
    }

    /** A backend on the port (0: any free one) answering every call 200 with the body {@code answer} gives. */
    protected static com.sun.net.httpserver.HttpServer answeringServer(int port, java.util.function.Supplier<String> answer) throws IOException {
        com.sun.net.httpserver.HttpServer backend = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        backend.createContext("/", ex -> {
            byte[] out = answer.get().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        backend.start();
        return backend;
    }
}
