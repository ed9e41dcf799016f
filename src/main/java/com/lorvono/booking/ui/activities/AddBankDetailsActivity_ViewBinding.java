/*
 * Connects AddBankDetailsActivity's view fields to views found by id, wires the add and cancel
 * buttons to the activity's click methods, and undoes all of this on unbind.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class AddBankDetailsActivity_ViewBinding implements Unbinder {
  private AddBankDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the add button.
   */
  private View addBankView;

  /**
   * The cancel button has no activity field, so this reference is the only way unbind can reach it
   * to clear its listener.
   */
  private View cancelView;

  public AddBankDetailsActivity_ViewBinding(AddBankDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankDetailsActivity_ViewBinding(final AddBankDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    target.etIfscCode = Utils.findRequiredViewAsType(source, R.id.et_ifsc_code, "field 'etIfscCode'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etAccountHolderName = Utils.findRequiredViewAsType(source, R.id.et_account_holder_name, "field 'etAccountHolderName'", EditText.class);
    // A single lookup serves both the btnAddBank field and the click binding, then castView checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_add_bank, "field 'btnAddBank' and method 'onAddBankClicked'");
    target.btnAddBank = Utils.castView(view, R.id.btn_add_bank, "field 'btnAddBank'", Button.class);
    addBankView = view;
    // Uses ButterKnife's debouncing listener, which ignores rapid repeat taps before forwarding
    // the click to onAddBankClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBankClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // btn_cancel is looked up only for its click method; no field receives it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankDetailsActivity target = this.target;
    // A second unbind throws, because target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountNo = null;
    target.etIfscCode = null;
    target.etBankName = null;
    target.etAccountHolderName = null;
    target.btnAddBank = null;
    target.mProgressBar = null;

    // Removing the listeners stops the buttons from calling into the activity after unbind.
    addBankView.setOnClickListener(null);
    addBankView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
