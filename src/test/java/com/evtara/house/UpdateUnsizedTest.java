package com.evtara.house;

import com.evtara.house.mvp.update.UpdateDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import stubserver.HouseServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Up1's optional update whose APK is sent without a Content-Length (chunked), as servers may. */
public class UpdateUnsizedTest extends AppTest {
    private static HttpServer apkServer;
    private static byte[] apk;

    @BeforeClass
    public static void startServer() {
        try (InputStream in = HouseServer.class.getResourceAsStream("files/update.apk")) {
            apk = in.readAllBytes();
            // Port 0 lets the system pick a free port, which is read back below to build the url.
            // A backlog of 0 means the system default.
            apkServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        apkServer.createContext("/", ex -> {
            // a length of 0: the JDK server sends the body chunked, with no Content-Length
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        apkServer.start();
        // minVer 1.6.0 keeps this update optional, as in UpdateTest.
        UpdateTest.startOn("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + apkServer.getAddress().getPort() + "/update.apk", "1.6.0");
    }

    @AfterClass
    public static void stopApkServer() {
        apkServer.stop(0);
    }

    @Test
    public void apkSentWithoutLengthIsInstalled() throws Exception {
        UpdateDialog dialog = UpdateTest.updateDialog(this);
        UpdateTest.update(this, dialog);
        assertNull(toast());
        assertFalse(dialog.isShowing());
        // Index 0 relies on the installer being the only external intent started in this run.
        assertArrayEquals(apk, Files.readAllBytes(new File(host.external.get(0).getData().getPath()).toPath()));
    }
}
