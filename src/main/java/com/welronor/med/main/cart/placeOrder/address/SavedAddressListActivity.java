/*
 * Shows the user's single saved address, rebuilt from preferences on each resume, or the add
 * button when no address is stored. Rows report taps through AddressClickInterface. Edit opens
 * AddOrEditAddressActivity with the address as the "Details" extra, delete blanks the six stored
 * fields and empties the list, and a plain tap closes the screen. Adding opens the same editor in
 * add mode, and onResume shows the result on return.
 */
package com.welronor.med.main.cart.placeOrder.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.responseModels.GetLocationsResponseModel;

import java.util.ArrayList;
import java.util.List;

public class SavedAddressListActivity extends LMTBaseActivity implements AddressClickInterface{
    /**
     * Code handled in retryApiCall; it re-reads preferences, as no request is made.
     */
    public static final int GET_ADDRESS_API_CODE = 113;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.addAddress)
    ImageView addAddress;

    /**
     * Holds this activity, which is passed to each adapter as the row callback.
     */
    private AddressClickInterface addressClickInterface;
    /**
     * Holds at most one entry, the address rebuilt from preferences; it is set only when a city is
     * stored.
     */
    private List<GetLocationsResponseModel.AddressEntity> addressEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_address_list_activity);
        ButterKnife.bind(this);

        addressClickInterface = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows what AddOrEditAddressActivity saved before it finished.
        callGetLocationsApi();
    }

    @OnClick(R.id.addAddress)
    public void addAddressClick() {
        Intent intent = new Intent(getApplicationContext(), AddOrEditAddressActivity.class);
        intent.putExtra("Page Function", "Add Address");
        startActivity(intent);
    }
    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @Override
    public void onClickAddress(int postion) {
        finish();
    }
    @Override
    public void onClickEdit(int postion) {
        Intent intent = new Intent(getApplicationContext(), AddOrEditAddressActivity.class);
        intent.putExtra("Page Function", "Edit Address");
        // The list holds a single entry, so the position is 0 and picks that entry.
        intent.putExtra("Details", addressEntities.get(postion));
        startActivity(intent);
    }
    @Override
    public void onClickDelete(int postion) {
        // Clears only the stored address fields, then hides the list and shows the add button
        // again. On the next resume the empty city leaves the screen as it is.
        appPrefes.SaveData(Constants.USER_ADDRESS_CITY, "");
        appPrefes.SaveData(Constants.USER_ADDRESS_PINCODE, "");
        appPrefes.SaveData(Constants.USER_ADDRESS_STATE, "");
        appPrefes.SaveData(Constants.USER_ADDRESS_BUILDING, "");
        appPrefes.SaveData(Constants.USER_ADDRESS_LANDMARK, "");
        appPrefes.SaveData(Constants.USER_ADDRESS_STREET, "");
        addAddress.setVisibility(View.VISIBLE);
        listView.setAdapter(null);
    }

    private void setListView() {
        SavedAddressListAdapter savedAddressListAdapter = new SavedAddressListAdapter(
                getApplicationContext(),
                addressEntities,
                addressClickInterface);
        listView.setAdapter(savedAddressListAdapter);
    }

    // The saved address is read from preferences, not from the server
    private void callGetLocationsApi(){
        // A stored city is the test for having an address; with an empty city nothing changes, and
        // the add button keeps its current visibility.
        if(!appPrefes.getData(Constants.USER_ADDRESS_CITY).equals("")) {
            addAddress.setVisibility(View.GONE);
            addressEntities = new ArrayList<>();

            // Built from the six preference keys that AddOrEditAddressActivity writes after a
            // successful update.
            GetLocationsResponseModel.AddressEntity addressEntity = new GetLocationsResponseModel.AddressEntity();
            addressEntity.setCity(appPrefes.getData(Constants.USER_ADDRESS_CITY));
            addressEntity.setPincode(appPrefes.getData(Constants.USER_ADDRESS_PINCODE));
            addressEntity.setState(appPrefes.getData(Constants.USER_ADDRESS_STATE));
            addressEntity.setBuildingName(appPrefes.getData(Constants.USER_ADDRESS_BUILDING));
            addressEntity.setLandMark(appPrefes.getData(Constants.USER_ADDRESS_LANDMARK));
            addressEntity.setStreet(appPrefes.getData(Constants.USER_ADDRESS_STREET));
            addressEntities.add(addressEntity);
            
            // A new adapter is created each time, replacing any earlier one.
            setListView();
        }
    }

    @Override
    public void retryApiCall(int callingApiCode) {
        super.retryApiCall(callingApiCode);

        switch (callingApiCode){
            case GET_ADDRESS_API_CODE:
                callGetLocationsApi();
                break;
        }
    }

}
