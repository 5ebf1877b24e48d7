package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of cart/addToCart.
 */
public class AddToCartResponseModel {
}
