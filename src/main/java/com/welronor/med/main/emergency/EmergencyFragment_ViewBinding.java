/*
 * Connects the four emergency cards to their click methods on EmergencyFragment. The constructor
 * finds each card in the fragment's root view and attaches a debouncing listener that forwards to
 * the matching method; unbind detaches all four listeners and drops the fragment reference so the
 * views can be released.
 */
package com.welronor.med.main.emergency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

public class EmergencyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private EmergencyFragment target;

    private View view7f090056;
    private View view7f090057;
    private View view7f090058;
    private View view7f090055;

    @UiThread
    public EmergencyFragment_ViewBinding(final EmergencyFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the card id is missing from source, so the layout must contain all four cards.
        view = Utils.findRequiredView(source, R.id.cardViewBloodBank, "method 'cardViewBloodBankClick'");
        view7f090056 = view;
        // The debouncing listener ignores a second tap arriving in the same frame, which keeps a
        // double tap from opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardViewBloodBankClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewFireForce, "method 'cardViewFireForceClick'");
        view7f090057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardViewFireForceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewPolice, "method 'cardViewPoliceClick'");
        view7f090058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardViewPoliceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewAmbulance, "method 'cardViewAmbulanceClick'");
        view7f090055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardViewAmbulanceClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the references are dropped so the views stop holding the
        // fragment.
        view7f090056.setOnClickListener(null);
        view7f090056 = null;
        view7f090057.setOnClickListener(null);
        view7f090057 = null;
        view7f090058.setOnClickListener(null);
        view7f090058 = null;
        view7f090055.setOnClickListener(null);
        view7f090055 = null;
    }
}
