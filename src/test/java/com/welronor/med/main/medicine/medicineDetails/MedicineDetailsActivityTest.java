/*
 * Robolectric tests of the product detail screen. The screen is reached by tapping an item in the
 * home screen's store grid, or started directly with a productId extra. The tests check the fields
 * shown, the quantity counter, add-to-cart with and without a signed-in user, and the retry after
 * a failed load. Expected names, prices and cart contents are what the server on port 8089 returns
 * for the product ids used.
 */
package com.welronor.med.main.medicine.medicineDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.preLogin.LoginActivity;
import com.welronor.med.stubs.ApiStandIn;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

public class MedicineDetailsActivityTest extends ScreenTestBase {

    private static MedicineDetailsActivity openFirstProduct() {
        return openProduct(0);
    }

    /** Home -> Store tab -> tap on the product at position in the grid. */
    private static MedicineDetailsActivity openProduct(int position) {
        HomeActivity home = home();
        click(home, R.id.llMedicine);
        // The grid fills asynchronously. Clicking before it exists and has items would hit an
        // empty adapter, so position must be below the count it reaches here.
        waitFor(() -> home.findViewById(R.id.gridView) != null && ((GridView) home.findViewById(R.id.gridView)).getCount() > 0);
        GridView grid = home.findViewById(R.id.gridView);
        // With a null view and id 0, performItemClick fires the grid's item-click listener for
        // that position, the same path a tap takes.
        grid.performItemClick(null, position, 0);
        MedicineDetailsActivity details = next(home, MedicineDetailsActivity.class);
        // The title is only filled once the product details arrive, so reading fields earlier
        // would see empty text.
        waitFor(() -> text(details, R.id.tvTitle).length() > 0);
        return details;
    }

    @Test
    public void showsTheTappedProductWithQuantityNeverBelowOne() {
        MedicineDetailsActivity details = openFirstProduct();

        assertEquals("Paracetamol 500mg", text(details, R.id.tvTitle));
        assertEquals("Available", text(details, R.id.tvIsAvailable));
        assertEquals("INR 27.0", text(details, R.id.tvPrice));
        assertEquals("MRP 30", text(details, R.id.tvOriginalPrice));
        assertEquals("(You save INR 3)", text(details, R.id.tvDiscount));
        assertEquals("Strip of 10 tablets for fever and mild pain.", text(details, R.id.tvDescriptionTwo));
        // The slider keeps its adapter in a private field, so it is read by reflection under the
        // slider library's field name mSliderAdapter.
        SliderAdapter slides = ReflectionHelpers.getField(details.findViewById(R.id.sliderLayout), "mSliderAdapter");
        // The URLs go into a set so the check holds whatever order the slides are in.
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < slides.getCount(); i++) {
            urls.add(slides.getSliderView(i).getUrl());
        }
        assertEquals(3, slides.getCount());
        assertTrue(urls.contains(Constants.PRODUCTS_IMAGE_URL + "white.png"));

        // The counter starts at 1, and decrementing must not take it lower. After that, +1, +1, -1
        // traces 1 → 2 → 3 → 2.
        click(details, R.id.tvDecrementCount);
        assertEquals("1", text(details, R.id.tvCount));
        click(details, R.id.tvIncrementCount);
        click(details, R.id.tvIncrementCount);
        click(details, R.id.tvDecrementCount);
        assertEquals("2", text(details, R.id.tvCount));

        // Back only finishes this screen. It does not start another one.
        click(details, R.id.imgBack);
        assertTrue(details.isFinishing());
    }

    @Test
    public void addToCartStoresTheCountAndShowsTheBadge() throws Exception {
        // Signing in comes first, because add-to-cart without a user opens login instead (see the
        // last test).
        logIn();
        MedicineDetailsActivity details = openFirstProduct();
        // The count goes to 2 before adding. The badge still reads 1 while the stored count is 2,
        // so the badge does not show the quantity of this single item.
        click(details, R.id.tvIncrementCount);
        click(details, R.id.tvAddToCart);

        TextView badge = details.findViewById(R.id.tvCartCount);
        waitFor(badge::isShown);
        assertEquals("1", badge.getText().toString());
        assertEquals("Product added to cart!", ShadowToast.getTextOfLatestToast());
        GetCartResponseModel.DataEntity.ItemsEntity item = serverCart().get(0);
        assertEquals("prod01", item.getProduct().get_id());
        assertEquals(2, item.getCount());
    }

    @Test
    public void anUnavailableProductIsNotAddedToTheCart() throws Exception {
        logIn();
        // Position 13 is a product the server marks unavailable. Its add-to-cart call is refused,
        // and the refusal text shows as a toast.
        MedicineDetailsActivity details = openProduct(13);
        assertEquals("Omega-3 Fish Oil", text(details, R.id.tvTitle));
        click(details, R.id.tvAddToCart);

        waitFor(() -> "Product not available".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void withoutItsDetailsTheProductIsNeitherAddedNorBought() throws Exception {
        logIn();
        // The server is stopped before the screen starts, so the details request fails and the
        // Server Error dialog appears.
        api.stop();
        MedicineDetailsActivity details = Robolectric.buildActivity(MedicineDetailsActivity.class,
                new Intent().putExtra("productId", "prod02")).setup().get();
        waitFor(() -> dialogTitle().equals("Server Error"));
        // The product never loaded, so neither button may act; no activity must have been started.
        click(details, R.id.tvAddToCart);
        click(details, R.id.tvBuyNow);
        assertNull(shadowOf(details).getNextStartedActivity());

        // A new server is bound on the same port before OK is pressed. The field is reassigned so
        // later uses of api refer to the running one.
        api = ApiStandIn.start(8089);
        // OK on the error dialog retries the load, which now gives the title of prod02.
        pressOk();
        waitFor(() -> text(details, R.id.tvTitle).equals("Ibuprofen 400mg"));
    }

    @Test
    public void addToCartWhenLoggedOutOpensLogin() {
        MedicineDetailsActivity details = openFirstProduct();
        click(details, R.id.tvAddToCart);

        started(details, LoginActivity.class);
    }
}
