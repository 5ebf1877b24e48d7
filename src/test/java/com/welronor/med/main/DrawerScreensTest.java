package com.welronor.med.main;

import static com.welronor.med.main.cart.placeOrder.PlaceOrderTest.click;
import static com.welronor.med.main.cart.placeOrder.PlaceOrderTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.NavigationView;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.aboutUs.AboutUsActivity;
import com.welronor.med.main.care.CareFragment;
import com.welronor.med.main.contactUs.ContactUsActivity;
import com.welronor.med.main.fitness.FitnessFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerScreensTest extends ScreenTestBase {

    @Test
    public void careAndFitnessTabsThenContactUsAndAboutFromTheDrawer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.llCare);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CareFragment);
        assertEquals("Care", home.tvTitle.getText().toString());
        click(home, R.id.llFitness);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FitnessFragment);
        assertEquals("Fitness", home.tvTitle.getText().toString());

        int[] items = {R.id.llSideMenuContactUs, R.id.llSideMenuAboutMed};
        Class<?>[] screens = {ContactUsActivity.class, AboutUsActivity.class};
        String[] texts = {"Contact Us\nWe are here to help", "About MED\nMED\nMED lets you order medicines"};
        for (int i = 0; i < items.length; i++) {
            ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(items[i]).performClick();
            Activity screen = next(home, screens[i].asSubclass(Activity.class));
            assertTrue(screenText(screen.getWindow().getDecorView()).contains(texts[i]));
            click(screen, R.id.imgBack);
            assertTrue(screen.isFinishing());
        }
    }
}
