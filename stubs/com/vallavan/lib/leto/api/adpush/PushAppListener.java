// Small replacement of the Leto game SDK's push app listener for this project: the result of a
// pushed app.
package com.vallavan.lib.leto.api.adpush;

public interface PushAppListener {

    void onResult(int result);
}
