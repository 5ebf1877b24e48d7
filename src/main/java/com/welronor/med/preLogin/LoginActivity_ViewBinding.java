/*
 * Binds LoginActivity's phone and password fields from the given root and routes taps on the back
 * and login views to imgBackClick and tvLoginClick. It keeps the activity and the two tapped views
 * until unbind, which may be called only once.
 */
package com.welronor.med.preLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

/**
 * Connects LoginActivity's fields and click handlers to its layout. ButterKnife.bind(this) in
 * onCreate creates it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgBackView;

  private View tvLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so setContentView must have run first, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws here, and the quoted text names the field in that error.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLoginClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edPassword = null;

    // Detaching the listeners releases the activity that the anonymous handlers capture.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
