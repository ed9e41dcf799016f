/*
 * Connects SangamActivity to its layout. It finds each required view by id under the source view,
 * assigns it to the activity's fields, and routes taps on the change, add and submit buttons to
 * the activity's handlers through ButterKnife's DebouncingOnClickListener. The three clickable
 * views are kept so unbind can detach their listeners. unbind clears every field it set and can
 * run only once.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class SangamActivity_ViewBinding implements Unbinder {
  private SangamActivity target;

  private View btnChangeView;

  private View btnSubmitSangamView;

  private View btnAddSangamView;

  public SangamActivity_ViewBinding(SangamActivity target) {
    // With only the activity given, lookups start at its window's decor view, so the layout must
    // already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SangamActivity_ViewBinding(final SangamActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onChangeClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", CardView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
    target.tvOpenDigit = Utils.findRequiredViewAsType(source, R.id.tv_open_digit, "field 'tvOpenDigit'", TextView.class);
    target.etOpenDigit = Utils.findRequiredViewAsType(source, R.id.et_open_digit, "field 'etOpenDigit'", AppCompatAutoCompleteTextView.class);
    target.tvClosePanna = Utils.findRequiredViewAsType(source, R.id.tv_close_panna, "field 'tvClosePanna'", TextView.class);
    target.etClosePanna = Utils.findRequiredViewAsType(source, R.id.et_close_panna, "field 'etClosePanna'", AppCompatAutoCompleteTextView.class);
    target.etSangamPoints = Utils.findRequiredViewAsType(source, R.id.et_sangam_points, "field 'etSangamPoints'", EditText.class);
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.rvSangamBiddings = Utils.findRequiredViewAsType(source, R.id.rv_sangam_biddings, "field 'rvSangamBiddings'", RecyclerView.class);
    target.tvNoSangam = Utils.findRequiredViewAsType(source, R.id.tv_no_sangam, "field 'tvNoSangam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitSangam, "field 'btnSubmitSangam' and method 'onBtnSubmitSangam'");
    target.btnSubmitSangam = Utils.castView(view, R.id.btnSubmitSangam, "field 'btnSubmitSangam'", Button.class);
    btnSubmitSangamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitSangam();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The add button has no field in the activity, so only its view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_sangam, "method 'onAddSangamClick'");
    btnAddSangamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSangamClick();
      }
    });
  }

  @Override
  public void unbind() {
    SangamActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChange = null;
    target.tvOpenDigit = null;
    target.etOpenDigit = null;
    target.tvClosePanna = null;
    target.etClosePanna = null;
    target.etSangamPoints = null;
    target.tvBettingDate = null;
    target.rvSangamBiddings = null;
    target.tvNoSangam = null;
    target.btnSubmitSangam = null;
    target.mProgressBar = null;

    // Removing the listeners drops their references to the activity held by the views.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnSubmitSangamView.setOnClickListener(null);
    btnSubmitSangamView = null;
    btnAddSangamView.setOnClickListener(null);
    btnAddSangamView = null;
  }
}
