// Small replacement of the Leto game SDK's message listener for this project: what its caller hands
// in.
package com.vallavan.lib.leto.api.mgc;

public interface IMGCMessageListener {

    void onMGCMessageReceived(String event, Object data);
}
