/*
 * Assigns the fourteen views of a bid history row to an AdapterBiddingHistory.DataHolder: eleven
 * TextViews and the lost, pending and won RelativeLayouts. unbind later nulls the same fields.
 */
package com.lorvono.booking.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class AdapterBiddingHistory$DataHolder_ViewBinding implements Unbinder {
  private AdapterBiddingHistory.DataHolder target;

  public AdapterBiddingHistory$DataHolder_ViewBinding(AdapterBiddingHistory.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the row layout must contain every one of these ids.
    target.tvBidHistoryGameName = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_game_name, "field 'tvBidHistoryGameName'", TextView.class);
    target.tvBidPlayedOn = Utils.findRequiredViewAsType(source, R.id.tv_played_on, "field 'tvBidPlayedOn'", TextView.class);
    target.tvBidPlayedFor = Utils.findRequiredViewAsType(source, R.id.tv_played_for, "field 'tvBidPlayedFor'", TextView.class);
    target.tvBidHistoryId = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_id, "field 'tvBidHistoryId'", TextView.class);
    target.tvBidHistoryDigit = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_digit, "field 'tvBidHistoryDigit'", TextView.class);
    target.tvBidHistoryPoints = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_points, "field 'tvBidHistoryPoints'", TextView.class);
    target.tvBidHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_time, "field 'tvBidHistoryTime'", TextView.class);
    target.tvTitleDigit = Utils.findRequiredViewAsType(source, R.id.tv_title_digit, "field 'tvTitleDigit'", TextView.class);
    // The three result panels are shown one at a time by AdapterBiddingHistory.onBindViewHolder,
    // which depends on all three being present.
    target.rlGameLost = Utils.findRequiredViewAsType(source, R.id.rl_lost, "field 'rlGameLost'", RelativeLayout.class);
    target.rlGameResultPending = Utils.findRequiredViewAsType(source, R.id.rl_pending, "field 'rlGameResultPending'", RelativeLayout.class);
    target.rlGameWon = Utils.findRequiredViewAsType(source, R.id.rl_won, "field 'rlGameWon'", RelativeLayout.class);
    target.tvBettingWon = Utils.findRequiredViewAsType(source, R.id.tv_betting_won, "field 'tvBettingWon'", TextView.class);
    target.tvBettingResult = Utils.findRequiredViewAsType(source, R.id.tv_betting_result, "field 'tvBettingResult'", TextView.class);
    target.tvBettingPending = Utils.findRequiredViewAsType(source, R.id.tv_betting_pending, "field 'tvBettingPending'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBiddingHistory.DataHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing the views of a row that is no longer
    // bound.
    target.tvBidHistoryGameName = null;
    target.tvBidPlayedOn = null;
    target.tvBidPlayedFor = null;
    target.tvBidHistoryId = null;
    target.tvBidHistoryDigit = null;
    target.tvBidHistoryPoints = null;
    target.tvBidHistoryTime = null;
    target.tvTitleDigit = null;
    target.rlGameLost = null;
    target.rlGameResultPending = null;
    target.rlGameWon = null;
    target.tvBettingWon = null;
    target.tvBettingResult = null;
    target.tvBettingPending = null;
  }
}
