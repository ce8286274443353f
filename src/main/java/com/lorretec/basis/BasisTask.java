/*
 * Talks to the ad library's backend: one call fetches the config into static switches and a list
 * of ad positions, and the others post named events. Each request builds its address on the
 * caller's thread, runs on a new thread and hands results back on the main thread through a
 * listener. All traffic goes through one helper that accepts only JSON answers whose code field is
 * 200, so any other answer counts as a failure.
 */
package com.lorretec.basis;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorretec.basis.fore.ent.BasisBuilder;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.basis.fore.linser.NetListener;
import com.lorretec.provider.callback.ClassifyListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The ad library's backend: the config (switches and ad positions) and the event uploads.
 */
public class BasisTask {
    /**
     * Position ids that PreloadTask looks up in the loaded config.
     */
    public static final String BASIS_ZERO = "0";
    public static final String BASIS_ONE = "1";
    public static final String BASIS_TWO = "2";
    public static final String BASIS_FOUR = "4";

    /**
     * Written by the config thread and read from others, hence volatile; both stay false until a
     * config loads.
     */
    private static volatile boolean totalOnoff;
    private static volatile boolean insideLaunchOnoff;
    /**
     * Replaced whole and never changed in place, so a reader iterating the old list is not
     * disturbed.
     */
    private static volatile List<BasisEntry> entries = new ArrayList<>();

    /**
     * Position ids are used as they are.
     */
    public static String decryption(String s) {
        return s;
    }

    public static BasisBuilder obBasisBuilder() {
        return BasisBuilder.instance();
    }

    public static boolean isTotalWOnoff() {
        return totalOnoff;
    }

    public static boolean isInsideLOnoff() {
        return insideLaunchOnoff;
    }

    /**
     * Linear search returning the first position with that id, or null when none matches or no
     * config has loaded.
     */
    public static BasisEntry getBasisEntryByPID(String pid) {
        for (BasisEntry entry : entries) {
            if (entry.pid.equals(pid)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Loads the config on a thread; onFinish runs on the main thread whether it worked or not.
     */
    public static void getConfAll(NetListener listener) {
        String url = url("conf/all");
        new Thread(() -> {
            try {
                // A failed request or a malformed answer jumps to the catch, leaving the earlier
                // entries and switches in place.
                JSONObject data = request(url, null).getJSONObject("data");
                JSONArray positions = data.getJSONArray("positions");
                List<BasisEntry> list = new ArrayList<>();
                for (int i = 0; i < positions.length(); i++) {
                    JSONObject p = positions.getJSONObject(i);
                    // A position missing pid or type aborts the whole load, while a missing luckId
                    // does not.
                    list.add(new BasisEntry(p.getString("pid"), p.optString("luckId"), p.getInt("type")));
                }
                // Switches are set after the list, so a reader may briefly see new positions with
                // old switch values.
                entries = list;
                totalOnoff = data.optBoolean("totalOnoff");
                insideLaunchOnoff = data.optBoolean("insideLaunchOnoff");
            } catch (Exception e) {
                Log.e("BasisTask", "config not loaded", e);
            }
            // Posted on every path, so callers can chain their next step on onFinish.
            new Handler(Looper.getMainLooper()).post(listener::onFinish);
        }).start();
    }

    public static void uploadClickPriAgree() {
        uploadEvent(null, "agree_click");
    }

    public static void uploadLaunchAndBj() {
        uploadEvent(null, "launch");
    }

    public static void exeTaskEventResultBoolen(ClassifyListener listener, int type) {
        uploadEvent(listener, String.valueOf(type));
    }

    /**
     * Posts the event on a thread; the listener hears success on the main thread when the backend
     * answers data true.
     */
    private static void uploadEvent(ClassifyListener listener, String event) {
        String url = url("event");
        new Thread(() -> {
            boolean result = accepted(url, event);
            // Without a listener the result is discarded, as it is for the agree and launch
            // events.
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (result) {
                        listener.success();
                    } else {
                        listener.error("event " + event + " not accepted");
                    }
                });
            }
        }).start();
    }

    private static boolean accepted(String url, String event) {
        try {
            // For example, {"code":200,"data":true} gives true; a missing data field or any
            // exception gives false.
            return request(url, new JSONObject().put("event", event).toString()).optBoolean("data");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The path's address with the app's identity in the query, built on the caller's thread, since
     * BasisBuilder's getters are not safe to race with its setters.
     */
    private static String url(String path) {
        BasisBuilder builder = obBasisBuilder();
        return Uri.parse(builder.getApp_domain() + path).buildUpon()
                .appendQueryParameter("source", builder.getApp_source())
                .appendQueryParameter("channel", builder.getApp_channel())
                .appendQueryParameter("package", builder.getApp_package())
                .appendQueryParameter("version", builder.getApp_version())
                .appendQueryParameter("uid", builder.getApp_uid())
                .build().toString();
    }

    /**
     * GETs the address, or POSTs the body when there is one, and returns the answer when its code
     * is 200.
     */
    private static JSONObject request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each wait at most 3000 ms, which bounds how long a worker thread can
        // stall.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        if (body != null) {
            // Enabling output turns the request into a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        JSONObject result;
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token; an empty body makes next() throw.
            result = new JSONObject(in.useDelimiter("\\A").next());
        }
        // An HTTP error already throws in getInputStream; this check rejects a response whose JSON
        // code is not 200, and a missing code, which reads as 0.
        if (result.optInt("code") != 200) {
            throw new IOException(url + " answered " + result);
        }
        return result;
    }
}
