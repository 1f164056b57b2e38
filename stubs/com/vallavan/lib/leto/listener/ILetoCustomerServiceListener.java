// Small replacement of the Leto game SDK's customer service listener for this project: what its
// caller hands in.
package com.vallavan.lib.leto.listener;

public interface ILetoCustomerServiceListener {

    void onCall();
}
