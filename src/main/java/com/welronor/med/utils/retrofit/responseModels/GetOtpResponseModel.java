/*
 * Parsed OTP reply: a success flag, an error text and the OTP itself, each false or null when
 * absent.
 */
package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/getOTP.
 */
public class GetOtpResponseModel {
    private boolean success;
    private String error;
    private String otp;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getOtp() {
        return otp;
    }
}
