package com.welronor.med;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welronor.med.stubs.ApiStandIn;
import com.welronor.med.utils.AppPreferences;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.LoginResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs each test against a fresh API stand-in on the port that Constants.BASE_URL names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = ApiStandIn.start(8089);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Runs the main looper until done holds: Retrofit callbacks arrive there from OkHttp's threads. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static AppPreferences prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication(), "Med");
    }

    /** Stores a session for the seeded verified user, as LoginActivity does. */
    protected static void logIn() throws Exception {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"phone\":\"9000000001\",\"password\":\"secret1\"}");
        LoginResponseModel.DataEntity user = apiInterface.loginApi("application/json", body).execute().body().getData();
        prefs().SaveData(Constants.USER_ID, user.get_id());
        prefs().SaveData(Constants.USER_TOKEN, user.getToken());
        prefs().SaveData(Constants.USER_FIRST_NAME, user.getFirstName());
        prefs().SaveData(Constants.USER_LAST_NAME, user.getLastName());
    }

    /** The texts a person sees on the screen, one per line. */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
