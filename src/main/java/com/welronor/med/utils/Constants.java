/*
 * Holds the server root that Retrofit and image paths build on, and the preference keys under
 * which user and address details are stored.
 */
package com.welronor.med.utils;

/**
 * Preference keys and the API address.
 */
public class Constants {
    /**
     * Retrofit requires the base to end in a slash, since relative endpoint paths are resolved
     * against it.
     */
    public static final String BASE_URL = "http://localhost:8089/";
    public static final String PRODUCTS_IMAGE_URL = BASE_URL + "images/";

    public static final String USER_ID = "user_id";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_FIRST_NAME = "user_first_name";
    public static final String USER_LAST_NAME = "user_last_name";
    public static final String USER_ADDRESS_CITY = "user_address_city";
    public static final String USER_ADDRESS_STATE = "user_address_state";
    public static final String USER_ADDRESS_STREET = "user_address_street";
    public static final String USER_ADDRESS_BUILDING = "user_address_building";
    public static final String USER_ADDRESS_LANDMARK = "user_address_landmark";
    public static final String USER_ADDRESS_PINCODE = "user_address_pincode";
}
