package com.welronor.med.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

/**
 * Binds HomeActivity's toolbar, bottom tabs and drawer to its fields and click handlers; unbind
 * undoes both.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View rlCartView;

    private View llHomeView;

    private View llMedicineView;

    private View llEmergencyView;

    private View llCareView;

    private View llFitnessView;

    private View imgNavButtonView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.navigation_view = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigation_view'", NavigationView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlCart, "field 'rlCart' and method 'rlCartClick'");
        target.rlCart = Utils.castView(view, R.id.rlCart, "field 'rlCart'", RelativeLayout.class);
        rlCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlCartClick();
            }
        });
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llHome, "field 'llHome' and method 'llHomeClick'");
        target.llHome = Utils.castView(view, R.id.llHome, "field 'llHome'", LinearLayout.class);
        llHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llHomeClick();
            }
        });
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
        target.imgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'imgHome'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llMedicine, "field 'llMedicine' and method 'llMedicineClick'");
        target.llMedicine = Utils.castView(view, R.id.llMedicine, "field 'llMedicine'", LinearLayout.class);
        llMedicineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llMedicineClick();
            }
        });
        target.tvMedicine = Utils.findRequiredViewAsType(source, R.id.tvMedicine, "field 'tvMedicine'", TextView.class);
        target.imgMedicine = Utils.findRequiredViewAsType(source, R.id.imgMedicine, "field 'imgMedicine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llEmergency, "field 'llEmergency' and method 'llEmergencyClick'");
        target.llEmergency = Utils.castView(view, R.id.llEmergency, "field 'llEmergency'", LinearLayout.class);
        llEmergencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llEmergencyClick();
            }
        });
        target.tvEmergency = Utils.findRequiredViewAsType(source, R.id.tvEmergency, "field 'tvEmergency'", TextView.class);
        target.imgEmergency = Utils.findRequiredViewAsType(source, R.id.imgEmergency, "field 'imgEmergency'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llCare, "field 'llCare' and method 'llCareClick'");
        target.llCare = Utils.castView(view, R.id.llCare, "field 'llCare'", LinearLayout.class);
        llCareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llCareClick();
            }
        });
        target.tvCare = Utils.findRequiredViewAsType(source, R.id.tvCare, "field 'tvCare'", TextView.class);
        target.imgCare = Utils.findRequiredViewAsType(source, R.id.imgCare, "field 'imgCare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llFitness, "field 'llFitness' and method 'llFitnessClick'");
        target.llFitness = Utils.castView(view, R.id.llFitness, "field 'llFitness'", LinearLayout.class);
        llFitnessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llFitnessClick();
            }
        });
        target.tvFitness = Utils.findRequiredViewAsType(source, R.id.tvFitness, "field 'tvFitness'", TextView.class);
        target.imgFitness = Utils.findRequiredViewAsType(source, R.id.imgFitness, "field 'imgFitness'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgNavButton, "method 'imgNavButtonClick'");
        imgNavButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgNavButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawer_layout = null;
        target.navigation_view = null;
        target.tvTitle = null;
        target.rlCart = null;
        target.tvCartCount = null;
        target.llHome = null;
        target.tvHome = null;
        target.imgHome = null;
        target.llMedicine = null;
        target.tvMedicine = null;
        target.imgMedicine = null;
        target.llEmergency = null;
        target.tvEmergency = null;
        target.imgEmergency = null;
        target.llCare = null;
        target.tvCare = null;
        target.imgCare = null;
        target.llFitness = null;
        target.tvFitness = null;
        target.imgFitness = null;

        rlCartView.setOnClickListener(null);
        rlCartView = null;
        llHomeView.setOnClickListener(null);
        llHomeView = null;
        llMedicineView.setOnClickListener(null);
        llMedicineView = null;
        llEmergencyView.setOnClickListener(null);
        llEmergencyView = null;
        llCareView.setOnClickListener(null);
        llCareView = null;
        llFitnessView.setOnClickListener(null);
        llFitnessView = null;
        imgNavButtonView.setOnClickListener(null);
        imgNavButtonView = null;
    }
}
