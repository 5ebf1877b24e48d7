package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of location/addLocation.
 */
public class AddLocationResponseModel {
}
