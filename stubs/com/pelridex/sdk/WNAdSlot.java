// Stand-in for the WN ad SDK for this project: no network; a load answers at once with a
// placeholder ad on the main looper, and showing it runs its callbacks in their order.
package com.pelridex.sdk;

/** What an ad request asks for. */
public class WNAdSlot {
    final String slotId;
    final int orientation;
    final String userId;
    final String mediaExtra;

    WNAdSlot(Builder b) {
        slotId = b.slotId;
        orientation = b.orientation;
        userId = b.userId;
        mediaExtra = b.mediaExtra;
    }

    public static class Builder {
        private String slotId;
        private int orientation;
        private String userId;
        private String mediaExtra;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public WNAdSlot build() {
            return new WNAdSlot(this);
        }
    }
}
