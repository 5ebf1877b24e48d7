/*
 * Wraps one ProgressDialog with a fixed wait message. Showing and hiding both check isShowing, so
 * repeated calls neither stack dialogs nor try to dismiss a hidden one.
 */
package com.welronor.med.utils.progress;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog per screen, shown while a request runs.
 */
public class MyProgressDialog {

    private ProgressDialog progressDialog;

    public MyProgressDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
    }

    /**
     * The cancelable flag is updated on every call, even when the dialog is already showing.
     */
    public void setProgress(boolean cancelable) {
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
