// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

public class PhoneUtils {

    /** Hides the middle digits: 13812345678 gives 138****5678. Numbers under 7 digits are returned as they are. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
