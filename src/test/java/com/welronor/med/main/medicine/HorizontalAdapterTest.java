/*
 * Binds HorizontalAdapter holders directly against a horizontal RecyclerView parent. It checks
 * each holder's title and image resource, and that a tap reports the bound position through the
 * callback.
 */
package com.welronor.med.main.medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HorizontalAdapterTest extends ScreenTestBase {

    @Test
    public void showsItsStringsWithTheSampleImagesInTurnAndReportsTaps() {
        List<String> names = Arrays.asList("One", "Two", "Three", "Four");
        List<Integer> taps = new ArrayList<>();
        HorizontalAdapter adapter = new HorizontalAdapter(RuntimeEnvironment.getApplication(), names, taps::add);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false));
        // The images cycle through three samples, so position 3 repeats sample_3 like position 0.
        int[] images = {R.mipmap.sample_3, R.mipmap.sample_4, R.mipmap.sample_5, R.mipmap.sample_3};

        assertEquals(4, adapter.getItemCount());
        // Binding from last to first makes the expected taps 3, 2, 1, 0. That proves each click
        // reports its bound position, not the order of creation.
        for (int i = 3; i >= 0; i--) {
            HorizontalAdapter.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            // The image is set after binding returns, so the check waits for a drawable.
            waitFor(() -> holder.img.getDrawable() != null);
            assertEquals(names.get(i), holder.tvTitle.getText().toString());
            assertEquals(images[i], shadowOf(((BitmapDrawable) holder.img.getDrawable()).getBitmap()).getCreatedFromResId());
            holder.itemView.performClick();
        }
        assertEquals(Arrays.asList(3, 2, 1, 0), taps);
    }
}
