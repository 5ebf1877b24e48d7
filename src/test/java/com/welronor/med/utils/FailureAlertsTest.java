package com.welronor.med.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.stubs.ApiStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shared alerts, on HomeFragment's categories request. */
public class FailureAlertsTest extends ScreenTestBase {

    private static AlertDialog alertSaying(String title) {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(screenText(alert.getWindow().getDecorView()).contains(title));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        return alert;
    }

    @Test
    public void retryRepeatsTheCallAfterNoInternetOrServerError() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = home();
        RecyclerView categories = home.findViewById(R.id.recyclerViewCategories);

        AlertDialog noInternet = alertSaying("No Internet Connection");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        pressOk();
        waitFor(() -> categories.getAdapter() != null);

        api.stop();
        home.findViewById(R.id.llHome).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != noInternet);
        alertSaying("Server Error");
        api = ApiStandIn.start(8089);
        pressOk();
        RecyclerView reloaded = home.findViewById(R.id.recyclerViewCategories);
        waitFor(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getItemCount() == 4);
    }
}
