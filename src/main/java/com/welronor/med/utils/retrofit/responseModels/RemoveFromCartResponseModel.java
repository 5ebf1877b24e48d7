/*
 * Parsed reply with only a success flag, false when the reply omits it.
 */
package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of cart/removeItemFromCart.
 */
public class RemoveFromCartResponseModel {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
