/*
 * Connects the activity's annotated view fields and its two click handlers to views in the
 * inflated layout, and undoes this on unbind. The constructor looks up each required view by id,
 * casts it and stores it in the activity's field. The submit and add-bid buttons get debouncing
 * click listeners that call onSubmitBidClick and onAddBiddingClick. The two button views are kept
 * here so unbind can clear their listeners after it nulls the activity's fields.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class StarlineBettingDasboardActivity_ViewBinding implements Unbinder {
  private StarlineBettingDasboardActivity target;

  /**
   * These hold the two clicked views so unbind can remove their listeners.
   */
  private View view7f0a0099;

  private View view7f0a0090;

  public StarlineBettingDasboardActivity_ViewBinding(StarlineBettingDasboardActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public StarlineBettingDasboardActivity_ViewBinding(final StarlineBettingDasboardActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", AppCompatAutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    target.tvDigitName = Utils.findRequiredViewAsType(source, R.id.tv_digits_name, "field 'tvDigitName'", TextView.class);
    // The description names both the field and the method, so a missing view is reported with
    // everything that needed it.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    view7f0a0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
  }

  @Override
  public void unbind() {
    StarlineBettingDasboardActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.etDigits = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.tvDigitName = null;
    target.btnSubmitBid = null;
    target.mProgressBar = null;

    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
  }
}
