// Stand-in for the Pangle (ByteDance) ad SDK for this project: init succeeds quietly; ads load at
// once without network, a placeholder view stands for a shown ad, and callbacks run in their order
// on the main looper.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
