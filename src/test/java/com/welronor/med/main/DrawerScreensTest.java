package com.welronor.med.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.aboutUs.AboutUsActivity;
import com.welronor.med.main.care.CareFragment;
import com.welronor.med.main.contactUs.ContactUsActivity;
import com.welronor.med.main.fitness.FitnessFragment;

import org.junit.Test;

public class DrawerScreensTest extends ScreenTestBase {

    @Test
    public void careAndFitnessTabsThenContactUsAndAboutFromTheDrawer() {
        HomeActivity home = home();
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
            drawer(home, items[i]).performClick();
            Activity screen = next(home, screens[i].asSubclass(Activity.class));
            assertTrue(screenText(screen.getWindow().getDecorView()).contains(texts[i]));
            click(screen, R.id.imgBack);
            assertTrue(screen.isFinishing());
        }
    }
}
