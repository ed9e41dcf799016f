/*
 * Wires the activity's six annotated view fields to the views with matching ids under a root view,
 * and clears them again on unbind. Each lookup throws if its id is missing or the view has another
 * type. The one-argument constructor uses the window's decor view as root, so the layout must
 * already be set.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class ResultHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ResultHistoryActivity target;

  public ResultHistoryActivity_ViewBinding(ResultHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultHistoryActivity_ViewBinding(ResultHistoryActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when this lookup fails.
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    target.rvResultHistory = Utils.findRequiredViewAsType(source, R.id.rv_result_history, "field 'rvResultHistory'", RecyclerView.class);
    target.tv_selected_history_topic = Utils.findRequiredViewAsType(source, R.id.tv_selected_history_topic, "field 'tv_selected_history_topic'", TextView.class);
    target.tvNoResultHistoryFound = Utils.findRequiredViewAsType(source, R.id.tv_no_result_history_found, "field 'tvNoResultHistoryFound'", TextView.class);
    target.btnSelectResultDate = Utils.findRequiredViewAsType(source, R.id.btn_select_result_date, "field 'btnSelectResultDate'", CardView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ResultHistoryActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedDate = null;
    target.rvResultHistory = null;
    target.tv_selected_history_topic = null;
    target.tvNoResultHistoryFound = null;
    target.btnSelectResultDate = null;
    target.mProgressBar = null;
  }
}
