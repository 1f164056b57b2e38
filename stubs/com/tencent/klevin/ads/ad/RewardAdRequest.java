// Stand-in for the Klevin (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.tencent.klevin.ads.ad;

public class RewardAdRequest {
    private RewardAdRequest() {
    }

    public static class Builder {
        public Builder autoMute(boolean mute) {
            return this;
        }

        public Builder setRewardTime(int seconds) {
            return this;
        }

        public Builder setRewardTrigger(int trigger) {
            return this;
        }

        public Builder setPosId(long posId) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public RewardAdRequest build() {
            return new RewardAdRequest();
        }
    }
}
