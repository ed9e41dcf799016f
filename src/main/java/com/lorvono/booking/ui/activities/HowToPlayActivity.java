/*
 * Shows a hosted page in a WebView with JavaScript on and a toolbar without the wallet amount,
 * whose icon goes back. A spinner shows from each page's start to its finish.
 */
package com.lorvono.booking.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

/**
 * Loads the how-to-play page from the second base URL into a WebView, as HowToAddFundsActivity
 * does for its page.
 */
public class HowToPlayActivity extends BaseAppCompactActivity {

    @BindView(R.id.youtube_player_view)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.how_to_play));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        // The page may embed a video, which needs JavaScript.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links open inside this WebView rather than in a browser, and
        // its callbacks toggle the spinner for every page loaded, followed links included.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // concat adds the page name directly, so the stored second base URL must end with a slash;
        // for example, a base ending in /app would give /apphow-to-play.php.
        mWebView.loadUrl(mPrefManager.getBaseUrl2().concat("how-to-play.php"));
    }
}
