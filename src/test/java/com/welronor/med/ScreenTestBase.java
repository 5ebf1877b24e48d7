package com.welronor.med;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.preLogin.LoginActivity;
import com.welronor.med.stubs.ApiStandIn;
import com.welronor.med.utils.AppPreferences;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ListProductResponseModel;
import com.welronor.med.utils.retrofit.responseModels.LoginResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs each test against a fresh API stand-in on the port that Constants.BASE_URL names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected ApiStandIn api;
    private HttpServer failing;

    @Before
    public void startApi() throws Exception {
        api = ApiStandIn.start(8089);
        // Picasso keeps one instance per JVM, and a batch that its dispatcher delayed in an earlier
        // test can fall due only long after this test's reset clock: each test gets its own.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    @After
    public void stopApi() {
        api.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** Stops the stand-in; its port then answers every request with HTTP 500 and no body. */
    protected HttpServer answerWithServerErrors() throws IOException {
        api.stop();
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        return failing;
    }

    /**
     * Runs the main looper until done holds: Retrofit callbacks arrive there from OkHttp's threads.
     * The clock moves with each pause, so delayed messages (Picasso's batches) come due as well.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    public static ApiInterface server() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** The server's answer to a login request as LoginActivity sends it. */
    public static LoginResponseModel login(String phone, String password) throws Exception {
        return server().loginApi("application/json", RequestBody.create(MediaType.parse("application/json"),
                "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")).execute().body();
    }

    /** Stores a session for the seeded verified user, as LoginActivity does. */
    protected static void logIn() throws Exception {
        LoginResponseModel.DataEntity user = login("9000000001", "secret1").getData();
        prefs().SaveData(Constants.USER_ID, user.get_id());
        prefs().SaveData(Constants.USER_TOKEN, user.getToken());
        prefs().SaveData(Constants.USER_FIRST_NAME, user.getFirstName());
        prefs().SaveData(Constants.USER_LAST_NAME, user.getLastName());
    }

    /** Fills in LoginActivity's form and taps Login. */
    public static void logInWith(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        click(login, R.id.tvLogin);
    }

    /** Puts a product in the stored user's cart on the server. */
    public static void putInCart(String product, int count) throws Exception {
        server().addToCart(prefs().getData(Constants.USER_ID), "{\"product\":\"" + product + "\",\"count\":" + count + "}",
                prefs().getData(Constants.USER_TOKEN)).execute();
    }

    /** The stored user's cart as the server holds it. */
    public static List<GetCartResponseModel.DataEntity.ItemsEntity> serverCart() throws Exception {
        return server().getCart(prefs().getData(Constants.USER_ID), prefs().getData(Constants.USER_TOKEN))
                .execute().body().getData().getItems();
    }

    public static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** HomeActivity with its categories row loaded. */
    public static HomeActivity loadedHome() {
        HomeActivity home = home();
        RecyclerView categories = home.findViewById(R.id.recyclerViewCategories);
        waitFor(() -> categories.getChildCount() > 0);
        return home;
    }

    /** A view of the drawer's header. */
    public static <T extends View> T drawer(HomeActivity home, int id) {
        return ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(id);
    }

    /** The intent from started last, checking that it is for type. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that from started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Clicks, then idles the main looper so that the next click counts. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The name of the product at position in a products grid. */
    public static String name(GridView grid, int position) {
        return ((ListProductResponseModel.DataEntity) grid.getItemAtPosition(position)).getName();
    }

    /** Scrolls to the last product, waits for the page this asks for; returns how many were asked for. */
    public static int scrollToEnd(GridView grid) {
        int shown = ShadowDialog.getShownDialogs().size();
        int last = grid.getCount() - 1;
        grid.setSelection(last);
        waitFor(() -> grid.getLastVisiblePosition() >= last && !ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getShownDialogs().size() - shown;
    }

    /** The title of the showing android.support AlertDialog, else "". */
    public static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? text(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)) : "";
    }

    /** Waits for the android.support AlertDialog a screen shows, presses its positive button and returns it. */
    public static AlertDialog pressOk() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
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
