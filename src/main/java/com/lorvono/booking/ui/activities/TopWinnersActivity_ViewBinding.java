/*
 * Fills the two view fields of a TopWinnersActivity from a layout and nulls them on unbind. The
 * one-argument constructor searches the activity's window decor view.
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

public class TopWinnersActivity_ViewBinding implements Unbinder {
  private TopWinnersActivity target;

  @UiThread
  public TopWinnersActivity_ViewBinding(TopWinnersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopWinnersActivity_ViewBinding(TopWinnersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view has another type.
    target.rvTopFiveWinners = Utils.findRequiredViewAsType(source, R.id.rv_top_five_winners, "field 'rvTopFiveWinners'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TopWinnersActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopFiveWinners = null;
    target.mProgressBar = null;
  }
}
