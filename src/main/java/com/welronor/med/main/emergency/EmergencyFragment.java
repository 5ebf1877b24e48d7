/*
 * Emergency screen with four cards, each offering a hotline number. A tap first checks the stored
 * user id: when it is present the fragment shows a confirm dialog tagged with that card's request
 * code, otherwise it opens the login screen. When the dialog's confirm button reports a code back,
 * the matching number is loaded into the phone dialer. The same number appears twice per card,
 * once as dialog text and once in the dial intent, so a change must touch both.
 */
package com.welronor.med.main.emergency;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.preLogin.LoginActivity;
import com.welronor.med.utils.AppPreferences;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTFragmentHelper;

public class EmergencyFragment extends LMTFragmentHelper {


    /**
     * Request codes tie each confirm dialog to its number; they must stay distinct so the switch
     * in onClickAlertOkButton picks the right one.
     */
    public static final int DIALOG_CALL_BLOOD_BANK_CODE = 100;
    public static final int DIALOG_CALL_FIRE_FORCE_CODE = 101;
    public static final int DIALOG_CALL_POLICE_CODE = 102;
    public static final int DIALOG_CALL_AMBULANCE_CODE = 103;

    public AppPreferences appPrefes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emergency_fragment, container, false);
        ButterKnife.bind(this, view);
        // Preferences are opened under the app-name string, so it reads the same store other
        // screens use with that name.
        appPrefes = new AppPreferences(getContext(), getResources().getString(R.string.app_name));
        return view;
    }


    @OnClick(R.id.cardViewBloodBank)
    public void cardViewBloodBankClick() {
        // A stored user id longer than one character counts as logged in; an id of length 0 or 1
        // sends the user to login.
        if (appPrefes.getData(Constants.USER_ID).length() > 1) {
            showAlertDialog(getContext(), "Emergency Call", "1910", "Call", "Cancel", DIALOG_CALL_BLOOD_BANK_CODE);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @OnClick(R.id.cardViewFireForce)
    public void cardViewFireForceClick() {
        if (appPrefes.getData(Constants.USER_ID).length() > 1) {
            showAlertDialog(getContext(), "Emergency Call", "101", "Call", "Cancel", DIALOG_CALL_FIRE_FORCE_CODE);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @OnClick(R.id.cardViewPolice)
    public void cardViewPoliceClick() {
        if (appPrefes.getData(Constants.USER_ID).length() > 1) {
            showAlertDialog(getContext(), "Emergency Call", "100", "Call", "Cancel", DIALOG_CALL_POLICE_CODE);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @OnClick(R.id.cardViewAmbulance)
    public void cardViewAmbulanceClick() {
        if (appPrefes.getData(Constants.USER_ID).length() > 1) {
            showAlertDialog(getContext(), "Emergency Call", "102", "Call", "Cancel", DIALOG_CALL_AMBULANCE_CODE);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Runs the base handling first, then dials by code; a code not listed here falls through with
     * no action.
     */
    @Override
    public void onClickAlertOkButton(int code) {
        super.onClickAlertOkButton(code);
        switch (code) {
            case DIALOG_CALL_BLOOD_BANK_CODE:
                // ACTION_DIAL only opens the dialer prefilled with the number; the user must still
                // press call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "1910", null));
                startActivity(callIntent);
                break;
            case DIALOG_CALL_FIRE_FORCE_CODE:
                Intent callIntent1 = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "101", null));
                startActivity(callIntent1);
                break;
            case DIALOG_CALL_POLICE_CODE:
                Intent callIntent2 = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "100", null));
                startActivity(callIntent2);
                break;
            case DIALOG_CALL_AMBULANCE_CODE:
                Intent callIntent3 = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "102", null));
                startActivity(callIntent3);
                break;
        }
    }
}
