// Stand-in for the map SDK's privacy calls: keeps what the app declared as flags.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static boolean privacyAgreed;
    public static boolean privacyContained;
    public static boolean privacyShown;

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }
}
