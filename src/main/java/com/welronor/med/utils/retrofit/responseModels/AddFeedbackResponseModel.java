/*
 * Gson fills these fields from the reply; error carries the message to show when success is false.
 */
package com.welronor.med.utils.retrofit.responseModels;

/**
 * Reply of appfeedback/add.
 */
public class AddFeedbackResponseModel {
    private boolean success;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
