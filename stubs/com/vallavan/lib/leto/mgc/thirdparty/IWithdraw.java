// Small replacement of the Leto game SDK's third-party withdraw for this project: the host app
// withdraw handler.
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

public interface IWithdraw {

    void requestWithdraw(Context context, WithdrawRequest request);
}
