/*
 * Binds the payment screen's WebView and progress bar into the activity's fields and nulls them on
 * unbind. Without a source view, the lookups search the window's decor view. A lookup throws if
 * the id is missing or the view has another type, and a second unbind throws.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class PaymentWebViewActivity_ViewBinding implements Unbinder {
    private PaymentWebViewActivity target;

    public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so its fields can be nulled after the binding
        // field is cleared.
        PaymentWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.progressBar = null;
    }
}
