package sdk.runtime.app.base.ads;

import android.content.Context;

/**
 * Holds the application context for the ad library; the Application sets it at start.
 */
public class AdLoadRequest {
    public static Context context;
}
