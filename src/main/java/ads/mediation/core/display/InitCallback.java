/*
 * Relays the ad SDK's start result to an optional listener: success sets LuckAd.initialized before
 * telling the listener, and failure joins code and message, for example 40001 and "bad id" into
 * "40001 bad id".
 */
package ads.mediation.core.display;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorretec.provider.callback.ClassifyListener;

import ads.mediation.core.loader.LuckAd;

/**
 * The ad SDK's start callback.
 */
public class InitCallback implements TTAdSdk.Callback {
    private final ClassifyListener listener;

    public InitCallback(ClassifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void success() {
        LuckAd.initialized = true;
        if (listener != null) {
            listener.success();
        }
    }

    @Override
    public void fail(int code, String message) {
        if (listener != null) {
            listener.error(code + " " + message);
        }
    }
}
