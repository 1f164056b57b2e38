// Small replacement of the Leto game SDK's phone number check for this project: an 11-digit mobile
// number starting with 1.
package com.pelnefen.game.base.util;

public class PhoneUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
