/*
 * Binds four view fields of a WithdrawFundsActivity and routes clicks on the contact row and the
 * withdraw button to its onUserMobileNoClick and onWithdrawFunds. The two clicked views are kept
 * so unbind can detach their listeners. Unbind then nulls every field and works only once.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class WithdrawFundsActivity_ViewBinding implements Unbinder {
  private WithdrawFundsActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewUserMobileNo;

  private View viewWithdrawFunds;

  @UiThread
  public WithdrawFundsActivity_ViewBinding(WithdrawFundsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawFundsActivity_ViewBinding(final WithdrawFundsActivity target, View source) {
    this.target = target;

    View view;
    target.etWithdrawFunds = Utils.findRequiredViewAsType(source, R.id.et_withdraw_funds, "field 'etWithdrawFunds'", EditText.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.tvUserMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_no, "field 'tvUserMobileNo'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_user_mobile_no, "method 'onUserMobileNoClick'");
    viewUserMobileNo = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself with a
    // posted main-thread message, so a rapid double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserMobileNoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_funds, "method 'onWithdrawFunds'");
    viewWithdrawFunds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWithdrawFunds();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WithdrawFundsActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWithdrawFunds = null;
    target.tvWalletBalance = null;
    target.tvUserMobileNo = null;
    target.mProgressBar = null;

    // The anonymous listeners hold target, so removing them drops that reference and stops later
    // clicks from reaching the activity.
    viewUserMobileNo.setOnClickListener(null);
    viewUserMobileNo = null;
    viewWithdrawFunds.setOnClickListener(null);
    viewWithdrawFunds = null;
  }
}
