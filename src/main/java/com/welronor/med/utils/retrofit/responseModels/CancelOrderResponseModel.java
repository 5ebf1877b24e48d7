package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of order/setOrderStatus.
 */
public class CancelOrderResponseModel {
    private boolean success;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
