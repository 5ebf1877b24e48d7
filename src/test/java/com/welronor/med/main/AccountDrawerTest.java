/*
 * Drives the signed-in drawer of HomeActivity end to end against the ApiStandIn server that
 * ScreenTestBase starts for each test. Each test first calls logIn to store a session for the
 * seeded user, then builds HomeActivity and waits until the header shows a name, which shows that
 * the details reply has arrived. The tests then check the header and saved address, go through
 * profile editing and feedback, and log out. Each one checks what the server received or what the
 * screen and preferences hold afterwards.
 */
package com.welronor.med.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.appFeedback.AppFeedbackActivity;
import com.welronor.med.main.profile.EditProfileActivity;
import com.welronor.med.stubs.ApiStandIn;
import com.welronor.med.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;

public class AccountDrawerTest extends ScreenTestBase {

    /**
     * Takes a controller so a caller can keep it and later drive pause and resume; waitFor fails
     * the test if no name appears within ten seconds.
     */
    private static HomeActivity signedInHome(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.setup().get();
        waitFor(() -> text(drawer(home, R.id.tvUserName)).length() > 0);
        return home;
    }

    @Test
    public void headerShowsTheUserAndSavesTheReturnedAddress() throws Exception {
        logIn();
        // Stores an address on the server before home opens, so the preference checks below pass
        // only if home copies the address out of the details reply.
        server().updateAddress(prefs().getData(Constants.USER_TOKEN), "user1",
                "Rose Villa", "MG Road", "Near Park", "Kochi", "Kerala", "682011").execute();

        HomeActivity home = signedInHome(Robolectric.buildActivity(HomeActivity.class));
        assertEquals("Anita Nair", text(drawer(home, R.id.tvUserName)));
        // Period.getYears counts only full years, so the expected age rises on the birthday
        // itself; the two spaces before the gender must match the header exactly.
        int age = Period.between(LocalDate.of(1990, 5, 14), LocalDate.now()).getYears();
        assertEquals(age + ",  Female", text(drawer(home, R.id.tvAge)));
        assertEquals("Edit Profile", text(drawer(home, R.id.tvEditProfile)));
        assertEquals("682011", prefs().getData(Constants.USER_ADDRESS_PINCODE));
        assertEquals("Rose Villa", prefs().getData(Constants.USER_ADDRESS_BUILDING));
        assertEquals("Kochi", prefs().getData(Constants.USER_ADDRESS_CITY));

        ImageView picture = drawer(home, R.id.profile_image);
        // The picture loads asynchronously, and Picasso's batches come due only as waitFor
        // advances the looper clock, so this polls until a bitmap of the expected width is set.
        waitFor(() -> {
            Drawable d = picture.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64;
        });
    }

    @Test
    public void editedNameShowsInTheHeaderBackOnHome() throws Exception {
        logIn();
        // Kept because this same controller must pause and resume this home after the edit screen
        // closes.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        HomeActivity home = signedInHome(controller);
        drawer(home, R.id.llSideMenuEditProfile).performClick();
        EditProfileActivity edit = next(home, EditProfileActivity.class);

        EditText firstName = edit.findViewById(R.id.edFirstName);
        assertEquals("Anita", firstName.getText().toString());
        assertEquals("Nair", text(edit, R.id.edLastName));
        assertEquals("14", text(edit, R.id.edDay));
        assertEquals("5", text(edit, R.id.edMonth));
        assertEquals("1990", text(edit, R.id.edYear));
        assertTrue(((RadioButton) edit.findViewById(R.id.rbFemale)).isChecked());

        // Today's day and month in the year 2000, so the expected age is exactly the current year
        // minus 2000; 2000 is a leap year, so even 29 February keeps its day.
        LocalDate birthday = LocalDate.now().withYear(2000);
        firstName.setText("Anu");
        ((EditText) edit.findViewById(R.id.edDay)).setText("" + birthday.getDayOfMonth());
        ((EditText) edit.findViewById(R.id.edMonth)).setText("" + birthday.getMonthValue());
        ((EditText) edit.findViewById(R.id.edYear)).setText("2000");
        ((RadioButton) edit.findViewById(R.id.rbOther)).setChecked(true);
        click(edit, R.id.tvSave);
        waitFor(edit::isFinishing);
        assertEquals("Profile successfully updated", ShadowToast.getTextOfLatestToast());

        // The new name is awaited only after pause and resume, so the header is expected to
        // refresh on the resume path rather than when the edit screen finishes.
        controller.pause().resume();
        waitFor(() -> text(drawer(home, R.id.tvUserName)).equals("Anu Nair"));
        int age = Period.between(birthday, LocalDate.now()).getYears();
        assertEquals(age + ",  Other", text(drawer(home, R.id.tvAge)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackIsSentWithItsStars() throws Exception {
        logIn();
        HomeActivity home = signedInHome(Robolectric.buildActivity(HomeActivity.class));
        drawer(home, R.id.llSideMenuAppFeedback).performClick();
        AppFeedbackActivity feedback = next(home, AppFeedbackActivity.class);

        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) feedback.findViewById(R.id.edFeedback)).setText("Quick delivery");
        click(feedback, R.id.tvSubmit);
        waitFor(() -> dialogTitle().equals("Thank you"));

        // ApiStandIn keeps the feedback bodies it receives in a private list named feedback;
        // reflection reads that list, and the unchecked cast is what the method's suppression
        // covers.
        Field stored = ApiStandIn.class.getDeclaredField("feedback");
        stored.setAccessible(true);
        JsonObject sent = ((List<JsonObject>) stored.get(api)).get(0);
        assertEquals("user1", sent.get("userId").getAsString());
        assertEquals("Quick delivery", sent.get("feedback").getAsString());
        assertEquals(4, sent.get("starCount").getAsInt());
        pressOk();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutAfterConfirmingLeavesALoggedOutHome() throws Exception {
        logIn();
        HomeActivity home = signedInHome(Robolectric.buildActivity(HomeActivity.class));
        drawer(home, R.id.llSideMenuLogout).performClick();
        assertEquals("Logout", dialogTitle());
        pressOk();

        // A cleared session reads back as empty strings, not null.
        assertEquals("", prefs().getData(Constants.USER_ID));
        assertEquals("", prefs().getData(Constants.USER_TOKEN));
        assertTrue(home.isFinishing());
        // Logout finishes this home and starts a fresh HomeActivity; next builds that started
        // activity so its drawer reflects the cleared session.
        HomeActivity loggedOut = next(home, HomeActivity.class);
        assertEquals(View.GONE, drawer(loggedOut, R.id.llProfileSection).getVisibility());
        assertEquals(View.GONE, drawer(loggedOut, R.id.llSideMenuLogout).getVisibility());
        assertEquals(View.GONE, drawer(loggedOut, R.id.llSideMenuAppFeedback).getVisibility());
        assertEquals("Login", text(drawer(loggedOut, R.id.tvEditProfile)));
    }
}
