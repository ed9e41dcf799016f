/*
 * Wires four buttons of a CloseGameDashboardActivity to its click handlers, and undoes that wiring
 * through ButterKnife's Unbinder. The two-argument constructor finds each required view under the
 * given root and keeps it in a field. It then attaches a debouncing listener that calls the
 * matching method on the target. unbind detaches every listener and drops the references.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class CloseGameDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind; a null here marks the bindings as released, which
   * is what the repeated-call check tests.
   */
  private CloseGameDashboardActivity target;

  private View view2131362017;

  private View view2131362018;

  private View view2131361979;

  private View view2131362027;

  public CloseGameDashboardActivity_ViewBinding(CloseGameDashboardActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CloseGameDashboardActivity_ViewBinding(final CloseGameDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
    view2131362017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleAnkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
    view2131362018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinglePattiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onSingleDoublePatti'");
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleDoublePatti();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onSingleTriplePatti'");
    view2131362027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleTriplePatti();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362017.setOnClickListener(null);
    view2131362017 = null;
    view2131362018.setOnClickListener(null);
    view2131362018 = null;
    view2131361979.setOnClickListener(null);
    view2131361979 = null;
    view2131362027.setOnClickListener(null);
    view2131362027 = null;
  }
}
