/*
 * Wires the four betting-type buttons of StarlineGameDashboardActivity to its click methods
 * through debouncing listeners. No fields of the activity are bound, so unbind only removes the
 * listeners and drops the four view references.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class StarlineGameDashboardActivity_ViewBinding implements Unbinder {
  private StarlineGameDashboardActivity target;

  /**
   * Each button reference is kept only so unbind can remove its listener.
   */
  private View btnSingleAnk;

  private View btnSinglePatti;

  private View btnDoublePatti;

  private View btnTriplePatti;

  @UiThread
  public StarlineGameDashboardActivity_ViewBinding(StarlineGameDashboardActivity target) {
    // The decor view is the root searched when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarlineGameDashboardActivity_ViewBinding(final StarlineGameDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the button is missing; the text names the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
    btnSingleAnk = view;
    // Debouncing drops a second tap arriving before the first is handled, so one tap starts one
    // betting screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleAnkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
    btnSinglePatti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinglePattiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onDoublePattiClick'");
    btnDoublePatti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoublePattiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onTriplePattiClick'");
    btnTriplePatti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTriplePattiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; the activity has no bound fields, so only the target reference is
    // cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    btnSingleAnk.setOnClickListener(null);
    btnSingleAnk = null;
    btnSinglePatti.setOnClickListener(null);
    btnSinglePatti = null;
    btnDoublePatti.setOnClickListener(null);
    btnDoublePatti = null;
    btnTriplePatti.setOnClickListener(null);
    btnTriplePatti = null;
  }
}
