package com.lorviria.geti.Utils;

/**
 * Builds the form text that the payment gateway receives encrypted.
 */
public class ServiceUtility {

    /** The value, or "" for null. */
    public static Object chkNull(Object value) {
        return value == null ? "" : value;
    }

    /** One form pair with its separator: ("amount", "100.0") gives "amount=100.0&". */
    public static String addToPostParams(String param, String value) {
        return param + "=" + chkNull(value) + "&";
    }
}
