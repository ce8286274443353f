// Stand-in for the ad SDK's reward video ad: laid over the activity's content.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends TTAd {
    TTRewardVideoAd() {
        super("Reward ad", 0xFFC62828);
    }

    public void showRewardVideoAd(Activity activity) {
        show(activity.findViewById(android.R.id.content));
    }
}
