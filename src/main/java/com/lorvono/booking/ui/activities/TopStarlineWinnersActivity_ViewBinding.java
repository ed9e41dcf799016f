/*
 * Fills the two view fields of a TopStarlineWinnersActivity from a layout and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and unbind may
 * run only once after construction.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class TopStarlineWinnersActivity_ViewBinding implements Unbinder {
  private TopStarlineWinnersActivity target;

  @UiThread
  public TopStarlineWinnersActivity_ViewBinding(TopStarlineWinnersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopStarlineWinnersActivity_ViewBinding(TopStarlineWinnersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view is not of the requested type.
    target.rvTopStarlineWinners = Utils.findRequiredViewAsType(source, R.id.rv_top_starline_winners, "field 'rvTopStarlineWinners'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TopStarlineWinnersActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopStarlineWinners = null;
    target.mProgressBar = null;
  }
}
