// Stand-in for the ad SDK's native express ad: rendered into the given container.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public class TTNativeExpressAd extends TTAd {
    TTNativeExpressAd() {
        super("Native ad", 0xFFEF6C00);
    }

    public void render(ViewGroup container) {
        show(container);
    }
}
