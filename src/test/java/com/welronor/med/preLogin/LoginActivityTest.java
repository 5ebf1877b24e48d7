package com.welronor.med.preLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ScreenTestBase {

    /** Builds the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends View> T drawer(HomeActivity home, int id) {
        return ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(id);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title of the showing android.support AlertDialog, else "". */
    public static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString() : "";
    }

    public static void pressPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void logInWith(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        click(login, R.id.tvLogin);
    }

    @Test
    public void loginFromTheDrawerReturnsToASignedInHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        drawer(home, R.id.llSideMenuEditProfile).performClick();
        LoginActivity login = next(home, LoginActivity.class);

        logInWith(login, "9000000001", "secret1");
        waitFor(login::isFinishing);

        assertEquals("user1", prefs().getData(Constants.USER_ID));
        assertFalse(prefs().getData(Constants.USER_TOKEN).isEmpty());
        assertEquals("Anita", prefs().getData(Constants.USER_FIRST_NAME));
        assertEquals("Nair", prefs().getData(Constants.USER_LAST_NAME));
        HomeActivity signedIn = next(login, HomeActivity.class);
        TextView name = drawer(signedIn, R.id.tvUserName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Anita Nair", name.getText().toString());
    }

    @Test
    public void emptyFieldsOrAWrongPasswordKeepTheUserHere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logInWith(login, "", "");
        assertNotNull(((EditText) login.findViewById(R.id.edPhone)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.edPassword)).getError());

        logInWith(login, "9000000001", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid phone number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getData(Constants.USER_ID));
    }

    @Test
    public void unverifiedPhoneGoesToVerification() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logInWith(login, "9000000002", "secret2");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        PhoneNumberVerificationActivity verify = next(login, PhoneNumberVerificationActivity.class);
        assertEquals("MED will send an OTP to 9000000002", ((TextView) verify.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("", prefs().getData(Constants.USER_ID));
        assertFalse(login.isFinishing());
    }
}
