/*
 * Streams a URL to a local file over HttpURLConnection on the calling thread and reports progress,
 * success or error through RequestListener. onDownload gets its connection from
 * buildUrlConnection, which goes through the system default HTTP proxy when getNetProxyStr finds
 * one on a mobile network. Only an HTTP 200 response is accepted. The body is copied in 10 KB
 * chunks, overwriting the file at mUri's raw path. setCancel(true) stops the listener callbacks
 * but does not end the copy. The method returns 1 on success and -1 otherwise.
 */
package com.evtara.house.mvp.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;

public class FileDownload {

    //缓存大小
    private static final int NET_FILE_BUFFER_SIZE = 1024 * 10;

    private String mUrl;
    private URI mUri;

    /**
     * Only gates listener callbacks; the read loop itself never checks it.
     */
    private boolean cancel;
    private Context context;
    private RequestListener listener;

    public FileDownload(Context context, String mUrl, URI mUri, RequestListener listener) {
        this.context = context;
        this.mUrl = mUrl;
        this.mUri = mUri;
        this.listener = listener;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * 下载结果：1 成功，-1 失败
     */
    public int onDownload() {
        HttpURLConnection conn = null;
        FileOutputStream out = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            //打开一个链接
            URL url = new URL(mUrl);
            //创建conn链接
            conn = buildUrlConnection(url);
            //得到所编辑的数据的字节数
            int total = conn.getContentLength();
            //读取网络流
            InputStream in = conn.getInputStream();
            // The raw path is used, so percent-escapes in the URI are not decoded.
            File file = new File(mUri.getRawPath());
            if (!file.exists()) {
                // Throws if the parent directory is missing; the catch then reports the error.
                file.createNewFile();
            }
            //创建输入，输出流
            bis = new BufferedInputStream(in, NET_FILE_BUFFER_SIZE);
            // With append set to false, any earlier file content is truncated.
            out = new FileOutputStream(file, false);
            bos = new BufferedOutputStream(out, NET_FILE_BUFFER_SIZE);
            int bytes;
            //存放当前已经读取的字节数
            int current = 0;
            //定义缓冲区
            byte[] buffer = new byte[NET_FILE_BUFFER_SIZE];
            //循环读取网络流数据
            while ((bytes = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, bytes);
                // current grows only while not cancelled. If each read fills the buffer, a
                // 25600-byte body reports progress of 10240, then 20480, then 25600.
                if (listener != null && !cancel) {
                    current += bytes;
                    listener.onProgress(total, current);
                }
            }
            bos.flush();
            if (listener != null && !cancel) {
                listener.onSuccess();
            }
            // The finally block still runs after this return.
            return 1;
        } catch (Exception e) {
            if (listener != null && !cancel) {
                listener.onError(-1, "下载出错");
            }
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            try {
                // Closing bos also closes out, and out.close() on an already closed stream does
                // nothing.
                if (null != bos) {
                    bos.close();
                }

                if (null != bis) {
                    bis.close();
                }
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception has been caught.
        return -1;
    }

    /**
     * 创建链接，响应码不是 200 时返回 null
     */
    private HttpURLConnection buildUrlConnection(URL url) {
        HttpURLConnection conn = null;
        try {
            String netProxyStr = getNetProxyStr();
            // An empty string means a direct connection. Otherwise the proxy is built again from
            // the system default host and port, not parsed from the string.
            if (TextUtils.isEmpty(netProxyStr)) {
                conn = (HttpURLConnection) url.openConnection();
            } else {
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
                conn = (HttpURLConnection) url.openConnection(proxy);
            }

            conn.setConnectTimeout(10000);//10秒后超时
            conn.setReadTimeout(10000);//10秒后超时
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Charset", "UTF-8");
            //连接
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                return conn;
            } else {
                conn.disconnect();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception happens after openConnection, the partly set-up connection is returned
        // rather than null, and onDownload goes on with it.
        return conn;
    }

    /**
     获取当前网络的代理 ip与端口
     @return 当前网络的代理ip 与端口,  ip与端口之间以“：”分割
     */
    private String getNetProxyStr() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String proxyStr = "";
        // Without a ConnectivityManager, no proxy is used.
        if (connectivity == null) return proxyStr;

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network the type is taken as -1, which matches neither Wi-Fi nor mobile.
        boolean iswifi = (info != null ? info.getType() : -1) == ConnectivityManager.TYPE_WIFI;
        boolean ismobile = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;

        // Only a mobile connection looks for a proxy; Wi-Fi or no network returns "".
        if (!iswifi && ismobile) {
            final String ip = android.net.Proxy.getDefaultHost();
            // A port of -1 means none is set, giving a result such as "host:" with an empty port.
            String port = android.net.Proxy.getDefaultPort() == -1 ? "" : android.net.Proxy.getDefaultPort() + "";
            if (!TextUtils.isEmpty(ip)) {
                proxyStr = ip + ":" + port;
            }
        }
        return proxyStr;
    }

    /**
     * 监听
     */
    public interface RequestListener {

        /**
         * 進度
         *
         * @param total    总字节数
         * @param progress 已下载字节数
         */
        void onProgress(int total, int progress);

        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         *
         * @param code    错误码
         * @param message 错误信息
         */
        void onError(int code, String message);
    }
}
