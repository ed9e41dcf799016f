/*
 * Attaches the five TextViews of an account statement row to an
 * AdapterAccountStatement.MyDataHolder and clears them again in unbind. The constructor looks each
 * view up by id in source and throws if one is missing or has another type, so the row layout must
 * contain all five ids.
 */
package com.lorvono.booking.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class AdapterAccountStatement$MyDataHolder_ViewBinding implements Unbinder {
  private AdapterAccountStatement.MyDataHolder target;

  public AdapterAccountStatement$MyDataHolder_ViewBinding(
      AdapterAccountStatement.MyDataHolder target, View source) {
    this.target = target;

    target.tvReferenceId = Utils.findRequiredViewAsType(source, R.id.tv_reference_id, "field 'tvReferenceId'", TextView.class);
    target.tvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_amount, "field 'tvTransactionAmount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAccountStatement.MyDataHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing a holder
    // it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReferenceId = null;
    target.tvTransactionAmount = null;
    target.tvDescription = null;
    target.tvStatus = null;
    target.tvDate = null;
  }
}
