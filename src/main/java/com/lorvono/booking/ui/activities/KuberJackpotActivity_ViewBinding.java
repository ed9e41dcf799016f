/*
 * Binds KuberJackpotActivity's grid, pull-to-refresh layout and progress bar to their layout ids.
 * It routes clicks on the history link, through a debounced listener, to tvJackpotViewHistory. The
 * history link is not stored in any activity field; this class keeps it only so unbind can remove
 * its listener. unbind may run once, and it nulls the three fields.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class KuberJackpotActivity_ViewBinding implements Unbinder {
  private KuberJackpotActivity target;

  private View tvJackpotViewHistoryView;

  public KuberJackpotActivity_ViewBinding(KuberJackpotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KuberJackpotActivity_ViewBinding(final KuberJackpotActivity target, View source) {
    this.target = target;

    View view;
    target.rvJackpotGames = Utils.findRequiredViewAsType(source, R.id.rv_jackpot_games, "field 'rvJackpotGames'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Looked up only for its click, so the error text names the method, since no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_jackpot_view_history, "method 'tvJackpotViewHistory'");
    tvJackpotViewHistoryView = view;
    // Debounced, so repeated taps before the main thread re-enables clicks open history only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvJackpotViewHistory();
      }
    });
  }

  @Override
  public void unbind() {
    KuberJackpotActivity target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJackpotGames = null;
    target.swipeRefreshLayout = null;
    target.mProgressBar = null;

    tvJackpotViewHistoryView.setOnClickListener(null);
    tvJackpotViewHistoryView = null;
  }
}
