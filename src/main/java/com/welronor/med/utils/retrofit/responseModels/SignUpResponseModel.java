package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of users/signup.
 */
public class SignUpResponseModel {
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
        private String phone;

        public String get_id() {
            return _id;
        }

        public String getPhone() {
            return phone;
        }
    }
}
