/*
 * Robolectric tests cover the saved address list and the add or edit form: required field errors,
 * saving to prefs and the server, edit, delete, retries when pin codes fail to load, and a pin
 * outside the service area. The list activity keeps a controller, so pause and resume can refresh
 * it after each save. fill is shared by the save paths.
 */
package com.welronor.med.main.cart.placeOrder.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.stubs.ApiStandIn;
import com.welronor.med.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends ScreenTestBase {

    private static void fill(AddOrEditAddressActivity form, String pin) {
        // The pin field's adapter is set only once the form has loaded pin codes, so fill waits
        // for it before typing and pressing Save.
        waitFor(() -> form.edPin.getAdapter() != null);
        form.edBuilding.setText("Rose Villa");
        form.edStreet.setText("MG Road");
        form.edLandMark.setText("Near Park");
        form.edCity.setText("Kochi");
        form.edState.setText("Kerala");
        form.edPin.setText(pin);
        click(form, R.id.tvSave);
    }

    @Test
    public void addFromTheDrawerSavesTheAddressThenEditAndDelete() throws Exception {
        logIn();
        HomeActivity home = home();
        drawer(home, R.id.llSideMenuDeliveryDetails).performClick();
        ActivityController<SavedAddressListActivity> controller = Robolectric.buildActivity(
                SavedAddressListActivity.class, started(home, SavedAddressListActivity.class)).setup();
        SavedAddressListActivity list = controller.get();
        // Before any address is saved, the list has no adapter.
        assertNull(list.listView.getAdapter());
        click(list, R.id.addAddress);
        AddOrEditAddressActivity form = next(list, AddOrEditAddressActivity.class);

        // Saving an empty form puts an error on each of the five text fields in the loop; the pin
        // is not among them.
        click(form, R.id.tvSave);
        for (EditText required : new EditText[]{form.edBuilding, form.edStreet, form.edLandMark, form.edCity, form.edState}) {
            assertNotNull(required.getError());
        }
        fill(form, "682030");
        waitFor(form::isFinishing);
        assertEquals("Address successfully updated", ShadowToast.getTextOfLatestToast());
        assertEquals("682030", prefs().getData(Constants.USER_ADDRESS_PINCODE));
        // The saved city is also read back from the server, using the user details call with the
        // stored token.
        assertEquals("Kochi", server().userDetails(prefs().getData(Constants.USER_TOKEN)).execute()
                .body().getData().getAddress().getCity());

        // Pause and resume refresh the list. Once an address exists, the Add button is hidden.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.addAddress.getVisibility());
        View row = list.listView.getChildAt(0);
        assertEquals("Anita Nair\nRose Villa, MG Road\nNear Park, Kochi\nKerala, 682030\nEdit\nDelete\n", screenText(row));

        row.findViewById(R.id.tvEdit).performClick();
        AddOrEditAddressActivity edit = next(list, AddOrEditAddressActivity.class);
        assertEquals("Edit Address", edit.tvTitle.getText().toString());
        assertEquals("Rose Villa", edit.edBuilding.getText().toString());
        assertEquals("682030", edit.edPin.getText().toString());
        waitFor(() -> edit.edPin.getAdapter() != null);
        edit.edStreet.setText("Park Road");
        click(edit, R.id.tvSave);
        waitFor(edit::isFinishing);
        assertEquals("Park Road", prefs().getData(Constants.USER_ADDRESS_STREET));

        // Delete clears the stored pin to an empty string, drops the list adapter and shows Add
        // again.
        row.findViewById(R.id.tvDelete).performClick();
        assertEquals("", prefs().getData(Constants.USER_ADDRESS_PINCODE));
        assertNull(list.listView.getAdapter());
        assertEquals(View.VISIBLE, list.addAddress.getVisibility());
    }

    @Test
    public void pinCodesThatFailToLoadOfferARetry() throws Exception {
        logIn();
        // The first pin load hits the failing server. After it stops, OK retries against no server
        // and the same title appears again. Only after the stub restarts does OK load the pins.
        HttpServer failing = answerWithServerErrors();
        AddOrEditAddressActivity form = Robolectric.buildActivity(AddOrEditAddressActivity.class,
                new Intent().putExtra("Page Function", "Add Address")).setup().get();
        waitFor(() -> dialogTitle().equals("Server Error"));
        failing.stop(0);
        pressOk();
        waitFor(() -> dialogTitle().equals("Server Error"));

        api = ApiStandIn.start(8089);
        pressOk();
        fill(form, "682030");
        waitFor(form::isFinishing);
        assertEquals("682030", prefs().getData(Constants.USER_ADDRESS_PINCODE));
    }

    @Test
    public void aPinOutsideTheServiceAreaShowsSorryAndSavesNothing() throws Exception {
        logIn();
        AddOrEditAddressActivity form = Robolectric.buildActivity(AddOrEditAddressActivity.class,
                new Intent().putExtra("Page Function", "Add Address")).setup().get();
        // 110001 gets the Sorry alert. The form finishes with nothing stored locally and no
        // address on the server.
        fill(form, "110001");
        assertEquals("Sorry!", text(pressOk().findViewById(R.id.alertTitle)));
        assertTrue(form.isFinishing());
        assertEquals("", prefs().getData(Constants.USER_ADDRESS_PINCODE));
        assertNull(server().userDetails(prefs().getData(Constants.USER_TOKEN)).execute().body().getData().getAddress());
    }
}
