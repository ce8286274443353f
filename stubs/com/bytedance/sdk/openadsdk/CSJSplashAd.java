// Stand-in for the ad SDK's splash ad.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public class CSJSplashAd extends TTAd {
    CSJSplashAd() {
        super("Splash ad", 0xFF1565C0);
    }

    public void showSplashView(ViewGroup container) {
        show(container);
    }
}
