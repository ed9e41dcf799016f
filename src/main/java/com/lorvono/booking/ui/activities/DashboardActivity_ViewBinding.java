/*
 * Connects a DashboardActivity to its layout in two ways. Five views are looked up and assigned
 * straight into the activity's fields. Eight clickable views get debouncing listeners that forward
 * to handlers on the activity. unbind reverses both: it nulls the activity fields, then detaches
 * and drops each clickable view. The activity's view fields are usable only between construction
 * and unbind; after unbind they are null, and a second unbind throws.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to tell whether the bindings are
   * still live.
   */
  private DashboardActivity target;

  private View view2131361946;

  private View view2131362032;

  private View view2131361941;

  private View view2131362008;

  private View view2131362408;

  private View view2131362410;

  private View view2131361996;

  private View view2131362423;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Searches from the decor view so any view in the activity's window can be found;
    // setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is by id and cast to the stated class. The quoted text names the field in the
    // error raised when the view is absent or of another type.
    target.rvMatkaGames = Utils.findRequiredViewAsType(source, R.id.rvMatkaGames, "field 'rvMatkaGames'", RecyclerView.class);
    target.tvUserMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_no, "field 'tvUserMobileNo'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvLorenNotice = Utils.findRequiredViewAsType(source, R.id.tv_loren_notice, "field 'tvLorenNotice'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Each click target is kept in its own field only so unbind can later remove its listener; the
    // local view variable is reused for the next lookup.
    view = Utils.findRequiredView(source, R.id.btn_add_fund, "method 'onAddFundClick'");
    view2131361946 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_fund, "method 'onWithdrawFundClick'");
    view2131362032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawFundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_statement, "method 'onAccountStatementClick'");
    view2131361941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountStatementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profile, "method 'onBtnProfileClick'");
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_how_to_play, "method 'onBtnHowToPlayClick'");
    view2131362408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHowToPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_on_telegram, "method 'onBtnJoinTelegramClick'");
    view2131362410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnJoinTelegramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kuber_starline, "method 'onStarlineClick'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_mobile_no, "method 'onUserMobileNoClick'");
    view2131362423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserMobileNoClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds these views; code that reads the fields after unbind
    // sees null.
    target.rvMatkaGames = null;
    target.tvUserMobileNo = null;
    target.swipeRefreshLayout = null;
    target.tvLorenNotice = null;
    target.mProgressBar = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    view2131361946.setOnClickListener(null);
    view2131361946 = null;
    view2131362032.setOnClickListener(null);
    view2131362032 = null;
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362408.setOnClickListener(null);
    view2131362408 = null;
    view2131362410.setOnClickListener(null);
    view2131362410 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131362423.setOnClickListener(null);
    view2131362423 = null;
  }
}
