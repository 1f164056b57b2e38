// Stand-in for the GDT (Tencent) ad SDK for this project: no network, callbacks posted on the main looper.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
