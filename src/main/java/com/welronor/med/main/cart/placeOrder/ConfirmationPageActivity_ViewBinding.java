package com.welronor.med.main.cart.placeOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

/**
 * Connects ConfirmationPageActivity's fields and click handlers to its layout.
 * ButterKnife.bind(this) in onCreate creates it.
 */
public class ConfirmationPageActivity_ViewBinding implements Unbinder {
  private ConfirmationPageActivity target;

  private View imgBackView;

  private View tvPlaceOrderView;

  @UiThread
  public ConfirmationPageActivity_ViewBinding(ConfirmationPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationPageActivity_ViewBinding(final ConfirmationPageActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlaceOrder, "method 'tvPlaceOrderClick'");
    tvPlaceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPlaceOrderClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetails = null;
    target.tvPrice = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvPlaceOrderView.setOnClickListener(null);
    tvPlaceOrderView = null;
  }
}
