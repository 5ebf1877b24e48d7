/*
 * Opens Contact Us and About from the drawer of a plain home, then checks each screen's text and
 * its back button.
 */
package com.welronor.med.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.aboutUs.AboutUsActivity;
import com.welronor.med.main.contactUs.ContactUsActivity;

import org.junit.Test;

public class DrawerScreensTest extends ScreenTestBase {

    @Test
    public void contactUsAndAboutFromTheDrawer() {
        HomeActivity home = home();
        int[] items = {R.id.llSideMenuContactUs, R.id.llSideMenuAboutMed};
        Class<?>[] screens = {ContactUsActivity.class, AboutUsActivity.class};
        // screenText lists visible texts one per line in view order, so each entry joins
        // neighbouring texts with newlines and contains checks them as one run.
        String[] texts = {"Contact Us\nWe are here to help", "About MED\nMED\nMED lets you order medicines"};
        for (int i = 0; i < items.length; i++) {
            drawer(home, items[i]).performClick();
            Activity screen = next(home, screens[i].asSubclass(Activity.class));
            assertTrue(screenText(screen.getWindow().getDecorView()).contains(texts[i]));
            // Back must finish the screen; home stays open, so the next pass reads home's next
            // started intent.
            click(screen, R.id.imgBack);
            assertTrue(screen.isFinishing());
        }
    }
}
