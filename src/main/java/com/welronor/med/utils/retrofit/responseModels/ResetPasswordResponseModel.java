package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/resetPassword.
 */
public class ResetPasswordResponseModel {
    private boolean success;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
