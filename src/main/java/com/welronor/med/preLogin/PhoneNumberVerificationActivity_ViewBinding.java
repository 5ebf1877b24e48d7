/*
 * Connects PhoneNumberVerificationActivity to its layout. The constructor finds the message text
 * and six code fields and assigns them to the activity, then attaches click listeners that call
 * the back, resend and verify methods. unbind reverses all of it, using the view references kept
 * in fields to remove those listeners.
 */
package com.welronor.med.preLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

public class PhoneNumberVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PhoneNumberVerificationActivity target;

  /**
   * The clicked views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131296497;

  private View view2131296834;

  private View view2131296848;

  @UiThread
  public PhoneNumberVerificationActivity_ViewBinding(PhoneNumberVerificationActivity target) {
    // Searches the window's decor view, so the layout has to be set first, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumberVerificationActivity_ViewBinding(final PhoneNumberVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the quoted field in the
    // message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.edCode1 = Utils.findRequiredViewAsType(source, R.id.edCode1, "field 'edCode1'", EditText.class);
    target.edCode2 = Utils.findRequiredViewAsType(source, R.id.edCode2, "field 'edCode2'", EditText.class);
    target.edCode3 = Utils.findRequiredViewAsType(source, R.id.edCode3, "field 'edCode3'", EditText.class);
    target.edCode4 = Utils.findRequiredViewAsType(source, R.id.edCode4, "field 'edCode4'", EditText.class);
    target.edCode5 = Utils.findRequiredViewAsType(source, R.id.edCode5, "field 'edCode5'", EditText.class);
    target.edCode6 = Utils.findRequiredViewAsType(source, R.id.edCode6, "field 'edCode6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    view2131296497 = view;
    // A debouncing listener ignores repeated clicks until it re-enables itself on the main thread,
    // so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResendOtp, "method 'tvResendOtpClick'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResendOtpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVerify, "method 'tvVerifyClick'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvVerifyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberVerificationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.edCode1 = null;
    target.edCode2 = null;
    target.edCode3 = null;
    target.edCode4 = null;
    target.edCode5 = null;
    target.edCode6 = null;

    // Removing the listeners drops their references back to the activity.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
