/*
 * Binds the three buttons of a FundsActivity to its click handlers through debouncing listeners.
 * Each button is kept in a field so that unbind can detach its listener; unbind may run only once.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class FundsActivity_ViewBinding implements Unbinder {
  private FundsActivity target;

  private View view2131361947;

  private View view2131362033;

  private View view2131361982;

  public FundsActivity_ViewBinding(FundsActivity target) {
    // Uses the decor view as the root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public FundsActivity_ViewBinding(final FundsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.btn_add_funds, "method 'onAddFundsClick'");
    view2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFundsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_funds, "method 'onWithdrawFundsClick'");
    view2131362033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawFundsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fund_history, "method 'onFundHistoryClick'");
    view2131361982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFundHistoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the live flag: the first unbind nulls it, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detached so the views stop referring to the listeners, which capture the activity.
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131362033.setOnClickListener(null);
    view2131362033 = null;
    view2131361982.setOnClickListener(null);
    view2131361982 = null;
  }
}
