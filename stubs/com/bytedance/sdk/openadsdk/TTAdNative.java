// Stand-in for the ad SDK's loader: answers on the main thread, with an error when the SDK has not
// started or the code id is empty, else with a placeholder ad of the asked kind.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    public interface AdListener {
        void onError(int code, String message);

        void onAdLoad(TTAd ad);
    }

    public void loadSplashAd(AdSlot slot, AdListener listener, int timeout) {
        load(slot, listener, new CSJSplashAd());
    }

    public void loadFullScreenVideoAd(AdSlot slot, AdListener listener) {
        load(slot, listener, new TTFullScreenVideoAd());
    }

    public void loadRewardVideoAd(AdSlot slot, AdListener listener) {
        load(slot, listener, new TTRewardVideoAd());
    }

    public void loadNativeExpressAd(AdSlot slot, AdListener listener) {
        load(slot, listener, new TTNativeExpressAd());
    }

    private void load(AdSlot slot, AdListener listener, TTAd ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TTAdSdk.started) {
                listener.onError(4001, "sdk not started");
            } else if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(4002, "empty code id");
            } else {
                listener.onAdLoad(ad);
            }
        });
    }
}
