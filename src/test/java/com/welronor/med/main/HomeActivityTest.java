/*
 * Robolectric tests drive HomeActivity through its tab bar, home screen, side drawer and store
 * grid against the ApiStandIn stub. They check titles, selected icons, label colours, cart
 * visibility and how many products each scroll adds. Each test gets the activity from
 * ScreenTestBase helpers and waits on the main looper for views that are filled from the network.
 * The failure test clears the shadowed network and stops the stub, then restores each before
 * pressing Retry through the retry helper, so that helper is only called while an alert is up.
 */
package com.welronor.med.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.care.CareFragment;
import com.welronor.med.main.emergency.EmergencyFragment;
import com.welronor.med.main.fitness.FitnessFragment;
import com.welronor.med.main.home.HomeFragment;
import com.welronor.med.main.medicine.MedicineFragment;
import com.welronor.med.stubs.ApiStandIn;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends ScreenTestBase {

    /**
     * Reads the header title through the base class text helper.
     */
    private static String title(HomeActivity activity) {
        return text(activity, R.id.tvTitle);
    }

    /**
     * Returns the resource id the tab image's drawable was created from, so a selected tab is told
     * apart from an unselected one by icon id rather than by pixels.
     */
    private static int icon(HomeActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startsOnTheHomeTab() {
        HomeActivity activity = loadedHome();

        assertEquals("Home", title(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        // The parent of the Home tab is the whole tab bar, so its text lists all five labels in
        // layout order.
        assertEquals("Home\nStore\nEmergency\nCare\nFitness\n", screenText((View) activity.findViewById(R.id.llHome).getParent()));
        assertEquals(R.mipmap.home_tab_selected, icon(activity, R.id.imgHome));
        assertTrue(activity.findViewById(R.id.rlCart).isShown());
        // Three pager indicator children means the slider holds three slides.
        assertEquals(3, ((SliderLayout) activity.findViewById(R.id.sliderLayout)).getPagerIndicator().getChildCount());
        assertEquals("Pain & Fever\nVitamins & Supplements\nFirst Aid\nCold & Allergy\n",
                screenText(activity.findViewById(R.id.recyclerViewCategories)));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity, R.id.imgNavButton);
        // Nothing draws here, so the slide-in is stepped by hand.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
    }

    @Test
    public void tabsSwapScreenTitleAndCart() {
        HomeActivity activity = loadedHome();
        // These six arrays run in parallel: entry i is the tab clicked, its label, its image, its
        // selected icon, the fragment and the title. The order ends on Home, so the loop finishes
        // back on the start screen.
        int[] tabs = {R.id.llMedicine, R.id.llEmergency, R.id.llCare, R.id.llFitness, R.id.llHome};
        int[] labels = {R.id.tvMedicine, R.id.tvEmergency, R.id.tvCare, R.id.tvFitness, R.id.tvHome};
        int[] images = {R.id.imgMedicine, R.id.imgEmergency, R.id.imgCare, R.id.imgFitness, R.id.imgHome};
        int[] icons = {R.mipmap.medicine_tab_selected, R.mipmap.emergeny_tab_selected, R.mipmap.care_tab_selected,
                R.mipmap.fitness_tab_selected, R.mipmap.home_tab_selected};
        Class<?>[] screens = {MedicineFragment.class, EmergencyFragment.class, CareFragment.class, FitnessFragment.class, HomeFragment.class};
        String[] titles = {"Store", "Emergency", "Care", "Fitness", "Home"};
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            assertEquals(titles[i], title(activity));
            assertEquals(screens[i], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            assertEquals(icons[i], icon(activity, images[i]));
            // The cart shows only on Store (i == 0) and Home (i == 4); for example, i == 1
            // (Emergency) expects it hidden.
            assertEquals(i == 0 || i == 4, activity.findViewById(R.id.rlCart).isShown());
            // Only the clicked tab's label is in colorPrimary; every other label must be grayDark,
            // so a stale highlight fails here.
            for (int label : labels) {
                assertEquals(activity.getResources().getColor(label == labels[i] ? R.color.colorPrimary : R.color.grayDark),
                        ((TextView) activity.findViewById(label)).getCurrentTextColor());
            }
        }

        // Back on a tab other than Home returns to Home instead of leaving, and idle lets the
        // fragment swap run before the checks. A second back on Home finishes the activity.
        click(activity, R.id.llMedicine);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", title(activity));
        assertEquals(R.mipmap.home_tab_selected, icon(activity, R.id.imgHome));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryTapOpensTheStoreForThatCategory() {
        HomeActivity activity = loadedHome();
        // Child 2 is the third category, "First Aid" in the list checked in startsOnTheHomeTab, so
        // the grid that follows holds that category's seven products.
        click(((RecyclerView) activity.findViewById(R.id.recyclerViewCategories)).getChildAt(2));

        GridView grid = activity.findViewById(R.id.gridView);
        // The wait also needs the latest dialog closed, so the checks below don't run while
        // loading is still shown.
        waitFor(() -> grid.getCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Store", title(activity));
        assertEquals(R.mipmap.medicine_tab_selected, icon(activity, R.id.imgMedicine));
        assertEquals(7, grid.getCount());
        assertEquals("Antiseptic Liquid 250ml", name(grid, 0));
        assertEquals("Pulse Oximeter", name(grid, 6));
        // Unlike the full store, this category's count stays at 7 through both scrolls. The first
        // scroll returns 1 and the second returns 0.
        assertEquals(1, scrollToEnd(grid));
        assertEquals(7, grid.getCount());
        assertEquals(0, scrollToEnd(grid));
    }

    @Test
    public void onlineStorePagesThroughAllProducts() {
        HomeActivity activity = loadedHome();
        click(activity, R.id.llOnlineStore);

        GridView grid = activity.findViewById(R.id.gridView);
        waitFor(() -> grid.getCount() > 0);
        assertEquals("Store", title(activity));
        // The full list shows 25 rows on the first page and 28 after one scroll, so the page after
        // that holds 3. A later scroll returns 1 but adds nothing, and the next returns 0.
        assertEquals(25, grid.getCount());
        assertEquals(1, scrollToEnd(grid));
        assertEquals(28, grid.getCount());
        assertEquals("Vapour Rub 50g", name(grid, 27));
        assertEquals(1, scrollToEnd(grid));
        assertEquals(0, scrollToEnd(grid));
        assertEquals(28, grid.getCount());
    }

    @Test
    public void failedLoadsRetry() throws Exception {
        // The current network info is kept so retry can put it back, then cleared so the first
        // load finds no connection.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity activity = home();
        assertEquals("No Internet Connection", retry(online, connectivity));
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCategories);
        // After the retry, the four categories load.
        waitFor(() -> categories.getChildCount() == 4);

        // Stopping the stub makes the store load end in an AlertDialog. The stub restarts on the
        // same port and replaces the shared api field.
        api.stop();
        click(activity, R.id.llOnlineStore);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        api = ApiStandIn.start(8089);
        assertEquals("Server Error", retry(online, connectivity));
        GridView grid = activity.findViewById(R.id.gridView);
        // The retried store load then shows the first page of 25 products.
        waitFor(() -> grid.getCount() == 25);
        assertEquals("Paracetamol 500mg", name(grid, 0));
    }

    /** Reconnects, taps Retry on the latest alert and returns its title; no progress dialog stays open behind it. */
    private static String retry(NetworkInfo online, ConnectivityManager connectivity) {
        // Every dialog shown so far is checked, so a progress dialog left open under the alert
        // fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // The network is restored before pressing, so the retried request can succeed.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The title is read before pressing, so it belongs to the alert being answered.
        String title = dialogTitle();
        pressOk();
        return title;
    }
}
