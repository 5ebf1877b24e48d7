/*
 * Binds HomeFragment's slider and category list fields and wires the online-store row to its click
 * method. The constructor assigns the fields straight into the fragment and attaches a debouncing
 * listener; unbind nulls those fields, removes the listener and drops the fragment so it cannot be
 * unbound twice.
 */
package com.welronor.med.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.welronor.med.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View view7f090121;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Assigns the package-private fields directly; each lookup throws if the view is missing
        // or of another type.
        target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
        target.recyclerViewCategories = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategories, "field 'recyclerViewCategories'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llOnlineStore, "method 'llOnlineStoreClick'");
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llOnlineStoreClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment holding views after its layout is gone.
        target.sliderLayout = null;
        target.recyclerViewCategories = null;

        view7f090121.setOnClickListener(null);
        view7f090121 = null;
    }
}
