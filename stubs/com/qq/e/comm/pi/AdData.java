// Stand-in for the GDT (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.qq.e.comm.pi;

public interface AdData {
    /** 1 is a picture ad, 2 a video ad. */
    int getAdPatternType();

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
