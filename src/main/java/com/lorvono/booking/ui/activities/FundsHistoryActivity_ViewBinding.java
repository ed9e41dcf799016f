/*
 * Assigns the list, empty-state text and progress bar of a FundsHistoryActivity into its fields,
 * and sets them back to null in unbind. There are no click handlers, so no other views are held.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class FundsHistoryActivity_ViewBinding implements Unbinder {
  private FundsHistoryActivity target;

  public FundsHistoryActivity_ViewBinding(FundsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundsHistoryActivity_ViewBinding(FundsHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or not of the given class, so a layout mismatch
    // fails at bind time rather than at first use.
    target.rvFundsHistory = Utils.findRequiredViewAsType(source, R.id.rv_funds_history, "field 'rvFundsHistory'", RecyclerView.class);
    target.tvNoFundHistoryFound = Utils.findRequiredViewAsType(source, R.id.tv_no_fund_history_found, "field 'tvNoFundHistoryFound'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FundsHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFundsHistory = null;
    target.tvNoFundHistoryFound = null;
    target.mProgressBar = null;
  }
}
