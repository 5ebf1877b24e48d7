/*
 * Connects AddOrEditAddressActivity to its layout. It looks up the title, the six address fields
 * and the back and save controls in a view tree, stores them in the activity's fields, and routes
 * taps on back and save to imgBackClick and tvSaveClick. unbind reverses this by clearing the
 * fields and listeners, and it can run only once per instance.
 */
package com.welronor.med.main.cart.placeOrder.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

public class AddOrEditAddressActivity_ViewBinding implements Unbinder {
  private AddOrEditAddressActivity target;

  /**
   * The back control, kept so unbind can remove its click listener.
   */
  private View view2131296497;

  /**
   * The save control, kept for the same reason.
   */
  private View view2131296836;

  @UiThread
  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity target) {
    // Searches from the window's decor view, so the content view must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditAddressActivity_ViewBinding(final AddOrEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edBuilding = Utils.findRequiredViewAsType(source, R.id.edBuilding, "field 'edBuilding'", EditText.class);
    target.edStreet = Utils.findRequiredViewAsType(source, R.id.edStreet, "field 'edStreet'", EditText.class);
    target.edLandMark = Utils.findRequiredViewAsType(source, R.id.edLandMark, "field 'edLandMark'", EditText.class);
    target.edCity = Utils.findRequiredViewAsType(source, R.id.edCity, "field 'edCity'", EditText.class);
    target.edState = Utils.findRequiredViewAsType(source, R.id.edState, "field 'edState'", EditText.class);
    target.edPin = Utils.findRequiredViewAsType(source, R.id.edPin, "field 'edPin'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    view2131296497 = view;
    // DebouncingOnClickListener ignores taps that follow too soon after one it handled, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'tvSaveClick'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditAddressActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edBuilding = null;
    target.edStreet = null;
    target.edLandMark = null;
    target.edCity = null;
    target.edState = null;
    target.edPin = null;

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
