package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/generateResetPasswordOTP; otp and key go back in users/resetPassword.
 */
public class GenerateResetPasswordOtpResponseModel {
    private boolean success;
    private String error;
    private String otp;
    private String key;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getOtp() {
        return otp;
    }

    public String getKey() {
        return key;
    }
}
