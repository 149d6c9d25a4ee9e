package com.razorpay;

/**
 * Stand-in for Razorpay's callback interface (see Checkout): what an activity that opens checkout
 * hears about the payment.
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
