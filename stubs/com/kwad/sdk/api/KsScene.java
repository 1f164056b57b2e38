// Stand-in for the Kuaishou ad SDK for this project: no network, callbacks posted on the main looper.
package com.kwad.sdk.api;

public class KsScene {
    final int adNum;

    private KsScene(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private int adNum = 1;

        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public KsScene build() {
            return new KsScene(adNum);
        }
    }
}
