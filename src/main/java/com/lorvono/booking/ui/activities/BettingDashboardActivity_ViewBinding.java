/*
 * Connects BettingDashboardActivity's annotated fields to their views and its add button to
 * onAddBiddingClick. The constructor looks up each view by id in the source view and stores it on
 * the target; unbind clears those fields and detaches the click listener.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class BettingDashboardActivity_ViewBinding implements Unbinder {
  private BettingDashboardActivity target;

  private View viewBtnAddBidding;

  public BettingDashboardActivity_ViewBinding(BettingDashboardActivity target) {
    // Uses the activity window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public BettingDashboardActivity_ViewBinding(final BettingDashboardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or has another
    // view type, so a layout mismatch shows up on bind.
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvDigitName = Utils.findRequiredViewAsType(source, R.id.tv_digits_name, "field 'tvDigitName'", TextView.class);
    target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", AppCompatAutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    target.btnSelectGameType = Utils.findRequiredViewAsType(source, R.id.btn_select_game_type, "field 'btnSelectGameType'", CardView.class);
    target.btnSubmitBid = Utils.findRequiredViewAsType(source, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    // The add button is kept in a field so that unbind can remove its listener later.
    viewBtnAddBidding = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, then calls
    // the activity's add handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddBiddingClick();
      }
    });
  }

  @Override
  public void unbind() {
    BettingDashboardActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.tvGameType = null;
    target.tvDigitName = null;
    target.etDigits = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.btnSelectGameType = null;
    target.btnSubmitBid = null;
    target.mProgressBar = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // activity.
    viewBtnAddBidding.setOnClickListener(null);
    viewBtnAddBidding = null;
  }
}
