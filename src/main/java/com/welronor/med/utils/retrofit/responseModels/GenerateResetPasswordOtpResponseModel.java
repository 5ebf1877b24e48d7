package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/generateResetPasswordOTP.
 */
public class GenerateResetPasswordOtpResponseModel {
}
