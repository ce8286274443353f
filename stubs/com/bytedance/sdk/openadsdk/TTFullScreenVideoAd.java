// Stand-in for the ad SDK's full-screen video ad: laid over the activity's content.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends TTAd {
    TTFullScreenVideoAd() {
        super("Video ad", 0xFF6A1B9A);
    }

    public void showFullScreenVideoAd(Activity activity) {
        show(activity.findViewById(android.R.id.content));
    }
}
