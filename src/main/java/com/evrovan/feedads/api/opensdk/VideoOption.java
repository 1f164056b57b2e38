/*
 * Video playback settings built through the nested Builder. The caller sets autoplay muting,
 * detail-page muting and the autoplay policy, then build copies those values into a new
 * VideoOption. VideoOption has no setters, so the values stay as built and the getters only read
 * them.
 */
package com.evrovan.feedads.api.opensdk;

public class VideoOption {

    public enum AutoPlayPolicy {
        /**
         * 仅在 Wifi 状态下自动播放
         */
        WIFI,
        /**
         * 总是自动播放
         */
        ALWAYS,
        /**
         * 从不自动播放
         */
        NEVER
    }

    private boolean autoPlayMuted;

    private boolean detailPageMuted;

    private AutoPlayPolicy autoPlayPolicy;

    private VideoOption(Builder builder) {
        this.autoPlayMuted = builder.autoPlayMuted;
        this.autoPlayPolicy = builder.autoPlayPolicy;
        this.detailPageMuted = builder.detailPageMuted;
    }

    public static final class Builder {
        /**
         * Defaults apply to any setting left unchanged: autoplay muted, detail page with sound,
         * and policy ALWAYS. For example, new Builder().setAutoPlayMuted(false).build() gives
         * autoplay unmuted, detail page unmuted and ALWAYS.
         */
        private boolean autoPlayMuted = true;
        private boolean detailPageMuted = false;
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            this.detailPageMuted = detailPageMuted;
            return this;
        }

        /**
         * A null policy is stored as given, and build does not replace it with ALWAYS, so
         * getAutoPlayPolicy would then return null.
         */
        public Builder setAutoPlayPolicy(AutoPlayPolicy autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }

    /**
     * 自动播放时是否静音
     * 默认是true
     */
    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    /**
     * 详情页播放时是否静音
     * 默认是false
     */
    public boolean isDetailPageMuted() {
        return detailPageMuted;
    }

    /**
     * 自动播放策略
     * 默认是ALWAYS
     */
    public AutoPlayPolicy getAutoPlayPolicy() {
        return autoPlayPolicy;
    }
}
