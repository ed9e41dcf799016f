/*
 * Binds the grid, refresh layout and progress bar of StarlineDashboardActivity, and wires the
 * chart and history text views to its click methods. It keeps references to both clickable views
 * so unbind can remove their listeners and drop the views again.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class StarlineDashboardActivity_ViewBinding implements Unbinder {
  private StarlineDashboardActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View tvStarlineChart;

  private View tvStarlineViewHistory;

  @UiThread
  public StarlineDashboardActivity_ViewBinding(StarlineDashboardActivity target) {
    // The decor view is the root searched when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarlineDashboardActivity_ViewBinding(final StarlineDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvStarlineGames = Utils.findRequiredViewAsType(source, R.id.rv_starline_games, "field 'rvStarlineGames'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Throws if the view is missing; the text names the method it serves for the error message.
    view = Utils.findRequiredView(source, R.id.tv_starline_chart, "method 'onStarlineChartClick'");
    tvStarlineChart = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap opens the chart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineChartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starline_view_history, "method 'tvStarlineViewHistory'");
    tvStarlineViewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStarlineViewHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarlineDashboardActivity target = this.target;
    // A second unbind throws; target is nulled first so the check catches the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStarlineGames = null;
    target.swipeRefreshLayout = null;
    target.mProgressBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvStarlineChart.setOnClickListener(null);
    tvStarlineChart = null;
    tvStarlineViewHistory.setOnClickListener(null);
    tvStarlineViewHistory = null;
  }
}
