/*
 * Connects the add-funds activity to its layout in one pass. The constructor looks up nine
 * required views by id and writes them into the activity's fields. It then finds ten views again
 * and gives each a debouncing listener that calls one of the activity's handlers. The ten clicked
 * views are kept only so unbind can detach their listeners. Unbind clears the target, nulls the
 * activity's fields and drops those views. Construct it after the content view is set, and unbind
 * exactly once.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

/**
 * Binds the add-funds screen's nine fields and ten click handlers, as its @BindView and @OnClick
 * annotations name them.
 */
public class AddFundsViaUpiActivity_ViewBinding implements Unbinder {
  /**
   * This is cleared at the start of unbind, and its null is how a second unbind is detected.
   */
  private AddFundsViaUpiActivity target;

  private View viewHowToAddFunds;

  private View viewAddFund500;

  private View viewAddFund1000;

  private View viewAddFund2000;

  private View viewAddFund5000;

  private View viewAddFund10000;

  private View viewAddFund50000;

  private View viewAddFund1Lac;

  private View viewAddFunds;

  private View viewUserMobileNo;

  @UiThread
  public AddFundsViaUpiActivity_ViewBinding(AddFundsViaUpiActivity target) {
    // Takes the window's decor view as the root to search, so setContentView must already have run
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFundsViaUpiActivity_ViewBinding(final AddFundsViaUpiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class, and the quoted text names the field in that error.
    target.btnAddFunds = Utils.findRequiredViewAsType(source, R.id.btn_add_funds, "field 'btnAddFunds'", Button.class);
    target.etAddFunds = Utils.findRequiredViewAsType(source, R.id.et_add_funds, "field 'etAddFunds'", EditText.class);
    target.tvUserMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_no, "field 'tvUserMobileNo'", TextView.class);
    target.tvMinAmountMessage = Utils.findRequiredViewAsType(source, R.id.tv_min_amount_message, "field 'tvMinAmountMessage'", TextView.class);
    target.tvAddFundFlagMessage = Utils.findRequiredViewAsType(source, R.id.tv_add_fund_flag_message, "field 'tvAddFundFlagMessage'", TextView.class);
    target.llAddFundsSuggestions = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_suggestions, "field 'llAddFundsSuggestions'", LinearLayout.class);
    target.llAddFundsSuggestions_ = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_suggestions_, "field 'llAddFundsSuggestions_'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // Click targets are looked up as plain View because the handlers take no arguments and need no
    // cast. The quoted method name appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_how_to_add_funds, "method 'howToAddFundsClicked'");
    viewHowToAddFunds = view;
    // DebouncingOnClickListener uses one flag shared by every instance. After any of these ten
    // views fires, further clicks on all of them are dropped until the main looper runs the posted
    // reset, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.howToAddFundsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_fund_500, "method 'onFiveHundredClicked'");
    viewAddFund500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFiveHundredClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_fund_1000, "method 'onOneThousandClick'");
    viewAddFund1000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOneThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_fund_2000, "method 'onTwoThousandClick'");
    viewAddFund2000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTwoThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_fund_5000, "method 'onFiveThousandClick'");
    viewAddFund5000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFiveThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_fund_10000, "method 'onTenThousandClick'");
    viewAddFund10000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTenThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_fund_50000, "method 'onFiftyThousandClick'");
    viewAddFund50000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFiftyThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_fund_1_lac, "method 'onOneLacClick'");
    viewAddFund1Lac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOneLacClick();
      }
    });
    // This is the same view already bound to btnAddFunds above, and unbind clears both references.
    view = Utils.findRequiredView(source, R.id.btn_add_funds, "method 'onAddFundsClick'");
    viewAddFunds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddFundsClick();
      }
    });
    // Likewise, tvUserMobileNo is found a second time to attach onUserMobileNoClick.
    view = Utils.findRequiredView(source, R.id.tv_user_mobile_no, "method 'onUserMobileNoClick'");
    viewUserMobileNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserMobileNoClick();
      }
    });
  }

  /**
   * The annotation means a subclass overriding unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    AddFundsViaUpiActivity target = this.target;
    // The target is checked and cleared before any other work, so a second call throws here
    // instead of reaching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are nulled so the activity holds no views after unbinding, and any of its code that
    // still runs must expect these fields to be null.
    target.btnAddFunds = null;
    target.etAddFunds = null;
    target.tvUserMobileNo = null;
    target.tvMinAmountMessage = null;
    target.tvAddFundFlagMessage = null;
    target.llAddFundsSuggestions = null;
    target.llAddFundsSuggestions_ = null;
    target.mProgressBar = null;
    target.tvAppVersion = null;

    // Each anonymous listener captures target, so detaching it before dropping the view keeps the
    // views from holding on to the activity.
    viewHowToAddFunds.setOnClickListener(null);
    viewHowToAddFunds = null;
    viewAddFund500.setOnClickListener(null);
    viewAddFund500 = null;
    viewAddFund1000.setOnClickListener(null);
    viewAddFund1000 = null;
    viewAddFund2000.setOnClickListener(null);
    viewAddFund2000 = null;
    viewAddFund5000.setOnClickListener(null);
    viewAddFund5000 = null;
    viewAddFund10000.setOnClickListener(null);
    viewAddFund10000 = null;
    viewAddFund50000.setOnClickListener(null);
    viewAddFund50000 = null;
    viewAddFund1Lac.setOnClickListener(null);
    viewAddFund1Lac = null;
    viewAddFunds.setOnClickListener(null);
    viewAddFunds = null;
    viewUserMobileNo.setOnClickListener(null);
    viewUserMobileNo = null;
  }
}
