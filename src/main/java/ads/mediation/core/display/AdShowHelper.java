/*
 * Shows one of three fullscreen ad kinds over an activity and reduces the ad's events to a
 * listener's success or error. Each public entry fixes a type code and calls one private method.
 * That method builds an AdLoader request, attaches a callback that tracks whether the ad appeared,
 * and starts the load.
 */
package ads.mediation.core.display;

import android.app.Activity;
import android.content.Context;

import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ClassifyListener;
import com.lorretec.provider.callback.ResourceCallback;

import ads.mediation.core.loader.AdLoader;

/**
 * Loads and shows an ad over the given activity: success when it shows, error when it closes
 * unshown.
 */
public class AdShowHelper {

    public static void showFullScreen(Context context, BasisEntry entry, ClassifyListener listener) {
        show(context, entry, 1, listener);
    }

    public static void showSplash(Context context, BasisEntry entry, ClassifyListener listener) {
        show(context, entry, 4, listener);
    }

    public static void showReward(Context context, BasisEntry entry, ClassifyListener listener) {
        show(context, entry, 9, listener);
    }

    private static void show(Context context, BasisEntry entry, int type, ClassifyListener listener) {
        // The context must be an Activity, since the cast throws otherwise; the request's type
        // then replaces the one read from the entry.
        AdLoader.AdLoadRequest request = new AdLoader.AdLoadRequest((Activity) context, entry);
        request.type = type;
        request.callback = new ResourceCallback() {
            private boolean shown;

            @Override
            public void onShow() {
                shown = true;
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void onClose() {
                // A failed load reaches here with no show before it, so it reports error as well.
                if (!shown && listener != null) {
                    listener.error("ad closed unshown");
                }
            }
        };
        new AdLoader(request).load();
    }
}
