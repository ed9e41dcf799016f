/*
 * Assigns HowToPlayActivity's mWebView and mProgressBar fields, looked up by id under the decor
 * view or a given root, and clears them in unbind. unbind throws if called a second time.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class HowToPlayActivity_ViewBinding implements Unbinder {
    private HowToPlayActivity target;

    public HowToPlayActivity_ViewBinding(HowToPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HowToPlayActivity_ViewBinding(HowToPlayActivity target, View source) {
        this.target = target;
        // The view with id youtube_player_view must be a WebView, or findRequiredViewAsType
        // throws.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HowToPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail the check above.
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
    }
}
