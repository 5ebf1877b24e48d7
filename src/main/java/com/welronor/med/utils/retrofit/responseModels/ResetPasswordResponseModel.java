package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/resetPassword.
 */
public class ResetPasswordResponseModel {
}
