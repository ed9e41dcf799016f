/*
 * Attaches the three TextViews and the delete ImageView of a bidding row to an
 * AdapterBidding.DataHolder and clears them again in unbind. Each lookup by id throws, naming the
 * field, if the view is missing or has another type.
 */
package com.lorvono.booking.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class AdapterBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterBidding.DataHolder target;

  public AdapterBidding$DataHolder_ViewBinding(AdapterBidding.DataHolder target, View source) {
    this.target = target;

    target.tvBiddingaDigit = Utils.findRequiredViewAsType(source, R.id.tv_bidding_digit, "field 'tvBiddingaDigit'", TextView.class);
    target.tvBiddingPoints = Utils.findRequiredViewAsType(source, R.id.tv_bidding_points, "field 'tvBiddingPoints'", TextView.class);
    target.tvBiddingGameType = Utils.findRequiredViewAsType(source, R.id.tv_bidding_game_type, "field 'tvBiddingGameType'", TextView.class);
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_bidding, "field 'btnDeleteBidding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBidding.DataHolder target = this.target;
    // The first unbind sets target to null, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing the views of a row that is no longer
    // bound.
    target.tvBiddingaDigit = null;
    target.tvBiddingPoints = null;
    target.tvBiddingGameType = null;
    target.btnDeleteBidding = null;
  }
}
