/*
 * Parsed login reply: a success flag, an error text and, for a successful login, the user's id,
 * session token, names, phone and a phone-verified flag that reads false when absent.
 */
package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/login.
 */
public class LoginResponseModel {
    private boolean success;
    private String error;
    private DataEntity data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String _id;
        /**
         * ScreenTestBase.logIn stores this as the session token, and putInCart and serverCart send
         * it back with later calls.
         */
        private String token;
        private String firstName;
        private String lastName;
        private String phone;
        private boolean phoneVerified;

        public String get_id() {
            return _id;
        }

        public String getToken() {
            return token;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isPhoneVerified() {
            return phoneVerified;
        }
    }
}
