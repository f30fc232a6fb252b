/*
 * Points the app at a bare loopback HTTP server whose every reply is 200 with the body held in
 * answer. Each test switches that field between steps to drive the app through an empty photo
 * list, an error code and a data field of the wrong type. The server's handler reads answer again
 * on each request, so a new value applies from the app's next call.
 */
package com.evtara.house;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evtara.house.mvp.main.WelcomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app against a backend that answers 200 with a given body: empty photo set, a business error, a bad body. */
public class BackendAnswerTest extends AppTest {
    private static HttpServer backend;
    /**
     * Written on the test thread and read on the server's handler thread, hence volatile.
     */
    private static volatile String answer;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = answeringServer(0, () -> answer);
        // Runs after AppTest.startServer and overwrites house.base_url, so each app launched here
        // reaches this server rather than HouseServer.
        System.setProperty("house.base_url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + backend.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop(0);
    }

    @Test
    public void emptyOrFailedLoginPhotoSetShowsBundledPictures() {
        answer = "{\"code\":0,\"message\":\"ok\",\"data\":[]}";
        Activity first = host.launch(WelcomeActivity.class, null);
        assertTrue(Host.texts(first).toString(), Host.texts(first).contains("[picture 48x48]"));
        answer = "{\"code\":500,\"message\":\"busy\"}";
        first = host.launch(WelcomeActivity.class, null);
        assertTrue(Host.texts(first).toString(), Host.texts(first).contains("[picture 48x48]"));
    }

    @Test
    public void phoneCheckShowsBusinessErrorAndParseError() {
        answer = "{\"code\":0,\"message\":\"ok\",\"data\":[]}";
        click(host.launch(WelcomeActivity.class, null).findViewById(R.id.tv_first_login));
        ((EditText) view(R.id.et_login_phone)).setText(MEMBER);
        ((CheckBox) view(R.id.cb_check_confirm_result)).setChecked(true);
        // Code 1001 with no data: the toast shows the envelope's message as it stands.
        answer = "{\"code\":1001,\"message\":\"系统维护中\"}";
        click(view(R.id.tv_login_ok));
        assertEquals("系统维护中", toast());
        answer = "{\"code\":0,\"message\":\"ok\",\"data\":\"NOT_REGISTERED\"}";
        // A code-0 answer whose data is a bare string gives the parse-error toast instead.
        click(view(R.id.tv_login_ok));
        assertEquals("数据解析错误", toast());
    }
}
