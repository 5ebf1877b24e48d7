package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/signup.
 */
public class SignUpResponseModel {
}
