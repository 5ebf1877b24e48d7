package com.welronor.med;

import android.support.v7.widget.RecyclerView;

import com.welronor.med.main.HomeActivity;

import org.junit.Test;

/**
 * Starts the app in its host here: HomeActivity in Robolectric against the API stand-in, then
 * prints what its screen shows. Run with the README's start command; not part of the test run.
 */
public class AppHost extends ScreenTestBase {

    @Test
    public void start() {
        HomeActivity activity = home();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCategories);
        waitFor(() -> categories.getAdapter() != null);
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        System.out.print(screenText(activity.getWindow().getDecorView()));
    }
}
