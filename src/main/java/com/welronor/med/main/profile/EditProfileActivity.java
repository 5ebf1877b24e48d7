package com.welronor.med.main.profile;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.EditUserResponseModel;
import com.welronor.med.utils.retrofit.responseModels.UserDetailsResponseModel;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile form prefilled from the "Details" extra (the user details Home loaded). Saving sends
 * the form to users/editUser and flags Home to reload its drawer header.
 */
public class EditProfileActivity extends LMTBaseActivity implements Validator.ValidationListener {

    public static final int EDIT_USER_API_CODE = 106;

    @NotEmpty
    @BindView(R.id.edFirstName)
    EditText edFirstName;
    @NotEmpty
    @BindView(R.id.edLastName)
    EditText edLastName;
    @NotEmpty
    @BindView(R.id.edDay)
    EditText edDay;
    @NotEmpty
    @BindView(R.id.edMonth)
    EditText edMonth;
    @NotEmpty
    @BindView(R.id.edYear)
    EditText edYear;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.rbOther)
    RadioButton rbOther;

    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_activity);
        ButterKnife.bind(this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        setValues();
    }

    private void setValues() {
        // Home passes its details field, which is still null when users/details has not answered.
        UserDetailsResponseModel userDetailsResponseModel = (UserDetailsResponseModel) getIntent().getSerializableExtra("Details");
        if (userDetailsResponseModel == null) {
            return;
        }

        edFirstName.setText(userDetailsResponseModel.getData().getFirstName());
        edLastName.setText(userDetailsResponseModel.getData().getLastName());
        edDay.setText("" + userDetailsResponseModel.getData().getDOB_Day());
        edMonth.setText("" + userDetailsResponseModel.getData().getDOB_Month());
        edYear.setText("" + userDetailsResponseModel.getData().getDOB_Year());

        switch (userDetailsResponseModel.getData().getGender()) {
            case 2:
                rbFemale.setChecked(true);
                break;
            case 3:
                rbOther.setChecked(true);
                break;
            default:
                rbMale.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @OnClick(R.id.tvSave)
    public void tvSaveClick() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        callEditUserApi();
    }

    /**
     * 1 male, 2 female, 3 other, as Home reads it.
     */
    private String getSelectedGender() {
        if (rbFemale.isChecked()) {
            return "2";
        } else if (rbOther.isChecked()) {
            return "3";
        }
        return "1";
    }

    private RequestBody toTextPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void callEditUserApi() {
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);

                Map<String, RequestBody> params = new HashMap<>();
                params.put("token", toTextPart(appPrefes.getData(Constants.USER_TOKEN)));
                params.put("firstName", toTextPart(edFirstName.getText().toString()));
                params.put("lastName", toTextPart(edLastName.getText().toString()));
                params.put("DOB_Year", toTextPart(edYear.getText().toString()));
                params.put("DOB_Month", toTextPart(edMonth.getText().toString()));
                params.put("DOB_Day", toTextPart(edDay.getText().toString()));
                params.put("gender", toTextPart(getSelectedGender()));

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<EditUserResponseModel> call = apiService.editUser(params);
                call.enqueue(new Callback<EditUserResponseModel>() {
                    @Override
                    public void onResponse(Call<EditUserResponseModel> call, Response<EditUserResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            if (response.body().isSuccess()) {
                                // Home's onResume reloads the drawer header when this is set.
                                HomeActivity.isProfileUpdated = true;
                                Toast.makeText(EditProfileActivity.this, "Profile successfully updated", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(EditProfileActivity.this, "" + response.body().getError(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showServerErrorAlert(EDIT_USER_API_CODE);
                        }
                    }

                    @Override
                    public void onFailure(Call<EditUserResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(EDIT_USER_API_CODE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(EDIT_USER_API_CODE);
            }
        } else {
            showNoInternetAlert(EDIT_USER_API_CODE);
        }
    }

    @Override
    public void retryApiCall(int apiCode) {
        super.retryApiCall(apiCode);
        if (apiCode == EDIT_USER_API_CODE) {
            callEditUserApi();
        }
    }
}
