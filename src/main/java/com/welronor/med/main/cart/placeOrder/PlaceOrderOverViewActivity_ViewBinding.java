/*
 * Connects PlaceOrderOverViewActivity to its layout. The constructor looks up each required view
 * by id, assigns the list and two labels to the activity's fields, and attaches click listeners
 * that call the activity's three click methods. unbind reverses this: it clears the fields and
 * listeners so the activity is no longer referenced, and a second call throws.
 */
package com.welronor.med.main.cart.placeOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

public class PlaceOrderOverViewActivity_ViewBinding implements Unbinder {
  private PlaceOrderOverViewActivity target;

  private View imgBackView;

  private View tvChangeAddressView;

  private View tvContinueView;

  @UiThread
  public PlaceOrderOverViewActivity_ViewBinding(PlaceOrderOverViewActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderOverViewActivity_ViewBinding(final PlaceOrderOverViewActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is missing or is of the wrong view type,
    // rather than leaving a null field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    imgBackView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeAddress, "method 'tvChangeAddressClick'");
    tvChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChangeAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContinue, "method 'tvContinueClick'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderOverViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.listView = null;
    target.tvPrice = null;
    target.tvAddress = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvChangeAddressView.setOnClickListener(null);
    tvChangeAddressView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
