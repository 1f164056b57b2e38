// Stand-in for the Kuaishou ad SDK for this project: no network, callbacks posted on the main looper.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
