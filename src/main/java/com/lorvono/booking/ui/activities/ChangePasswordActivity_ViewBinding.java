/*
 * Wires ChangePasswordActivity's four @BindView fields and its two @OnClick handlers. The
 * constructor looks up each view under the source root, assigns the fields and installs debouncing
 * click listeners that call onChangePasswordClick and onBtnCancelClicked. The two button views are
 * kept in fields so unbind can detach their listeners after it nulls the activity's fields.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Held only so unbind can remove this button's listener. The same holds for btnCancel.
   */
  private View btnChangePassword;

  private View btnCancel;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The description string names the handler method, so a missing button id produces an error
    // that points to onChangePasswordClick.
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onChangePasswordClick'");
    btnChangePassword = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks until it re-enables on the
    // next main-thread frame, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangePasswordClick();
      }
    });
    // Same lookup and listener setup as the change-password button, routed to onBtnCancelClicked.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.mProgressBar = null;

    // Removing the listeners drops the anonymous classes that still hold the captured target.
    btnChangePassword.setOnClickListener(null);
    btnChangePassword = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
