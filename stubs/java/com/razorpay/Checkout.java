package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for Razorpay's checkout, a billing service that isn't rebuilt here (the served SDK opens
 * its own activity on Razorpay's servers, which nothing answers under Robolectric). It takes the
 * app's calls and answers every payment as not made: the activity that opened it hears
 * onPaymentError with PAYMENT_CANCELED, as when a user closes the checkout.
 */
public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
    }

    public void setImage(int image) {
    }

    /** The activity is the PaymentResultListener; it hears the answer after open returns. */
    public void open(Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(() ->
                ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, "Payment cancelled"));
    }
}
