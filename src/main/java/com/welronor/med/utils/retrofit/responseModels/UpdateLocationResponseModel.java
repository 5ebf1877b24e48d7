package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/updateAddress.
 */
public class UpdateLocationResponseModel {
    private boolean success;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
