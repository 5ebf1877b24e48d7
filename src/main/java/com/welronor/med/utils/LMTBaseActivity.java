/*
 * Gives each screen a preferences store named after the app, a connectivity checker and a progress
 * dialog, all built in onCreate, so subclasses may use them only after calling super.onCreate. It
 * also shows the shared dialogs, each of which carries an int code. The positive button hands that
 * code to one of three hooks that do nothing here, for subclasses to override. Retry alerts call
 * retryApiCall, plain alerts call onClickAlertOkButton, and the success dialog calls
 * onSuccessDialogClick.
 */
package com.welronor.med.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;

import com.welronor.med.R;
import com.welronor.med.utils.progress.MyProgressDialog;

import java.util.List;

/**
 * Base of every activity: preferences, connectivity check, progress dialog and the shared alerts.
 * The code given to an alert comes back through retryApiCall, onClickAlertOkButton or
 * onSuccessDialogClick.
 */
public class LMTBaseActivity extends AppCompatActivity {

    protected AppPreferences appPrefes;
    protected ConnectionDetector cd;
    protected MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the app name as the file name gives every activity the same preferences file, so
        // values saved on one screen can be read on another.
        appPrefes = new AppPreferences(this, getString(R.string.app_name));
        cd = new ConnectionDetector(this);
        myProgressDialog = new MyProgressDialog(this);
    }

    /**
     * The negative button only closes the dialog; no hook runs for it.
     */
    public void showAlertDialog(String title, String message, String okText, String cancelText, final int code) {
        new AlertDialog.Builder(this)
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

    public void showServerErrorAlert(int code) {
        showRetryAlert("Server Error", "Something went wrong on the server. Please try again.", code);
    }

    public void showNoInternetAlert(int code) {
        showRetryAlert("No Internet Connection", "Please check your internet connection and try again.", code);
    }

    /**
     * Server and network errors share this dialog and differ only in title and text; Cancel leaves
     * the screen as it is.
     */
    private void showRetryAlert(String title, String message, final int code) {
        new AlertDialog.Builder(this)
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
     * Back and outside taps do not close this dialog, so its button is the way out, and that
     * button runs the hook.
     */
    public void showRequestSuccessDialog(String title, String message, String buttonText, final int code) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSuccessDialogClick(code);
                    }
                })
                .show();
    }

    /**
     * Saripaar's failure callback for the forms that implement Validator.ValidationListener: each
     * error goes on its EditText, or in a toast for any other view.
     */
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // The collated message joins the messages of every failed rule on that view.
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * These hooks are empty so that a subclass overrides only the ones its dialogs use, switching
     * on the code it passed.
     */
    public void retryApiCall(int code) {
    }

    public void onClickAlertOkButton(int code) {
    }

    public void onSuccessDialogClick(int code) {
    }
}
