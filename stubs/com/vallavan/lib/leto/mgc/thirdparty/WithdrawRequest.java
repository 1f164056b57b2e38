// Small replacement of the Leto game SDK's third-party withdraw request for this project: a
// withdraw for the logged-in game user.
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

public class WithdrawRequest extends ThirdpartyRequest {

    public WithdrawRequest(Context context) {
        super(context);
    }
}
