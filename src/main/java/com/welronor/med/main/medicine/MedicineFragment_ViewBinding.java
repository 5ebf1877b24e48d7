/*
 * Binds MedicineFragment's views by id for ButterKnife. The constructor looks up the four views,
 * stores them in the fragment's fields and routes taps on the clear view to tvClearClick. unbind
 * undoes all of this once.
 */
package com.welronor.med.main.medicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

public class MedicineFragment_ViewBinding implements Unbinder {
    private MedicineFragment target;

    /**
     * Keeps the clear view so that unbind can remove its click listener.
     */
    private View view2131296795;

    @UiThread
    public MedicineFragment_ViewBinding(final MedicineFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when the id is not in the layout, and the quoted text
        // names the field in the error message.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'tvClearClick'");
        target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
        view2131296795 = view;
        // A debouncing listener, so quick repeated taps don't all reach tvClearClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvClearClick();
            }
        });
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.llNoOrder, "field 'llNoOrder'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicineFragment target = this.target;
        // Only the first call to unbind works. It nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.edSearch = null;
        target.tvClear = null;
        target.llNoOrder = null;

        view2131296795.setOnClickListener(null);
        view2131296795 = null;
    }
}
