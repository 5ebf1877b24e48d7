/*
 * Robolectric tests cover the cart screen: row contents, the running total, and increment,
 * decrement and delete against the stub server. They also cover the move to details or login and
 * the cart badge on HomeActivity and MedicineDetailsActivity. Tests log in and fill the server
 * cart before opening the screen, then compare the list with serverCart() after each tap.
 */
package com.welronor.med.main.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.main.medicine.medicineDetails.MedicineDetailsActivity;
import com.welronor.med.preLogin.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CartActivityTest extends ScreenTestBase {

    /**
     * Finds a view inside a visible row; rows exist only after layout, which is why callers first
     * wait on getChildCount.
     */
    private static View row(ListView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void rowsChangeCountsAndRemoveItems() throws Exception {
        logIn();
        putInCart("prod01", 2);
        putInCart("prod02", 1);
        HomeActivity home = home();
        click(home, R.id.rlCart);
        CartActivity cart = next(home, CartActivity.class);
        ListView list = cart.findViewById(R.id.listView);
        TextView total = cart.findViewById(R.id.tvPlaceOrder);
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Paracetamol 500mg", text(row(list, 0, R.id.tvTitle)));
        assertEquals("INR 27", text(row(list, 0, R.id.tvPrice)));
        assertEquals("2", text(row(list, 0, R.id.tvCartItemCount)));
        // The total is 2 × 27 = 54 for the first row plus 40 for the second, which gives 94.0.
        assertEquals("PLACE THIS ORDER : INR 94.0", total.getText().toString());

        click(row(list, 0, R.id.tvIncrementCart));
        // One more of the INR 27 item gives 94 + 27 = 121, and the server count becomes 3.
        waitFor(() -> total.getText().toString().endsWith("121.0"));
        assertEquals(3, serverCart().get(0).getCount());

        // Decrementing the second row from 1 removes it rather than leaving a zero count, in the
        // adapter and on the server.
        click(row(list, 1, R.id.tvDecrementCart));
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertEquals(1, serverCart().size());

        // Tapping a row opens details carrying that row's product id.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("prod01", next(cart, MedicineDetailsActivity.class).getIntent().getStringExtra("productId"));

        // Deleting the last row swaps the list and total for the empty-cart view and empties the
        // server cart.
        click(row(list, 0, R.id.imgDelete));
        waitFor(() -> cart.findViewById(R.id.llNoCart).isShown());
        assertFalse(list.isShown());
        assertFalse(total.isShown());
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void aCountChangeWithoutAServerReplyLeavesTheTotal() throws Exception {
        logIn();
        putInCart("prod01", 2);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView list = cart.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1);
        // From here the server answers with errors, so the increment ends with the cart finishing
        // and a verification toast. The total stays at 2 × 27 = 54.
        answerWithServerErrors();

        click(row(list, 0, R.id.tvIncrementCart));
        waitFor(cart::isFinishing);
        assertEquals("User verification failed!", ShadowToast.getTextOfLatestToast());
        assertEquals("PLACE THIS ORDER : INR 54.0", text(cart, R.id.tvPlaceOrder));
    }

    @Test
    public void loggedOutCartOpensLogin() {
        HomeActivity home = home();
        click(home, R.id.rlCart);
        CartActivity cart = next(home, CartActivity.class);

        // With no login, the cart starts login and finishes itself.
        next(cart, LoginActivity.class);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void badgeFollowsTheCartOnEveryResume() throws Exception {
        logIn();
        putInCart("prod01", 1);
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        TextView badge = home.findViewById(R.id.tvCartCount);
        waitFor(badge::isShown);
        assertEquals("1", badge.getText().toString());

        click(home, R.id.rlCart);
        // Home is paused and stopped here, so the start().resume() below runs its resume path
        // again, as a real return would.
        homeController.pause().stop();
        CartActivity cart = next(home, CartActivity.class);
        ListView list = cart.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        MedicineDetailsActivity details = next(cart, MedicineDetailsActivity.class);
        TextView detailsBadge = details.findViewById(R.id.tvCartCount);
        waitFor(detailsBadge::isShown);
        assertEquals("1", detailsBadge.getText().toString());

        click(row(list, 0, R.id.imgDelete));
        waitFor(() -> cart.findViewById(R.id.llNoCart).isShown());
        // Once the cart is emptied, resuming Home hides the badge.
        homeController.start().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
