/*
 * Connects a JackpotBettingDashboardActivity to its layout. The constructor looks up each required
 * view by id, stores it in the matching activity field, and attaches debounced click listeners
 * that call the activity's submit and add-bid handlers. Each view that gets a listener is also
 * kept in this class, so unbind can detach it later. Binding must happen before the activity reads
 * these fields. unbind may run only once: it nulls the fields again and removes the listeners, so
 * the views stop pointing back at the activity.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class JackpotBettingDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind finds null and throws.
   */
  private JackpotBettingDashboardActivity target;

  /**
   * Kept only so unbind can remove the listener. All four buttons are held this way, and only the
   * submit button is also written to an activity field.
   */
  private View btnSubmitBidView;

  private View btnAddAndarBidView;

  private View btnAddBaharBidView;

  private View btnAddJodiBidView;

  public JackpotBettingDashboardActivity_ViewBinding(JackpotBettingDashboardActivity target) {
    // Searches the window's whole decor view, so each id may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public JackpotBettingDashboardActivity_ViewBinding(final JackpotBettingDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in that error message.
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.etAndar = Utils.findRequiredViewAsType(source, R.id.et_andar, "field 'etAndar'", AutoCompleteTextView.class);
    target.etAndarPoints = Utils.findRequiredViewAsType(source, R.id.et_andar_points, "field 'etAndarPoints'", EditText.class);
    target.etBahar = Utils.findRequiredViewAsType(source, R.id.et_bahar, "field 'etBahar'", AutoCompleteTextView.class);
    target.etBaharPoints = Utils.findRequiredViewAsType(source, R.id.et_bahar_points, "field 'etBaharPoints'", EditText.class);
    target.etJodi = Utils.findRequiredViewAsType(source, R.id.et_jodi, "field 'etJodi'", AutoCompleteTextView.class);
    target.etJodiPoints = Utils.findRequiredViewAsType(source, R.id.et_jodi_points, "field 'etJodiPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    // The submit button is looked up once and used twice: it is cast into the field and also given
    // the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    btnSubmitBidView = view;
    // Debounced: after one click is handled, further clicks are ignored until a re-enable posted
    // to the main thread runs. A quick double tap on submit therefore calls onSubmitBidClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The three add-bid buttons get no activity field, only a handler, so the error text names
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_add_andar_bid, "method 'onBtnAddAndarBidClick'");
    btnAddAndarBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddAndarBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bahar_bid, "method 'onAddBaharBidClick'");
    btnAddBaharBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBaharBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_jodi_bid, "method 'onAddJodiBidClick'");
    btnAddJodiBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddJodiBidClick();
      }
    });
  }

  @Override
  public void unbind() {
    JackpotBettingDashboardActivity target = this.target;
    // Calling unbind twice throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.etAndar = null;
    target.etAndarPoints = null;
    target.etBahar = null;
    target.etBaharPoints = null;
    target.etJodi = null;
    target.etJodiPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.btnSubmitBid = null;
    target.mProgressBar = null;

    // Removing each listener drops the anonymous class, which captured the activity as target and
    // would otherwise keep it reachable from the view.
    btnSubmitBidView.setOnClickListener(null);
    btnSubmitBidView = null;
    btnAddAndarBidView.setOnClickListener(null);
    btnAddAndarBidView = null;
    btnAddBaharBidView.setOnClickListener(null);
    btnAddBaharBidView = null;
    btnAddJodiBidView.setOnClickListener(null);
    btnAddJodiBidView = null;
  }
}
