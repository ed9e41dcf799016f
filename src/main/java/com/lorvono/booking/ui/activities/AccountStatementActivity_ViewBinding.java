/*
 * Connects AccountStatementActivity's three view fields to the views with matching ids under a
 * root view, and sets those fields back to null on unbind.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class AccountStatementActivity_ViewBinding implements Unbinder {
  private AccountStatementActivity target;

  public AccountStatementActivity_ViewBinding(AccountStatementActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountStatementActivity_ViewBinding(AccountStatementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into the error message.
    target.rvAccountStatement = Utils.findRequiredViewAsType(source, R.id.rv_account_statement, "field 'rvAccountStatement'", RecyclerView.class);
    target.tvNoStatementFound = Utils.findRequiredViewAsType(source, R.id.tv_no_statement_found, "field 'tvNoStatementFound'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AccountStatementActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccountStatement = null;
    target.tvNoStatementFound = null;
    target.mProgressBar = null;
  }
}
