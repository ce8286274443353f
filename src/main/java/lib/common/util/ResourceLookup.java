/*
 * Static helpers: a string resource read through AdLoadRequest.context, and emptiness checks in
 * which null and zero-length both count as empty.
 */
package lib.common.util;

import android.text.TextUtils;

import sdk.runtime.app.base.ads.AdLoadRequest;

public class ResourceLookup {
    public static String getString(int resId) {
        return AdLoadRequest.context.getString(resId);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }
}
