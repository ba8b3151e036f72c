/*
 * Each instance runs one GET on its own thread: run connects, reads the whole body as UTF-8 and
 * hands success, body and thread name to the listener on the main thread. Instances come only from
 * this package, such as from HttpFactory, because the constructor is package-private.
 */
package com.evrorex.tp005.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET request on its own thread, named by the caller's thread name; the reply goes to the
 * listener on the main thread.
 */
public class HttpRequest extends Thread {

    public interface OnRequestListener {
        void onRequestStart();

        void onFinish(boolean success, String respond, String threadName);
    }

    private final String url;
    private final OnRequestListener listener;
    /**
     * volatile because setDebug may be called on a thread other than the one running run.
     */
    private volatile boolean debug;

    HttpRequest(String url, OnRequestListener listener, String threadName) {
        super(threadName);
        this.url = url;
        this.listener = listener;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        if (debug) {
            System.out.println(getName() + " " + url);
        }
    }

    @Override
    public void run() {
        boolean success = false;
        String respond;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Only status 200 counts as success; other statuses still read the error stream so the
            // server's text reaches onFinish.
            success = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            InputStream in = success ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // getErrorStream can return null, which leaves the body empty; read returns -1 at end
            // of stream.
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            respond = out.toString("UTF-8");
            conn.disconnect();
        } catch (Exception e) {
            // Any failure, timeouts included, reports false with the exception text as the body.
            success = false;
            respond = e.toString();
        }
        if (debug) {
            System.out.println(getName() + " -> " + respond);
        }
        final boolean ok = success;
        final String body = respond;
        // Posting to the main looper lets the listener update views; the final copies exist
        // because the anonymous Runnable can only capture effectively final locals.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(ok, body, getName());
            }
        });
    }
}
