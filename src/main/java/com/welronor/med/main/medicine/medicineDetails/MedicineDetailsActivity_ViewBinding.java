/*
 * Sets MedicineDetailsActivity's view fields from views found under a source view and attaches
 * click listeners that call its handler methods. The one-argument constructor uses the window's
 * decor view as the source, so it must run after setContentView. Every clickable view is also kept
 * in a field of this class, so unbind can detach its listener. The lookups named required throw
 * when a view with the id is absent.
 */
package com.welronor.med.main.medicine.medicineDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.welronor.med.R;

public class MedicineDetailsActivity_ViewBinding implements Unbinder {
    /**
     * This is cleared in unbind, so a second unbind throws instead of running again.
     */
    private MedicineDetailsActivity target;

    /**
     * Each of these fields holds one clicked view so that unbind can remove its listener.
     */
    private View view2131296680;

    private View view2131296787;

    private View view2131296801;

    private View view2131296815;

    private View view2131296784;

    private View view2131296497;

    @UiThread
    public MedicineDetailsActivity_ViewBinding(MedicineDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicineDetailsActivity_ViewBinding(final MedicineDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvIsAvailable = Utils.findRequiredViewAsType(source, R.id.tvIsAvailable, "field 'tvIsAvailable'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        target.tvDescriptionTwo = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTwo, "field 'tvDescriptionTwo'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
        // rlCart is both a field and a click target, so a single lookup is cast into the field and
        // also given the listener.
        view = Utils.findRequiredView(source, R.id.rlCart, "field 'rlCart' and method 'rlCartClick'");
        target.rlCart = Utils.castView(view, R.id.rlCart, "field 'rlCart'", RelativeLayout.class);
        view2131296680 = view;
        // The debouncing listener filters rapid repeated clicks before doClick reaches the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlCartClick();
            }
        });
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
        // This and the views below carry only click handlers, so none of them is stored in an
        // activity field.
        view = Utils.findRequiredView(source, R.id.tvBuyNow, "method 'tvBuyNowClick'");
        view2131296787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvBuyNowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDecrementCount, "method 'tvDecrementCountClick'");
        view2131296801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvDecrementCountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvIncrementCount, "method 'tvIncrementCountClick'");
        view2131296815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvIncrementCountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddToCart, "method 'tvAddToCartClick'");
        view2131296784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAddToCartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
        view2131296497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgBackClick();
            }
        });
    }

    /**
     * The target reference is cleared before anything else, then every bound field is set to null
     * and every listener is removed, which releases this object's hold on the activity's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        MedicineDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sliderLayout = null;
        target.scrollView = null;
        target.tvTitle = null;
        target.tvIsAvailable = null;
        target.tvDescription = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.tvDiscount = null;
        target.tvDescriptionTwo = null;
        target.tvCount = null;
        target.imgCart = null;
        target.rlCart = null;
        target.tvCartCount = null;

        view2131296680.setOnClickListener(null);
        view2131296680 = null;
        view2131296787.setOnClickListener(null);
        view2131296787 = null;
        view2131296801.setOnClickListener(null);
        view2131296801 = null;
        view2131296815.setOnClickListener(null);
        view2131296815 = null;
        view2131296784.setOnClickListener(null);
        view2131296784 = null;
        view2131296497.setOnClickListener(null);
        view2131296497 = null;
    }
}
