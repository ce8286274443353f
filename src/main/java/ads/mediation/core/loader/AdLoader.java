/*
 * Loads one ad for a BasisEntry through the ad SDK, choosing the SDK load call by the request's
 * type, and acts as both the SDK's load listener and the ad's interaction listener. A loaded ad is
 * always cached under the entry's luck id. It is shown only when the request carries an activity,
 * so a request without one, as PreloadTask makes, just fills the cache. Show and close events, and
 * load failures reported as closes, go to the request's optional callback.
 */
package ads.mediation.core.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ResourceCallback;

import ads.mediation.core.cache.AdCache;

/**
 * Loads one entry's ad through the ad SDK by type (4 splash, 9 reward, 1 2 3 full-screen video,
 * others native), caches it under the luck id and shows it when the request has an activity.
 */
public class AdLoader implements TTAdNative.AdListener, TTAd.AdInteractionListener {

    public static class AdLoadRequest {
        public final Activity activity;
        public final BasisEntry entry;
        public ViewGroup container;
        public boolean flag;
        public int type;
        public ResourceCallback callback;

        public AdLoadRequest(Activity activity, BasisEntry entry) {
            this.activity = activity;
            this.entry = entry;
            // The type starts as the entry's own, and callers may overwrite it before load, as
            // AdShowHelper does.
            this.type = entry.getType();
        }
    }

    private final AdLoadRequest request;

    public AdLoader(AdLoadRequest request) {
        this.request = request;
    }

    public void load() {
        // The SDK gets the application context from the static holder; the full name is needed
        // because the nested AdLoadRequest shadows that class.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(sdk.runtime.app.base.ads.AdLoadRequest.context);
        AdSlot slot = new AdSlot.Builder().setCodeId(request.entry.getLuckId()).build();
        switch (request.type) {
            case 4:
                adNative.loadSplashAd(slot, this, 3000);
                break;
            case 9:
                adNative.loadRewardVideoAd(slot, this);
                break;
            case 1:
            case 2:
            case 3:
                adNative.loadFullScreenVideoAd(slot, this);
                break;
            // Any other type, such as 5, loads a native express ad.
            default:
                adNative.loadNativeExpressAd(slot, this);
        }
    }

    @Override
    public void onError(int code, String message) {
        // A failure is reported only as a close, so callbacks see onClose without any onShow.
        onAdClose();
    }

    @Override
    public void onAdLoad(TTAd ad) {
        // Cached before the activity check, so a later load for the same luck id replaces the
        // earlier ad.
        AdCache.Holder.instance.ads.put(request.entry.getLuckId(), ad);
        if (request.activity == null) {
            return;
        }
        // Registering this routes the ad's show and close events to the request's callback.
        ad.setAdInteractionListener(this);
        // Without a container, a splash or native ad goes over the activity's content.
        ViewGroup container = request.container != null ? request.container : request.activity.findViewById(android.R.id.content);
        if (ad instanceof CSJSplashAd) {
            ((CSJSplashAd) ad).showSplashView(container);
        } else if (ad instanceof TTFullScreenVideoAd) {
            ((TTFullScreenVideoAd) ad).showFullScreenVideoAd(request.activity);
        } else if (ad instanceof TTRewardVideoAd) {
            ((TTRewardVideoAd) ad).showRewardVideoAd(request.activity);
        } else {
            ((TTNativeExpressAd) ad).render(container);
        }
    }

    @Override
    public void onAdShow() {
        if (request.callback != null) {
            request.callback.onShow();
        }
    }

    @Override
    public void onAdClose() {
        if (request.callback != null) {
            request.callback.onClose();
        }
    }
}
