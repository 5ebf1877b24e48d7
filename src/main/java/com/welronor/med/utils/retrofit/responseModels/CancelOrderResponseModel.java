/*
 * Gson sets success from the reply, and it stays false if the key is absent.
 */
package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of order/setOrderStatus.
 */
public class CancelOrderResponseModel {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
