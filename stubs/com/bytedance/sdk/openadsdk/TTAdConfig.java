// Stand-in for the ad SDK's TTAdConfig: the settings that TTAdSdk.init takes.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;
    final boolean debug;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
