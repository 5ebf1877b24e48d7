/*
 * Tests the store tab's search box. Typing shows suggestions that can mix a category name with
 * product names, picking one replaces the grid with the matching products, and Clear restores the
 * full paged grid. type and pick spot fresh results by waiting until an adapter object differs
 * from the one held before, since old and new lists can be the same length.
 */
package com.welronor.med.main.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MedicineFragmentTest extends ScreenTestBase {

    /** Types text and returns the drop-down's suggestions, one per line. */
    private static String type(AutoCompleteTextView search, String text) {
        // The adapter held before typing lets the wait reject the stale list.
        ListAdapter old = search.getAdapter();
        search.setText(text);
        // Advances the main looper clock, so posted work timed after the text change runs before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        waitFor(() -> search.getAdapter() != old && search.isPopupShowing());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < search.getAdapter().getCount(); i++) {
            names.append(search.getAdapter().getItem(i)).append('\n');
        }
        return names.toString();
    }

    /** Picks a suggestion and returns the names of the products the grid then shows. */
    private static String pick(AutoCompleteTextView search, GridView grid, int position) {
        ListAdapter products = grid.getAdapter();
        ListAdapter suggestions = search.getAdapter();
        search.setListSelection(position);
        search.performCompletion();
        // The picked name in the box asks for suggestions again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Both must change: the grid gets the picked products, and the suggestions are asked for
        // again for the picked text.
        waitFor(() -> grid.getAdapter() != products && search.getAdapter() != suggestions);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            names.append(name(grid, i)).append('\n');
        }
        return names.toString();
    }

    @Test
    public void searchShowsThePickedSuggestionsProductsUntilCleared() {
        HomeActivity activity = loadedHome();
        click(activity, R.id.llMedicine);
        GridView grid = activity.findViewById(R.id.gridView);
        waitFor(() -> grid.getCount() == 25);
        AutoCompleteTextView search = activity.findViewById(R.id.edSearch);

        // "Vit" matches the category "Vitamins & Supplements" first, then three product names.
        // Picking index 0, the category, fills the grid with its seven products.
        assertEquals("Vitamins & Supplements\nVitamin C 500mg\nVitamin D3 1000IU\nMultivitamin Daily\n", type(search, "Vit"));
        assertEquals("Vitamin C 500mg\nVitamin D3 1000IU\nMultivitamin Daily\nCalcium + D3\nZinc 50mg\nIron + Folic Acid\nOmega-3 Fish Oil\n",
                pick(search, grid, 0));

        // Lowercase "zinc" still matches "Zinc 50mg", so the match ignores case.
        assertEquals("Zinc 50mg\n", type(search, "zinc"));
        assertEquals("Zinc 50mg\n", pick(search, grid, 0));
        grid.performItemClick(grid, 0, 0);
        // A tap on the single result opens details for its product id.
        assertEquals("prod12", shadowOf(activity).getNextStartedActivity().getStringExtra("productId"));

        // Clear brings back the first page of 25, empties the box and hides itself.
        click(activity, R.id.tvClear);
        assertEquals(25, grid.getCount());
        assertEquals("Paracetamol 500mg", name(grid, 0));
        assertEquals("", search.getText().toString());
        assertFalse(activity.findViewById(R.id.tvClear).isShown());
        // The full grid pages on from where it stopped and ends at the empty page.
        assertEquals(1, scrollToEnd(grid));
        assertEquals(28, grid.getCount());
        assertEquals(1, scrollToEnd(grid));
        assertEquals(0, scrollToEnd(grid));
        assertEquals(28, grid.getCount());
    }

    @Test
    public void aSuggestionPickedInACategoryShowsItsProducts() {
        HomeActivity activity = loadedHome();
        // Child 2 opens the seven-product category; a product suggestion picked there still
        // replaces the grid with just that product.
        click(((RecyclerView) activity.findViewById(R.id.recyclerViewCategories)).getChildAt(2));
        GridView grid = activity.findViewById(R.id.gridView);
        waitFor(() -> grid.getCount() == 7 && !ShadowDialog.getLatestDialog().isShowing());
        AutoCompleteTextView search = activity.findViewById(R.id.edSearch);

        assertEquals("Zinc 50mg\n", type(search, "zinc"));
        assertEquals("Zinc 50mg\n", pick(search, grid, 0));
    }
}
