/*
 * Robolectric tests cover placing orders: from the cart through PlaceOrderOverViewActivity and
 * ConfirmationPageActivity, and through buy now from MedicineDetailsActivity. Addresses are
 * written straight into prefs. Results are checked on screen and by posting to the stub's orders
 * endpoint with OkHttp. placeAndGoHome holds the end every successful order shares: the
 * congratulation alert, HomeActivity started over a cleared task, and the confirmation page
 * finishing.
 */
package com.welronor.med.main.cart.placeOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.main.cart.CartActivity;
import com.welronor.med.main.cart.placeOrder.address.SavedAddressListActivity;
import com.welronor.med.main.medicine.medicineDetails.MedicineDetailsActivity;
import com.welronor.med.main.myOrders.MyOrdersActivity;
import com.welronor.med.stubs.ApiStandIn;
import com.welronor.med.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PlaceOrderTest extends ScreenTestBase {

    /**
     * Writes the six address fields the overview shows: building, street, city, landmark and state
     * joined on one line, then the pin on its own line.
     */
    private static void saveAddress() {
        prefs().SaveData(Constants.USER_ADDRESS_BUILDING, "Rose Villa");
        prefs().SaveData(Constants.USER_ADDRESS_STREET, "MG Road");
        prefs().SaveData(Constants.USER_ADDRESS_CITY, "Kochi");
        prefs().SaveData(Constants.USER_ADDRESS_LANDMARK, "Near Park");
        prefs().SaveData(Constants.USER_ADDRESS_STATE, "Kerala");
        prefs().SaveData(Constants.USER_ADDRESS_PINCODE, "682030");
    }

    /**
     * Posts userId user1 to the orders endpoint and returns the raw JSON body, so tests can search
     * it for fields.
     */
    private static String ordersJson() throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + "order/getOrdersOfAUser")
                .post(new FormBody.Builder().add("userId", "user1").build()).build()).execute().body().string();
    }

    private static void placeAndGoHome(ConfirmationPageActivity confirm) {
        click(confirm, R.id.tvPlaceOrder);
        assertTrue(text(pressOk().findViewById(android.R.id.message)).startsWith("Congratulations!"));
        Intent home = started(confirm, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so back from the new HomeActivity can't reach
        // the order pages.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void cartOrderFromHomeNeedsAnAddressThenEmptiesTheCartIntoMyOrders() throws Exception {
        logIn();
        putInCart("prod01", 2);
        putInCart("prod02", 1);
        HomeActivity home = home();
        click(home, R.id.rlCart);
        CartActivity cart = next(home, CartActivity.class);
        waitFor(() -> ((ListView) cart.findViewById(R.id.listView)).getAdapter() != null);
        click(cart, R.id.tvPlaceOrder);
        // The overview is rebuilt from the intent the cart started, which keeps a controller at
        // hand for the pause and resume below.
        ActivityController<PlaceOrderOverViewActivity> controller = Robolectric.buildActivity(
                PlaceOrderOverViewActivity.class, started(cart, PlaceOrderOverViewActivity.class)).setup();
        PlaceOrderOverViewActivity overview = controller.get();
        waitFor(() -> overview.tvPrice.getText().length() > 0);
        // The extra idle time lets the item rows lay out before the screen text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String screen = screenText(overview.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Paracetamol 500mg\nX 2\nINR 27\nIbuprofen 400mg\nX 1\nINR 40\n"));
        // The cart order totals 2 × 27 + 1 × 40 = 94.0.
        assertEquals("RS: 94.0/-", overview.tvPrice.getText().toString());
        assertEquals("Address Not Selected", text(overview, R.id.tvAddress));

        // Without an address, Continue only shows a toast and starts nothing.
        click(overview, R.id.tvContinue);
        assertEquals("Please select an address!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(overview).getNextStartedActivity());
        click(overview, R.id.tvChangeAddress);
        // The address list is only checked as started. The address is saved to prefs, and pause
        // then resume makes the overview read it again.
        started(overview, SavedAddressListActivity.class);
        saveAddress();
        controller.pause().resume();
        assertEquals("Anita Nair\nRose Villa, MG Road, Kochi, Near Park, Kerala\n682030", text(overview, R.id.tvAddress));

        click(overview, R.id.tvContinue);
        ConfirmationPageActivity confirm = next(overview, ConfirmationPageActivity.class);
        assertEquals("All items in your cart", text(confirm, R.id.tvDetails));
        assertEquals("RS: 94.0/-", confirm.tvPrice.getText().toString());
        placeAndGoHome(confirm);

        assertEquals(0, serverCart().size());
        // paymentType "1" must appear in the stored order.
        assertTrue(ordersJson().contains("\"paymentType\":\"1\""));
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        String shown = screenText(list);
        assertTrue(shown, shown.contains("Paracetamol 500mg") && shown.contains("Ibuprofen 400mg"));
    }

    @Test
    public void buyNowOrdersTheChosenQuantityOfOneProduct() throws Exception {
        logIn();
        saveAddress();
        MedicineDetailsActivity details = Robolectric.buildActivity(MedicineDetailsActivity.class,
                new Intent().putExtra("productId", "prod02")).setup().get();
        waitFor(() -> text(details, R.id.tvTitle).equals("Ibuprofen 400mg"));
        click(details, R.id.tvIncrementCount);
        click(details, R.id.tvIncrementCount);
        click(details, R.id.tvBuyNow);
        PlaceOrderOverViewActivity overview = next(details, PlaceOrderOverViewActivity.class);
        // Two increments make 3 of the INR 40 item, so the total is 3 × 40 = 120, shown without
        // the ".0" that cart totals carry.
        assertEquals("RS: 120/-", overview.tvPrice.getText().toString());
        assertTrue(text(overview, R.id.tvAddress).startsWith("Anita Nair\n"));

        click(overview, R.id.tvContinue);
        ConfirmationPageActivity confirm = next(overview, ConfirmationPageActivity.class);
        assertEquals("Ibuprofen 400mg  x 3", text(confirm, R.id.tvDetails));
        assertEquals("RS: 120/-", confirm.tvPrice.getText().toString());
        placeAndGoHome(confirm);

        String orders = ordersJson();
        // The stored order must hold count 3 for prod02.
        assertTrue(orders, orders.contains("\"paymentType\":\"1\"") && orders.contains("\"count\":3,\"product\":{\"_id\":\"prod02\""));
    }

    @Test
    public void aCartThatFailsToLoadOffersARetry() throws Exception {
        // The stub stops before the overview is built, so its first cart load ends in a Server
        // Error alert.
        api.stop();
        PlaceOrderOverViewActivity overview = Robolectric.buildActivity(PlaceOrderOverViewActivity.class,
                new Intent().putExtra("Function", "Cart")).setup().get();
        waitFor(() -> dialogTitle().equals("Server Error"));

        // The stub restarts and the cart is filled before OK is pressed, so the retry loads 2 × 27
        // = 54.
        api = ApiStandIn.start(8089);
        logIn();
        putInCart("prod01", 2);
        pressOk();
        waitFor(() -> overview.tvPrice.getText().length() > 0);
        assertEquals("RS: 54.0/-", overview.tvPrice.getText().toString());
    }

    @Test
    public void aRefusedCartOrderShowsTheServerErrorAndStays() throws Exception {
        logIn();
        // The confirmation page is built directly for a cart order while the cart is empty. The
        // server refuses with "Cart is empty", and the page neither finishes nor starts anything.
        ConfirmationPageActivity confirm = Robolectric.buildActivity(ConfirmationPageActivity.class,
                new Intent().putExtra("PageFunction", "Order Cart").putExtra("Total", "0.0")).setup().get();
        click(confirm, R.id.tvPlaceOrder);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Cart is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
