/*
 * Tests the emergency tab's four cards. Each shows its number in a confirmation and dials only
 * after OK. When logged out, a card opens login without any alert.
 */
package com.welronor.med.main.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.preLogin.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EmergencyFragmentTest extends ScreenTestBase {

    private static HomeActivity emergencyTab() {
        HomeActivity home = home();
        click(home, R.id.llEmergency);
        return home;
    }

    @Test
    public void eachCardConfirmsThenDialsItsNumber() throws Exception {
        logIn();
        HomeActivity home = emergencyTab();
        int[] cards = {R.id.cardViewBloodBank, R.id.cardViewFireForce, R.id.cardViewPolice, R.id.cardViewAmbulance};
        // These are the numbers for the cards at the same index.
        String[] numbers = {"1910", "101", "100", "102"};
        for (int i = 0; i < cards.length; i++) {
            click(home, cards[i]);
            // Nothing is started before the confirmation is answered.
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals(numbers[i], text(pressOk().findViewById(android.R.id.message)));
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + numbers[i], dial.getDataString());
        }
    }

    @Test
    public void loggedOutACardOpensLogin() {
        HomeActivity home = emergencyTab();
        click(home, R.id.cardViewPolice);
        started(home, LoginActivity.class);
        // The logged-out path must not also raise the confirmation alert.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
