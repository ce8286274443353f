/*
 * Keeps loaded ads in one process-wide concurrent map keyed by luck id, shared through the nested
 * holder's single instance.
 */
package ads.mediation.core.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loaded ads by luck id.
 */
public class AdCache {
    public final Map<String, Object> ads = new ConcurrentHashMap<>();

    public static class Holder {
        public static final AdCache instance = new AdCache();
    }
}
