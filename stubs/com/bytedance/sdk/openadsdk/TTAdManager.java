// Stand-in for the Pangle (ByteDance) ad SDK for this project: init succeeds quietly; no ads are loaded through it here.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    TTAdManager() {
    }
}
