/*
 * Looks up the three views StarlineChartActivity needs by id, writes them into its fields, and
 * clears those fields again on unbind.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class StarlineChartActivity_ViewBinding implements Unbinder {
  private StarlineChartActivity target;

  @UiThread
  public StarlineChartActivity_ViewBinding(StarlineChartActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarlineChartActivity_ViewBinding(StarlineChartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the text names the
    // field for the error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarlineChartActivity target = this.target;
    // A second unbind throws; target is nulled before the fields so this check catches the repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.swipeRefreshLayout = null;
    target.mProgressBar = null;
  }
}
