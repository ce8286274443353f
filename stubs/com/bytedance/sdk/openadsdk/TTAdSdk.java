// Stand-in for the ad SDK's entry point: start succeeds when init was given an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdConfig config;
    static volatile boolean started;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        started = config != null && !TextUtils.isEmpty(config.appId);
        if (started) {
            callback.success();
        } else {
            callback.fail(4000, "no app id");
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
