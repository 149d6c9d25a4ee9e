package com.lorviria.geti.dto;

/**
 * Reply of the OTP request; callers only check the HTTP code and that a body arrived.
 */
public class OtpResponse {

}
