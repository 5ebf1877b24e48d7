/*
 * Parsed reply with just a success flag, false if the reply omits it.
 */
package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/updateAddress.
 */
public class UpdateLocationResponseModel {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
