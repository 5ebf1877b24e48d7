/*
 * Connects MyOrdersActivity's fields and click handlers to its layout. The constructor looks up
 * each required view by id, assigns the activity's fields, and attaches debouncing click listeners
 * that forward to the two tab handlers and the back handler. The views that receive listeners are
 * kept so unbind can detach them and clear the fields.
 */
package com.welronor.med.main.myOrders;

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

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  /**
   * These three view fields keep the views that got click listeners, so unbind can remove those
   * listeners.
   */
  private View view2131296825;

  private View view2131296790;

  private View view2131296497;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.llNoOrder, "field 'llNoOrder'", LinearLayout.class);
    // A missing view throws, and the description string names the field and method in the error;
    // the same view serves as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tvOrders, "field 'tvOrders' and method 'tvOrdersClick'");
    target.tvOrders = Utils.castView(view, R.id.tvOrders, "field 'tvOrders'", TextView.class);
    view2131296825 = view;
    // A debouncing listener suppresses rapid repeat clicks before the tab handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvOrdersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelledOrders, "field 'tvCancelledOrders' and method 'tvCancelledOrdersClick'");
    target.tvCancelledOrders = Utils.castView(view, R.id.tvCancelledOrders, "field 'tvCancelledOrders'", TextView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelledOrdersClick();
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
    MyOrdersActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.llNoOrder = null;
    target.tvOrders = null;
    target.tvCancelledOrders = null;

    // Listeners are removed so the views no longer refer to the activity.
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
