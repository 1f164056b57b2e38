// Stand-in for the Shanhu (Tencent) coin-ad SDK for this project: init succeeds quietly; no ads are fetched.
package com.tencent.ep.shanhuad.adpublic;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;

public interface H5BrowserListener {
    void openH5(String url);

    void openAppDetailPage(AdMetaInfo metaInfo, AdDisplayModel displayModel);
}
