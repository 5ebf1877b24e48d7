/*
 * Fragment counterpart of the activity's dialog helpers. Each method takes the Context to build
 * the dialog in, and the positive button passes the given code to retryApiCall or
 * onClickAlertOkButton. Both hooks are empty here, for subclasses to override.
 */
package com.welronor.med.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * Base of every fragment: the shared alerts. The code given to an alert comes back through
 * retryApiCall or onClickAlertOkButton.
 */
public class LMTFragmentHelper extends Fragment {

    /**
     * The context must be able to host a dialog, such as the fragment's activity.
     */
    public void showAlertDialog(Context context, String title, String message, String okText, String cancelText, final int code) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickAlertOkButton(code);
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }

    public void showServerErrorAlert(Context context, int code) {
        showRetryAlert(context, "Server Error", "Something went wrong on the server. Please try again.", code);
    }

    public void showNoInternetAlert(Context context, int code) {
        showRetryAlert(context, "No Internet Connection", "Please check your internet connection and try again.", code);
    }

    /**
     * Server and network failures share this dialog; Cancel just closes it and runs no hook.
     */
    private void showRetryAlert(Context context, String title, String message, final int code) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryApiCall(code);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Left empty so that fragments override only the hooks they use, telling requests apart by
     * their code.
     */
    public void retryApiCall(int code) {
    }

    public void onClickAlertOkButton(int code) {
    }
}
