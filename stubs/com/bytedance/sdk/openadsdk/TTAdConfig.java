// Stand-in for the ad SDK's TTAdConfig: the settings that TTAdSdk.init takes.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * Ignores the flag, unlike the ad SDK's builder, which stores it.
         */
        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
