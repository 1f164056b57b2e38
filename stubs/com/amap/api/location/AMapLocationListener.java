// Stand-in for the AMap location SDK for this project: there is no device location here, so every
// request is answered with an error location.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
