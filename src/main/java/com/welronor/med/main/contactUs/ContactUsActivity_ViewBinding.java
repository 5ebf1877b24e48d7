/*
 * Wires the contact-us back image to imgBackClick through ButterKnife's binder; the listener stays
 * attached until unbind clears it and drops the activity reference.
 */
package com.welronor.med.main.contactUs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    private View view7f0900f1;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        // For an activity the decor view is the search root, so imgBack is looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if imgBack is absent, naming the target method in the message.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws, so each binding can be released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
    }
}
