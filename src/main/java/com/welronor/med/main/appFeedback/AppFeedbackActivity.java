package com.welronor.med.main.appFeedback;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.AddFeedbackResponseModel;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Star rating and feedback text for the app, sent to appfeedback/add for the stored user. The
 * thank-you dialog closes the screen.
 */
public class AppFeedbackActivity extends LMTBaseActivity implements Validator.ValidationListener {

    public static final int SEND_FEEDBACK_API_CODE = 112;
    public static final int SEND_FEEDBACK_SUCCESS_CODE = 202;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @NotEmpty
    @BindView(R.id.edFeedback)
    EditText edFeedback;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_feedback_activity);
        ButterKnife.bind(this);

        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @OnClick(R.id.tvSubmit)
    public void tvSubmitClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        callSendFeedbackApi();
    }

    private void callSendFeedbackApi() {
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<AddFeedbackResponseModel> call = apiService.sendFeedback(appPrefes.getData(Constants.USER_ID),
                        edFeedback.getText().toString(),
                        "" + (int) ratingBar.getRating());
                call.enqueue(new Callback<AddFeedbackResponseModel>() {
                    @Override
                    public void onResponse(Call<AddFeedbackResponseModel> call, Response<AddFeedbackResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            if (response.body().isSuccess()) {
                                showRequestSuccessDialog("Thank you", "Your feedback has been sent. It helps us improve MED.", "OK", SEND_FEEDBACK_SUCCESS_CODE);
                            } else {
                                Toast.makeText(AppFeedbackActivity.this, "" + response.body().getError(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showServerErrorAlert(SEND_FEEDBACK_API_CODE);
                        }
                    }

                    @Override
                    public void onFailure(Call<AddFeedbackResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(SEND_FEEDBACK_API_CODE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(SEND_FEEDBACK_API_CODE);
            }
        } else {
            showNoInternetAlert(SEND_FEEDBACK_API_CODE);
        }
    }

    @Override
    public void retryApiCall(int apiCode) {
        super.retryApiCall(apiCode);
        if (apiCode == SEND_FEEDBACK_API_CODE) {
            callSendFeedbackApi();
        }
    }

    @Override
    public void onSuccessDialogClick(int code) {
        super.onSuccessDialogClick(code);
        if (code == SEND_FEEDBACK_SUCCESS_CODE) {
            finish();
        }
    }
}
