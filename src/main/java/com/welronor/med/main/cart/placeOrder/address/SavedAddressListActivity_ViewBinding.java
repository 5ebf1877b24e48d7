/*
 * Connects SavedAddressListActivity to its layout. It finds the list and the add-address image,
 * stores them in the activity, and sends taps on the add image and the back control to
 * addAddressClick and imgBackClick. unbind clears the fields and listeners and throws if it is
 * called a second time.
 */
package com.welronor.med.main.cart.placeOrder.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

public class SavedAddressListActivity_ViewBinding implements Unbinder {
  private SavedAddressListActivity target;

  /**
   * The add image, kept so unbind can remove its click listener.
   */
  private View view2131296303;

  /**
   * The back control, kept for the same reason.
   */
  private View view2131296497;

  @UiThread
  public SavedAddressListActivity_ViewBinding(SavedAddressListActivity target) {
    // Searches from the window's decor view, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedAddressListActivity_ViewBinding(final SavedAddressListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The add image is both a field and a click target, so it is found once, cast to ImageView,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.addAddress, "field 'addAddress' and method 'addAddressClick'");
    target.addAddress = Utils.castView(view, R.id.addAddress, "field 'addAddress'", ImageView.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddressClick();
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

  @Override
  @CallSuper
  public void unbind() {
    SavedAddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addAddress = null;

    // The listeners are removed so the views no longer refer to the activity.
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
