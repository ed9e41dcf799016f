/*
 * Attaches LoginActivity to its layout. It stores seven views into activity fields and gives seven
 * views debounced click listeners. Those listeners call the activity's handlers for privacy
 * policy, helpline, Google login, forgotten username, forgotten password, login and sign-up. The
 * privacy-policy and helpline text views are both stored and clickable, so they belong to both
 * groups. Each clickable view is also held here so unbind, which may run once, can remove its
 * listener after nulling the activity fields.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private LoginActivity target;

  /**
   * These seven view fields are read only in unbind, to detach each listener.
   */
  private View tvLoginPrivacyPolicyView;

  private View tvHelplineNumberView;

  private View btnGoogleLoginView;

  private View tvForgotUsernameView;

  private View tvForgotPasswordView;

  private View btnLoginView;

  private View tvSignUpView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text appears in that
    // message.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The description names both the field and the method because one lookup serves both; castView
    // then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.tv_login_privacy_policy, "field 'tvLoginPrivacyPolicy' and method 'onPrivacyPrivacyClick'");
    target.tvLoginPrivacyPolicy = Utils.castView(view, R.id.tv_login_privacy_policy, "field 'tvLoginPrivacyPolicy'", TextView.class);
    tvLoginPrivacyPolicyView = view;
    // Debounced: once a click is handled, further taps are dropped until a re-enable posted to the
    // main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPrivacyClick();
      }
    });
    // tvAppVersion and llHelplineNumber are only stored here and take no clicks.
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.llHelplineNumber = Utils.findRequiredViewAsType(source, R.id.ll_helpline_number, "field 'llHelplineNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_helpline_number, "field 'tvHelplineNumber' and method 'onHelplineNumberClick'");
    target.tvHelplineNumber = Utils.castView(view, R.id.tv_helpline_number, "field 'tvHelplineNumber'", TextView.class);
    tvHelplineNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelplineNumberClick();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Google login, the two forgot links, login and sign-up get no activity field, only a handler.
    view = Utils.findRequiredView(source, R.id.btn_google_login, "method 'onGoogleLoginClick'");
    btnGoogleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_username, "method 'onForgotUsernameClick'");
    tvForgotUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onForgotPasswordClick'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    btnLoginView = view;
    // A quick double tap on the login button therefore calls onLoginClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onSignUpClick'");
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.tvLoginPrivacyPolicy = null;
    target.tvAppVersion = null;
    target.llHelplineNumber = null;
    target.tvHelplineNumber = null;
    target.mProgressBar = null;

    // Removing each listener drops the anonymous class's hold on the activity, which it captured
    // as target.
    tvLoginPrivacyPolicyView.setOnClickListener(null);
    tvLoginPrivacyPolicyView = null;
    tvHelplineNumberView.setOnClickListener(null);
    tvHelplineNumberView = null;
    btnGoogleLoginView.setOnClickListener(null);
    btnGoogleLoginView = null;
    tvForgotUsernameView.setOnClickListener(null);
    tvForgotUsernameView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
  }
}
