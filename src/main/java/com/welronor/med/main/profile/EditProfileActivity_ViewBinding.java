/*
 * Looks up EditProfileActivity's name, date-of-birth and gender views in the given root and writes
 * them into the activity's fields. It then wires the back and save views to the activity's click
 * methods. The instance keeps the activity and both clicked views so that unbind can clear them
 * later, and unbind may run only once.
 */
package com.welronor.med.main.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.med.R;

/**
 * Connects EditProfileActivity's fields and click handlers to its layout. ButterKnife.bind(this)
 * in onCreate creates it.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View imgBackView;

  private View tvSaveView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // The window's decor view is the search root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.edFirstName = Utils.findRequiredViewAsType(source, R.id.edFirstName, "field 'edFirstName'", EditText.class);
    target.edLastName = Utils.findRequiredViewAsType(source, R.id.edLastName, "field 'edLastName'", EditText.class);
    target.edDay = Utils.findRequiredViewAsType(source, R.id.edDay, "field 'edDay'", EditText.class);
    target.edMonth = Utils.findRequiredViewAsType(source, R.id.edMonth, "field 'edMonth'", EditText.class);
    target.edYear = Utils.findRequiredViewAsType(source, R.id.edYear, "field 'edYear'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
    // Click targets are kept as plain Views because only their listener matters, and unbind needs
    // them to detach it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'tvSaveClick'");
    tvSaveView = view;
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
    EditProfileActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edFirstName = null;
    target.edLastName = null;
    target.edDay = null;
    target.edMonth = null;
    target.edYear = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rbOther = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity as their
    // final target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
