/*
 * Connects CartActivity's annotated fields and click handlers to views in its layout, and undoes
 * that on unbind. ButterKnife.bind(this) in the activity reaches the one-argument constructor,
 * which searches the window's decor view. Each lookup throws if the id is missing or the view has
 * the wrong type, and the message names the field or method. The clicked views are kept in fields
 * so unbind can remove their listeners.
 */
package com.welronor.med.main.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * The place-order and back views, kept only so unbind can clear their listeners.
   */
  private View view2131296829;

  private View view2131296497;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tvPlaceOrder, "field 'tvPlaceOrder' and method 'tvPlaceOrderClick'");
    target.tvPlaceOrder = Utils.castView(view, R.id.tvPlaceOrder, "field 'tvPlaceOrder'", TextView.class);
    view2131296829 = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one has been
    // handled, then forwards to tvPlaceOrderClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPlaceOrderClick();
      }
    });
    target.llNoCart = Utils.findRequiredViewAsType(source, R.id.llNoCart, "field 'llNoCart'", LinearLayout.class);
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
    CartActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvPlaceOrder = null;
    target.llNoCart = null;

    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
