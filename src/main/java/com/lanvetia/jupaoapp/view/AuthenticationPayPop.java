package com.lanvetia.jupaoapp.view;

import android.app.Activity;

/**
 * The payment chooser (PayPop) for the real-name authentication fee: price is the fee shown, and
 * pay reports the chosen pay type with orderId.
 */
public class AuthenticationPayPop extends PayPop {

    public AuthenticationPayPop(Activity context, String orderId, String price) {
        super(context, orderId, price);
    }
}
