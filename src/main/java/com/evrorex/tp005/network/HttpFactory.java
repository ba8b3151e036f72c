/*
 * Each public method only picks name/value query pairs; get appends them to the server_url string,
 * tells the listener the request is starting and starts a new HttpRequest thread named by
 * threadName. The started request is returned so a caller can keep it, and the reply later reaches
 * the listener's onFinish.
 */
package com.evrorex.tp005.network;

import android.content.Context;

import com.evrorex21829ys.templte.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the requests to the app's server (the string resource server_url) and starts them.
 */
public class HttpFactory {

    /**
     * params alternate names and values; with an odd count the last name has no value and params[i
     * + 1] throws ArrayIndexOutOfBoundsException, and a null value fails in URLEncoder.encode.
     */
    private static HttpRequest get(Context context, HttpRequest.OnRequestListener listener,
                                   String threadName, String... params) {
        StringBuilder url = new StringBuilder(context.getString(R.string.server_url));
        try {
            for (int i = 0; i < params.length; i += 2) {
                // Only values are encoded: login with username "a b" and password "x&y" appends
                // ?action=login&username=a+b&password=x%26y to the server URL.
                url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support.
            throw new IllegalStateException(e);
        }
        HttpRequest request = new HttpRequest(url.toString(), listener, threadName);
        // Runs on the calling thread before the request thread starts, so a progress dialog is
        // already up before any reply is posted.
        listener.onRequestStart();
        request.start();
        return request;
    }

    public static HttpRequest getClass(Context context, HttpRequest.OnRequestListener listener,
                                       String action, String threadName) {
        return get(context, listener, threadName, "action", action);
    }

    public static HttpRequest getXiaoXi(Context context, HttpRequest.OnRequestListener listener,
                                        String action, String userid, int page, int pagesize,
                                        String threadName) {
        return get(context, listener, threadName, "action", action, "userid", userid,
                "page", String.valueOf(page), "pagesize", String.valueOf(pagesize));
    }

    public static HttpRequest login(Context context, HttpRequest.OnRequestListener listener,
                                    String username, String password, String threadName) {
        return get(context, listener, threadName, "action", "login", "username", username,
                "password", password);
    }

    public static HttpRequest getWangZhi(Context context, HttpRequest.OnRequestListener listener,
                                         String action, String threadName) {
        return get(context, listener, threadName, "action", action);
    }

    public static HttpRequest getNewVersion(Context context, HttpRequest.OnRequestListener listener,
                                            String version, String threadName) {
        return get(context, listener, threadName, "action", "version", "version", version);
    }
}
