/*
 * Robolectric tests of the orders screen. Orders are created and moved between states through the
 * server API, then the screen is opened from the drawer or started directly. statuses builds each
 * row from the list adapter, and labels joins those rows' button texts into one comparable string.
 * The tests cover the status labels, cancelling with a confirmation, the cancelled tab, retrying
 * after failed loads and cancels, and the empty state.
 */
package com.welronor.med.main.myOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.stubs.ApiStandIn;
import com.welronor.med.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyOrdersActivityTest extends ScreenTestBase {

    /** The status button of each shown order, top to bottom. */
    private static TextView[] statuses(MyOrdersActivity orders) {
        // Rows are built fresh from the adapter with no recycled view. Each call therefore
        // reflects the adapter's current data, not the views the ListView has laid out.
        ListAdapter adapter = orders.listView.getAdapter();
        TextView[] statuses = new TextView[adapter.getCount()];
        for (int i = 0; i < statuses.length; i++) {
            statuses[i] = adapter.getView(i, null, orders.listView).findViewById(R.id.tvCancelOrder);
        }
        return statuses;
    }

    private static String labels(MyOrdersActivity orders) {
        StringBuilder labels = new StringBuilder();
        for (TextView status : statuses(orders)) {
            // Each label is followed by a comma, so three rows give "A,B,C," and an empty list
            // gives "".
            labels.append(status.getText()).append(',');
        }
        return labels.toString();
    }

    @Test
    public void cancellingAnOpenOrderFromTheDrawerMovesItToTheCancelledTab() throws Exception {
        logIn();
        String token = prefs().getData(Constants.USER_TOKEN);
        // The server numbers orders in creation order, so prod01, prod08 and prod15 become order1,
        // order2 and order3.
        for (String product : new String[]{"prod01", "prod08", "prod15"}) {
            server().orderProduct(token, "user1", product, "1", "1").execute();
        }
        // order2 and order3 get status codes 3 and 4. Listed newest first, the rows are order3
        // (Delivered), order2 (Out For Delivery) and order1, which is still open and offers Cancel
        // Order.
        server().cancelOrder("3", "order2", "Shipped").execute();
        server().cancelOrder("4", "order3", "Delivered").execute();
        HomeActivity home = home();
        drawer(home, R.id.llSideMenuMyOrders).performClick();
        MyOrdersActivity orders = next(home, MyOrdersActivity.class);
        waitFor(() -> orders.listView.getAdapter() != null);
        assertEquals("Delivered,Out For Delivery,Cancel Order,", labels(orders));

        // A delivered order's button opens no confirmation dialog. Only the open order's button
        // does, and pressOk confirms that one.
        statuses(orders)[0].performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        statuses(orders)[2].performClick();
        pressOk();
        waitFor(() -> labels(orders).equals("Delivered,Out For Delivery,"));
        assertEquals("Order Canceled", ShadowToast.getTextOfLatestToast());
        // Index 2 of the newest-first list is order1. After the cancel its status code is 5.
        assertEquals(5, server().getOrdersOfAUser(token, "user1").execute().body().getData().get(2)
                .getLatestStatus().getStatusType());

        click(orders, R.id.tvCancelledOrders);
        assertEquals("Canceled,", labels(orders));
        // order1 is the prod01 order, whose product name is Paracetamol 500mg.
        assertTrue(screenText(orders.listView).contains("Paracetamol 500mg"));
    }

    /** Starts the stand-in afresh with one open order of the signed-in user. */
    private void restartWithAnOrder() throws Exception {
        // A restarted server starts from its seed again, with no sessions and no orders. Sign-in
        // and the order must therefore be redone after every start.
        api = ApiStandIn.start(8089);
        logIn();
        server().orderProduct(prefs().getData(Constants.USER_TOKEN), "user1", "prod01", "1", "1").execute();
    }

    @Test
    public void failedLoadsAndCancelsOfferARetry() throws Exception {
        // The server is stopped before the screen starts, so its first load fails and shows the
        // error dialog.
        api.stop();
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        waitFor(() -> dialogTitle().equals("Server Error"));
        restartWithAnOrder();
        // OK retries the load against the restarted server, which now holds one open order.
        pressOk();
        waitFor(() -> orders.listView.getAdapter() != null);
        assertEquals("Cancel Order,", labels(orders));

        // Stopping the server before confirming makes the cancel request itself fail.
        api.stop();
        statuses(orders)[0].performClick();
        pressOk();
        waitFor(() -> dialogTitle().equals("Server Error"));
        // The new server numbers orders from order1 again. The retried cancel therefore finds the
        // same id it was issued for.
        restartWithAnOrder();
        pressOk();
        waitFor(() -> "Order Canceled".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noOrdersShowsTheEmptyState() throws Exception {
        logIn();
        // The user is signed in but has placed no orders, so the screen must show its empty state
        // instead of the list.
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        waitFor(() -> orders.listView.getAdapter() != null);
        assertEquals(View.VISIBLE, orders.llNoOrder.getVisibility());
        assertEquals(View.GONE, orders.listView.getVisibility());
        assertTrue(screenText(orders.getWindow().getDecorView()).contains("No orders found"));
    }
}
