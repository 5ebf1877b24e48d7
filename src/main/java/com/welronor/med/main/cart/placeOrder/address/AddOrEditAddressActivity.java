/*
 * Lets the user enter or change a delivery address, and submits it only when its pin code is one
 * the server lists. onCreate reads the "Page Function" extra and, in edit mode, prefills the
 * fields from the "Details" extra. It then requests the served locations, whose pin codes fill
 * availablePinCodes and the pin field's suggestions. Saving runs the field validator; if that
 * passes and the pin is in availablePinCodes, every field goes to the update endpoint, and a miss
 * shows a dialog whose button closes the screen. A successful update copies the fields into
 * preferences and closes the screen, while a failure brings a retry through retryApiCall with the
 * matching code.
 */
package com.welronor.med.main.cart.placeOrder.address;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.GetLocationsResponseModel;
import com.welronor.med.utils.retrofit.responseModels.UpdateLocationResponseModel;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOrEditAddressActivity extends LMTBaseActivity implements Validator.ValidationListener  {
    /**
     * Codes passed to the base class alerts and dialogs; retryApiCall and onSuccessDialogClick
     * switch on them to pick the request to repeat or the dialog to act on, so they must stay
     * distinct within this screen.
     */
    public static final int ADD_ADDRESS_API_CODE = 114;
    public static final int EDIT_ADDRESS_API_CODE = 115;
    public static final int GET_ADDRESS_API_CODE = 116;
    public static final int DIALOG_NO_PIN_CODE = 117;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @NotEmpty
    @BindView(R.id.edBuilding)
    EditText edBuilding;
    @NotEmpty
    @BindView(R.id.edStreet)
    EditText edStreet;
    @NotEmpty
    @BindView(R.id.edLandMark)
    EditText edLandMark;
    @NotEmpty
    @BindView(R.id.edCity)
    EditText edCity;
    @NotEmpty
    @BindView(R.id.edState)
    EditText edState;
    /**
     * Gets its suggestions from availablePinCodes once the locations call succeeds; the user can
     * still type any text.
     */
    @BindView(R.id.edPin)
    AutoCompleteTextView edPin;

    /**
     * Overwritten in onCreate from the extra; only the exact text "Edit Address" turns on prefill
     * and pin selection, and any other value behaves as adding.
     */
    private String pageFunction = "Add Address";
    private Validator validator;
    /**
     * Address to edit; it stays null when adding, so it is read only behind an "Edit Address"
     * check.
     */
    private GetLocationsResponseModel.AddressEntity addressEntity;
    /**
     * Pin codes from the locations response, in response order. It is empty until that call
     * succeeds, so saving before then always shows the no-service dialog.
     */
    private ArrayList<String> availablePinCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_or_edit_address_activity);
        ButterKnife.bind(this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        // Callers pass either "Add Address" or "Edit Address" under this key; the value is
        // dereferenced at once, so the extra is required.
        pageFunction = getIntent().getStringExtra("Page Function");

        // The fields are filled before the locations call so that addressEntity is already set
        // when the response compares pin codes against it.
        if(pageFunction.equals("Edit Address")){
            setValues();
        }

        callGetLocationsApi();

    }

    private void setValues() {
        // The "Details" extra must hold a GetLocationsResponseModel.AddressEntity, or the cast
        // throws.
        addressEntity = (GetLocationsResponseModel.AddressEntity)getIntent().getExtras().get("Details");

        tvTitle.setText("Edit Address");
        edBuilding.setText(addressEntity.getBuildingName());
        edStreet.setText(addressEntity.getStreet());
        edLandMark.setText(addressEntity.getLandMark());
        edCity.setText(addressEntity.getCity());
        edState.setText(addressEntity.getState());
        // The prefilled pin must still appear in availablePinCodes at save time, or the edit is
        // refused with the no-service dialog.
        edPin.setText(addressEntity.getPincode());
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }
    @OnClick(R.id.tvSave)
    public void tvSaveClick() {
        // Runs the @NotEmpty checks; the result arrives through onValidationSucceeded or
        // onValidationFailed, not as a return value.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Exact, case-sensitive match: with the list holding "12345", typing "12345 " with a
        // trailing space fails and shows the dialog.
        if (availablePinCodes.contains(edPin.getText().toString())) {
            // Adding and editing both go through the update call
            if (pageFunction.equals("Edit Address")) {
                callEditLocationsApi();
            } else {
                callEditLocationsApi();
            }
        } else {
            // DIALOG_NO_PIN_CODE makes the dialog's button finish the screen through
            // onSuccessDialogClick, so nothing is sent or saved.
            showRequestSuccessDialog("Sorry!",
                    "We sincerely apologise as we have not availed our services to be delivered to the specified location. Please try entering any other location if possible.",
                    "Okay", DIALOG_NO_PIN_CODE);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets its own message, and EditText fields show it inline, so the user
        // sees every blank field at once.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                // Reached only for a view that is not an EditText; the five annotated fields here
                // are all EditText.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void callGetLocationsApi(){
        // cd, myProgressDialog and appPrefes come from the base class. With no connection, the
        // alert is tagged GET_ADDRESS_API_CODE so that retryApiCall can route back here.
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);
                // Sends the stored user token and an empty second argument; the call runs
                // asynchronously, and its callbacks arrive after onCreate has returned.
                ApiClient.getClient().create(ApiInterface.class)
                        .getLocation(appPrefes.getData(Constants.USER_TOKEN), "")
                        .enqueue(new Callback<GetLocationsResponseModel>() {
                            public void onResponse(@NonNull Call<GetLocationsResponseModel> call, @NonNull Response<GetLocationsResponseModel> response) {
                                myProgressDialog.dismissProgress();

                                try {
                                    // A refusal or a missing body leaves the pin list as it was and
                                    // offers a retry.
                                    if (response.body().isSuccess()) {
                                        // Index of the response entry whose pin equals the address
                                        // being edited. It stays -1 when adding or when nothing
                                        // matches, and with duplicate pins the last match wins.
                                        int setSelection = -1;
                                        for(int i = 0; i < response.body().getData().size(); i++){
                                            availablePinCodes.add(response.body().getData().get(i).getPincode());

                                            // The mode is checked first so that addressEntity,
                                            // which is null when adding, is read only in edit
                                            // mode.
                                            if(pageFunction.equals("Edit Address") && addressEntity.getPincode().equals(response.body().getData().get(i).getPincode())){
                                                setSelection = i;
                                            }
                                        }
                                        // Wraps availablePinCodes with the simple_spinner_item row
                                        // layout to serve as the pin field's suggestion source.
                                        SpinnerAdapter adapter = new SpinnerAdapter(
                                                getApplicationContext(),
                                                R.layout.simple_spinner_item, availablePinCodes);
                                        edPin.setAdapter(adapter);

                                        if(pageFunction.equals("Edit Address")){
                                            // Passes the matched index, or -1 when nothing
                                            // matched; this affects only the suggestion popup, not
                                            // the pin text set in setValues.
                                            edPin.setListSelection(setSelection);
                                        }
                                    } else {
                                        // A body that reports failure shows the server alert
                                        // tagged GET_ADDRESS_API_CODE, which routes a retry back
                                        // to this method.
                                        showServerErrorAlert(GET_ADDRESS_API_CODE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showServerErrorAlert(GET_ADDRESS_API_CODE);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<GetLocationsResponseModel> call, @NonNull Throwable t) {
                                // The progress dialog is dismissed at the start of each ending
                                // path (response, failure and the outer catch), so it does not
                                // stay up after the call ends.
                                myProgressDialog.dismissProgress();

                                System.out.println("t.toString : " + t.toString());
                                showServerErrorAlert(GET_ADDRESS_API_CODE);
                            }
                        });

            } catch (Exception e) {
                // Covers exceptions thrown while building or enqueueing the call, before any
                // callback, so the progress dialog shown just above is dismissed here.
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(GET_ADDRESS_API_CODE);
            }
        } else {
            showNoInternetAlert(GET_ADDRESS_API_CODE);
        }
    }

    /**
     * Serves both adding and editing; the field texts are read when the request is built, so a
     * retry resends whatever the fields hold at that moment.
     */
    private void callEditLocationsApi(){
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);
                // Arguments are positional: token, user id, then building, street, landmark, city,
                // state and pin, in the order updateAddress declares them.
                ApiClient.getClient().create(ApiInterface.class)
                        .updateAddress(appPrefes.getData(Constants.USER_TOKEN),
                                appPrefes.getData(Constants.USER_ID),
                                edBuilding.getText().toString(),
                                edStreet.getText().toString(),
                                edLandMark.getText().toString(),
                                edCity.getText().toString(),
                                edState.getText().toString(),
                                edPin.getText().toString())
                        .enqueue(new Callback<UpdateLocationResponseModel>() {
                            public void onResponse(@NonNull Call<UpdateLocationResponseModel> call, @NonNull Response<UpdateLocationResponseModel> response) {
                                myProgressDialog.dismissProgress();

                                try {
                                    if (response.body().isSuccess()) {
                                        // On success the six values become the saved address that
                                        // SavedAddressListActivity rebuilds from these same
                                        // preference keys; the field texts are read again here, at
                                        // response time.
                                        appPrefes.SaveData(Constants.USER_ADDRESS_CITY, edCity.getText().toString());
                                        appPrefes.SaveData(Constants.USER_ADDRESS_STATE, edState.getText().toString());
                                        appPrefes.SaveData(Constants.USER_ADDRESS_STREET, edStreet.getText().toString());
                                        appPrefes.SaveData(Constants.USER_ADDRESS_BUILDING, edBuilding.getText().toString());
                                        appPrefes.SaveData(Constants.USER_ADDRESS_LANDMARK, edLandMark.getText().toString());
                                        appPrefes.SaveData(Constants.USER_ADDRESS_PINCODE, edPin.getText().toString());

                                        Toast.makeText(AddOrEditAddressActivity.this, "Address successfully updated", Toast.LENGTH_SHORT).show();
                                        // When this screen was opened from
                                        // SavedAddressListActivity, finishing triggers that
                                        // screen's onResume, which redraws the list from these
                                        // preferences.
                                        finish();
                                    }else{
                                        // A refused update keeps the screen open with the fields
                                        // intact and shows only a short toast, with no retry
                                        // alert.
                                        Toast.makeText(AddOrEditAddressActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A missing body or any error in the success path lands here
                                    // and offers a retry tagged EDIT_ADDRESS_API_CODE.
                                    showServerErrorAlert(EDIT_ADDRESS_API_CODE);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<UpdateLocationResponseModel> call, @NonNull Throwable t) {
                                myProgressDialog.dismissProgress();

                                System.out.println("t.toString : " + t.toString());

                                showServerErrorAlert(EDIT_ADDRESS_API_CODE);

                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(EDIT_ADDRESS_API_CODE);
            }
        } else {
            showNoInternetAlert(EDIT_ADDRESS_API_CODE);
        }
    }

    private void callRequestNewPinApi(){
        if (cd.isConnectingToInternet()) {
        } else {
            showNoInternetAlert(EDIT_ADDRESS_API_CODE);
        }
    }

    @Override
    public void retryApiCall(int callingApiCode) {
        super.retryApiCall(callingApiCode);

        switch (callingApiCode){
            case GET_ADDRESS_API_CODE:
                callGetLocationsApi();
                break;
            case ADD_ADDRESS_API_CODE:break;
            case EDIT_ADDRESS_API_CODE:
                callEditLocationsApi();
                break;
            case DIALOG_NO_PIN_CODE:break;
        }
    }
    @Override
    public void onSuccessDialogClick(int dialogId) {
        // Only the no-service dialog closes the screen; any other dialog id gets just the base
        // behaviour.
        super.onSuccessDialogClick(dialogId);

        switch (dialogId){
            case DIALOG_NO_PIN_CODE:finish();break;
        }
    }

}
