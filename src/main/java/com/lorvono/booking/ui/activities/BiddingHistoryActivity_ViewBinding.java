/*
 * Binds the three views that BiddingHistoryActivity declares with @BindView. It looks each one up
 * under a root view and assigns it to the activity's package-visible field, and unbind sets those
 * fields back to null.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class BiddingHistoryActivity_ViewBinding implements Unbinder {
  private BiddingHistoryActivity target;

  public BiddingHistoryActivity_ViewBinding(BiddingHistoryActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BiddingHistoryActivity_ViewBinding(BiddingHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the tree or the view is not of the
    // given class.
    target.rvBiddingHistory = Utils.findRequiredViewAsType(source, R.id.rv_bidding_history, "field 'rvBiddingHistory'", RecyclerView.class);
    target.tvNoHistoryAvailable = Utils.findRequiredViewAsType(source, R.id.tv_no_history_available, "field 'tvNoHistoryAvailable'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BiddingHistoryActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBiddingHistory = null;
    target.tvNoHistoryAvailable = null;
    target.mProgressBar = null;
  }
}
