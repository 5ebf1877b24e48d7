/*
 * Gson sets both fields from the JSON; a field missing from the reply stays false or null.
 */
package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of cart/addToCart.
 */
public class AddToCartResponseModel {
    private boolean success;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
