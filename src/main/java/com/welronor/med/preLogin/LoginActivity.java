/*
 * Logs a user in with phone and password. A tap on login runs the Saripaar validator over the two
 * @NotEmpty fields, and only its success callback sends the request; failures are shown by the
 * base class's onValidationFailed. The request posts a JSON body behind a non-cancelable progress
 * dialog and handles the reply on the main thread. Every error path ends in a retry alert tagged
 * LOGIN_API_CODE, and its Retry button comes back through retryApiCall to repeat the request with
 * whatever the fields hold at that moment.
 */
package com.welronor.med.preLogin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.welronor.med.R;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.LoginResponseModel;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone and password login. A verified login is stored in preferences and leads to a fresh,
 * signed-in Home; an unverified phone goes to phone verification without storing anything.
 */
public class LoginActivity extends LMTBaseActivity implements Validator.ValidationListener {

    /**
     * This tag is passed to the shared alerts so that retryApiCall can tell this request's retries
     * apart from others.
     */
    public static final int LOGIN_API_CODE = 100;

    @NotEmpty
    @BindView(R.id.edPhone)
    EditText edPhone;
    @NotEmpty
    @BindView(R.id.edPassword)
    EditText edPassword;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);

        // The validator reports to this activity's onValidationSucceeded and to the
        // onValidationFailed it inherits.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @OnClick(R.id.tvLogin)
    public void tvLoginClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        callLoginApi();
    }

    private void callLoginApi() {
        // Without a network the request is not attempted, and the no-internet alert offers the
        // same retry path.
        if (cd.isConnectingToInternet()) {
            try {
                // Passing false makes the dialog non-cancelable, so the user cannot back out while
                // the call is in flight; every outcome below dismisses it.
                myProgressDialog.setProgress(false);

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", edPhone.getText().toString());
                jsonObject.addProperty("password", edPassword.getText().toString());
                // The body is the serialized object, in the form {"phone":…,"password":…}, with
                // the field text sent as typed.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<LoginResponseModel> call = apiService.loginApi("application/json", body);
                call.enqueue(new Callback<LoginResponseModel>() {
                    @Override
                    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            // For a non-2xx reply Retrofit gives a null body, so this line throws
                            // and the catch below shows the server error alert; the same happens
                            // if data is absent.
                            if (response.body().isSuccess()) {
                                LoginResponseModel.DataEntity data = response.body().getData();
                                if (data.isPhoneVerified()) {
                                    appPrefes.SaveData(Constants.USER_ID, "" + data.get_id());
                                    appPrefes.SaveData(Constants.USER_TOKEN, data.getToken());
                                    appPrefes.SaveData(Constants.USER_FIRST_NAME, data.getFirstName());
                                    appPrefes.SaveData(Constants.USER_LAST_NAME, data.getLastName());

                                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    // Clearing the task removes this screen and everything under
                                    // it, so Back from Home cannot return to the login flow.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Nothing is stored: after verification the user logs in again
                                    // from this screen.
                                    Intent intent = new Intent(LoginActivity.this, PhoneNumberVerificationActivity.class);
                                    // The verification screen gets the phone as the server
                                    // returned it, not as it was typed.
                                    intent.putExtra("phonenotverified", true);
                                    intent.putExtra("phoneNumber", data.getPhone());
                                    startActivity(intent);
                                }
                            } else {
                                // Prefixing "" turns a null error into the text "null" instead of
                                // failing.
                                Toast.makeText(LoginActivity.this, "" + response.body().getError(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showServerErrorAlert(LOGIN_API_CODE);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(LOGIN_API_CODE);
                    }
                });
            } catch (Exception e) {
                // This catches failures while building or enqueuing the request, which happen
                // before any callback runs, so the dialog must be dismissed here.
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(LOGIN_API_CODE);
            }
        } else {
            showNoInternetAlert(LOGIN_API_CODE);
        }
    }

    @Override
    public void retryApiCall(int apiCode) {
        super.retryApiCall(apiCode);
        // Only this screen's own code triggers the login again; other codes are ignored.
        if (apiCode == LOGIN_API_CODE) {
            callLoginApi();
        }
    }
}
