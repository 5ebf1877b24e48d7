package com.welronor.med.utils.retrofit.requestModels;

/**
 * One cart line, sent as a JSON string in the "product" field of cart/addToCart.
 */
public class AddToCartRequestModel {
    private String product;
    private int count;

    public void setProduct(String product) {
        this.product = product;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
