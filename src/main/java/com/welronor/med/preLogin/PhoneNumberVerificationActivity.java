/*
 * Verifies a phone number with a six-digit one-time code. The expected code comes from the
 * launching intent or from the server, and the user types one digit per field, with focus moving
 * forward on entry and back on deletion. The fields can also be filled from a locally broadcast
 * SMS message. Verify compares the joined digits with the stored code before sending them to the
 * server, and the success dialog's button closes the screen. Network failures go through the base
 * activity's alert dialogs, whose retry callback re-runs the failed request by its request code.
 */
package com.welronor.med.preLogin;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.GetOtpResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ValidateOtpSmsResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneNumberVerificationActivity extends LMTBaseActivity {

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.edCode1)
    EditText edCode1;

    @BindView(R.id.edCode2)
    EditText edCode2;

    @BindView(R.id.edCode3)
    EditText edCode3;

    @BindView(R.id.edCode4)
    EditText edCode4;

    @BindView(R.id.edCode5)
    EditText edCode5;

    @BindView(R.id.edCode6)
    EditText edCode6;

    /**
     * Expected code, set from the "otp" extra or from the last successful get-OTP response. While
     * it is null no typed code equals it, so Verify only shows the toast.
     */
    String OTP;

    /**
     * Replaced in setValues by the "phoneNumber" extra; the same value is shown in the message and
     * sent with both API calls.
     */
    private String phoneNumber = "";

    /**
     * Request codes handed to the base activity's alert and success dialogs and passed back to
     * retryApiCall or onSuccessDialogClick, so they know which action to repeat or complete.
     */
    public static final int GET_OTP_API_CODE = 101;
    public static final int VALIDATE_OTP_API_CODE = 102;
    public static final int VALIDATE_OTP_SUCCESS_DIALOG_CODE = 201;
    public static final int RECEIVE_SMS_PERMISSION_CODE = 301;
    private boolean isClearing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_number_verification_activity);
        // Binding has to come before setValues and the listeners, which read the bound views.
        ButterKnife.bind(PhoneNumberVerificationActivity.this);
        setValues();
        setValueChangeListeners();
        // An "otp" extra supplies the expected code and no request is made; otherwise a
        // "phonenotverified" extra requests a fresh code; with neither, OTP stays null until
        // Resend succeeds.
        if (getIntent() != null && this.getIntent().hasExtra("otp")) {
            OTP = getIntent().getStringExtra("otp");
        } else if (getIntent() != null && this.getIntent().hasExtra("phonenotverified")) {
            callGetOtpApi();
        }
        // OtpSmsReceiver gets the OTP SMS only with this runtime permission; refused, the code is typed.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, RECEIVE_SMS_PERMISSION_CODE);
        }
    }

    @Override
    public void onResume() {
        // The receiver is live only between onResume and onPause, so messages broadcast with
        // action "otp" while the screen is paused are not delivered; onPause unregisters this same
        // instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Each watcher moves focus forward when its field has text and back when it is emptied, so
     * typing walks fields 1 to 6 and deleting walks back. Field 1 never moves back and field 6
     * never moves forward.
     */
    private void setValueChangeListeners() {
        edCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edCode1.getText().toString().length() > 0) {
                    changeFocusToNext(1);
                }
            }
        });

        edCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field, for example after its digit is deleted, sends focus back to
                // field 1.
                if (edCode2.getText().toString().length() > 0) {
                    changeFocusToNext(2);
                } else {
                    changeFocusToPrevious(2);
                }
            }
        });


        edCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edCode3.getText().toString().length() > 0) {
                    changeFocusToNext(3);
                } else {
                    changeFocusToPrevious(3);
                }
            }
        });

        edCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edCode4.getText().toString().length() > 0) {
                    changeFocusToNext(4);
                } else {
                    changeFocusToPrevious(4);
                }
            }
        });

        edCode5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edCode5.getText().toString().length() > 0) {
                    changeFocusToNext(5);
                } else {
                    changeFocusToPrevious(5);
                }
            }
        });

        edCode6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edCode6.getText().toString().length() > 0) {
                } else {
                    changeFocusToPrevious(6);
                }
            }
        });
    }

    /**
     * Maps a field number from 1 to 6 to the field after it; 6 and any out-of-range number leave
     * focus unchanged.
     */
    private void changeFocusToNext(int edittextNumber) {
        switch (edittextNumber) {
            case 1:
                edCode2.requestFocus();
                break;
            case 2:
                edCode3.requestFocus();
                break;
            case 3:
                edCode4.requestFocus();
                break;
            case 4:
                edCode5.requestFocus();
                break;
            case 5:
                edCode6.requestFocus();
                break;
            case 6:
                break;
            default:
                break;
        }
    }

    /**
     * Mirror of changeFocusToNext: 1 and out-of-range numbers do nothing, 2 to 6 focus the field
     * before.
     */
    private void changeFocusToPrevious(int edittextNumber) {
        switch (edittextNumber) {
            case 1:
                break;
            case 2:
                edCode1.requestFocus();
                break;
            case 3:
                edCode2.requestFocus();
                break;
            case 4:
                edCode3.requestFocus();
                break;
            case 5:
                edCode4.requestFocus();
                break;
            case 6:
                edCode5.requestFocus();
                break;
            default:
                break;
        }
    }

    private void setValues() {
        // With no extra this is null, and string concatenation shows it as "null" in the message.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        tvMessage.setText("MED will send an OTP to " + phoneNumber);
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @OnClick(R.id.tvResendOtp)
    public void tvResendOtpClick() {
        // A successful response replaces OTP, so only the most recently received code passes
        // Verify.
        callGetOtpApi();
    }

    @OnClick(R.id.tvVerify)
    public void tvVerifyClick() {
        // Joins the six fields in order; an empty field adds nothing, so digits 1, 2, 3, 4, 5 with
        // field 6 empty give "12345", one character short.
        String code = edCode1.getText().toString() + edCode2.getText().toString()
                + edCode3.getText().toString() + edCode4.getText().toString()
                + edCode5.getText().toString() + edCode6.getText().toString();
        // The server is called only when the typed code equals the stored one; a mismatch or a
        // null OTP shows a toast and sends nothing.
        if (code.equals(OTP)) {
            callValidateOtpApi();
        } else {
            Toast.makeText(PhoneNumberVerificationActivity.this, "Please check the OTP", Toast.LENGTH_SHORT).show();
        }

    }


    private void callGetOtpApi() {
        // cd and myProgressDialog belong to the base activity; the no-internet alert carries
        // GET_OTP_API_CODE so its retry comes back here.
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<GetOtpResponseModel> call = apiService.getOTP(phoneNumber);
                // Retrofit runs the request off the main thread and calls onResponse or onFailure
                // on the Android main thread, where the toasts and dialogs can be shown.
                call.enqueue(new Callback<GetOtpResponseModel>() {
                    @Override
                    public void onResponse(Call<GetOtpResponseModel> call, Response<GetOtpResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            // For an error HTTP status body() is null; the resulting
                            // NullPointerException is caught below and shows the server-error
                            // alert.
                            if (response.body().isSuccess()) {
                                OTP = response.body().getOtp();
                                Toast.makeText(PhoneNumberVerificationActivity.this, "OTP Sent", Toast.LENGTH_SHORT).show();
                            } else {
                                // Prefixing "" makes a null error print as "null" instead of
                                // throwing.
                                Toast.makeText(PhoneNumberVerificationActivity.this.getBaseContext(), "" + response.body().getError(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showServerErrorAlert(GET_OTP_API_CODE);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOtpResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(GET_OTP_API_CODE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(GET_OTP_API_CODE);
            }
        } else {
            showNoInternetAlert(GET_OTP_API_CODE);
        }
    }

    /**
     * Sends the digits currently in the fields, not OTP, so a code filled by the SMS receiver
     * reaches the server without the local comparison that Verify makes.
     */
    private void callValidateOtpApi() {
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                String otp = edCode1.getText().toString() + edCode2.getText().toString() +
                        edCode3.getText().toString() +
                        edCode4.getText().toString() +
                        edCode5.getText().toString() +
                        edCode6.getText().toString();
                Call<ValidateOtpSmsResponseModel> call = apiService.validateOTPSMS(phoneNumber, otp);
                call.enqueue(new Callback<ValidateOtpSmsResponseModel>() {
                    @Override
                    public void onResponse(Call<ValidateOtpSmsResponseModel> call, Response<ValidateOtpSmsResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            if (response.body().isSuccess()) {
                                // The dialog's button reports VALIDATE_OTP_SUCCESS_DIALOG_CODE to
                                // onSuccessDialogClick, which finishes the activity.
                                showRequestSuccessDialog("Congratulations!", "You have successfully verified your Mobile Number.", getString(R.string.ok), VALIDATE_OTP_SUCCESS_DIALOG_CODE);
                            } else {
                                Toast.makeText(PhoneNumberVerificationActivity.this.getBaseContext(), "" + response.body().getError(), Toast.LENGTH_SHORT).show();
                                InvalidatePreference();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PhoneNumberVerificationActivity.this.getBaseContext(), "Verification failed!", Toast.LENGTH_SHORT).show();
                            InvalidatePreference();
                        }
                    }

                    @Override
                    public void onFailure(Call<ValidateOtpSmsResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        // A transport failure here shows only a toast; the retryable alerts with
                        // VALIDATE_OTP_API_CODE come from the exception and no-internet paths.
                        Toast.makeText(PhoneNumberVerificationActivity.this.getBaseContext(), "Couldn't process your request.. Please try again later!", Toast.LENGTH_SHORT).show();
                        InvalidatePreference();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(VALIDATE_OTP_API_CODE);
                InvalidatePreference();
            }
        } else {
            showNoInternetAlert(VALIDATE_OTP_API_CODE);
            InvalidatePreference();
        }
    }

    /**
     * Called by the base activity when the user retries an alert; code is the request code that
     * alert was shown with, and any other code re-runs nothing here.
     */
    @Override
    public void retryApiCall(int code) {
        super.retryApiCall(code);
        switch (code) {
            case GET_OTP_API_CODE:
                callGetOtpApi();
                break;
            case VALIDATE_OTP_API_CODE:
                callValidateOtpApi();
                break;
        }
    }

    /**
     * Only the validation-success dialog closes the screen; other codes get just the base
     * behaviour.
     */
    @Override
    public void onSuccessDialogClick(int code) {
        super.onSuccessDialogClick(code);
        if (code == VALIDATE_OTP_SUCCESS_DIALOG_CODE) {
            finish();
        }
    }

    // Fills the six code fields from an incoming OTP message and validates it.
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Matches the action of the IntentFilter registered in onResume.
            if (action.equalsIgnoreCase("otp")) {
                String msg = intent.getStringExtra("message");
                // Messages without "Your OTP" are ignored.
                if (msg.contains("Your OTP")) {
                    msg = msg.replace("Your OTP is ", "");
                    // After the prefix is removed, splitting at every position except the start
                    // yields one string per character, e.g. "482913" becomes 4, 8, 2, 9, 1, 3.
                    String arr[] = msg.split("(?!^)");
                    // Each setText fires that field's watcher, so focus steps forward field by
                    // field and ends on field 6 before validation starts.
                    edCode1.setText(arr[0]);
                    edCode2.setText(arr[1]);
                    edCode3.setText(arr[2]);
                    edCode4.setText(arr[3]);
                    edCode5.setText(arr[4]);
                    edCode6.setText(arr[5]);
                    // Validates at once; the user does not need to tap Verify.
                    callValidateOtpApi();
                }
            }
        }
    };

    private void InvalidatePreference() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InvalidatePreference();
    }
}
