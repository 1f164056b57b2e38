// Stand-in for the Klevin (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.tencent.klevin;

public class KlevinConfig {
    private KlevinConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debugMode(boolean debug) {
            return this;
        }

        public Builder networkType(int type) {
            return this;
        }

        public KlevinConfig build() {
            return new KlevinConfig();
        }
    }
}
