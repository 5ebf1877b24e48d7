/*
 * Robolectric tests of the login screen. A successful login from the drawer stores the user's id,
 * token and name in preferences, finishes the screen and opens a home screen showing that name.
 * Empty fields or a wrong password must leave the user on the screen with nothing stored.
 */
package com.welronor.med.preLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ScreenTestBase {

    @Test
    public void loginFromTheDrawerReturnsToASignedInHome() {
        HomeActivity home = home();
        // While signed out, the drawer's profile entry leads to the login screen.
        drawer(home, R.id.llSideMenuEditProfile).performClick();
        LoginActivity login = next(home, LoginActivity.class);

        logInWith(login, "9000000001", "secret1");
        // The screen finishes only after the server replies, so the test waits for that before
        // reading preferences.
        waitFor(login::isFinishing);

        assertEquals("user1", prefs().getData(Constants.USER_ID));
        assertFalse(prefs().getData(Constants.USER_TOKEN).isEmpty());
        assertEquals("Anita", prefs().getData(Constants.USER_FIRST_NAME));
        assertEquals("Nair", prefs().getData(Constants.USER_LAST_NAME));
        // A new HomeActivity is started from login, and its drawer fills the name asynchronously.
        HomeActivity signedIn = next(login, HomeActivity.class);
        TextView name = drawer(signedIn, R.id.tvUserName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Anita Nair", name.getText().toString());
    }

    @Test
    public void emptyFieldsOrAWrongPasswordKeepTheUserHere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty input is rejected on the fields themselves, with an error set on both, before any
        // request is made.
        logInWith(login, "", "");
        assertNotNull(((EditText) login.findViewById(R.id.edPhone)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.edPassword)).getError());

        logInWith(login, "9000000001", "wrong");
        // The wrong password reaches the server, whose error text is shown as a toast. USER_ID
        // stays empty.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid phone number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getData(Constants.USER_ID));
    }
}
