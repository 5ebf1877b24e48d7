package com.welronor.med.main.appFeedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

/**
 * Connects AppFeedbackActivity's fields and click handlers to its layout. ButterKnife.bind(this)
 * in onCreate creates it.
 */
public class AppFeedbackActivity_ViewBinding implements Unbinder {
  private AppFeedbackActivity target;

  private View imgBackView;

  private View tvSubmitView;

  @UiThread
  public AppFeedbackActivity_ViewBinding(AppFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppFeedbackActivity_ViewBinding(final AppFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'tvSubmitClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.edFeedback = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
