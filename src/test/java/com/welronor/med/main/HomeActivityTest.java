package com.welronor.med.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.welronor.med.R;
import com.welronor.med.main.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsOnTheHomeTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals("Home", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        for (int id : new int[]{R.id.tvHome, R.id.tvMedicine, R.id.tvEmergency, R.id.tvCare, R.id.tvFitness}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        SliderLayout slider = activity.findViewById(R.id.sliderLayout);
        assertTrue(slider.isShown());
    }
}
