/*
 * Assigns HowToAddFundsActivity's WebView and progress bar from the layout and clears them in
 * unbind. Lookups throw if an id is missing or the view has another type, and a second unbind call
 * throws.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class HowToAddFundsActivity_ViewBinding implements Unbinder {
    private HowToAddFundsActivity target;

    public HowToAddFundsActivity_ViewBinding(HowToAddFundsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HowToAddFundsActivity_ViewBinding(HowToAddFundsActivity target, View source) {
        this.target = target;
        // onCreate configures mWebView right after binding, so this lookup must succeed before any
        // settings are applied.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HowToAddFundsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail the check above.
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
    }
}
