package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of location/addLocation.
 */
public class AddLocationResponseModel {
    private boolean success;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
