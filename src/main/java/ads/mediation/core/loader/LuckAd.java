package ads.mediation.core.loader;

public class LuckAd {
    /**
     * Set once the ad SDK has started.
     */
    public static boolean initialized;
}
