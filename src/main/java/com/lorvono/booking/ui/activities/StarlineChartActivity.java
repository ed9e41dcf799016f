/*
 * Shows a server-supplied web page, whose address comes from preferences, in a WebView inside a
 * swipe-to-refresh layout, with a progress bar shown while each page loads. Links the page follows
 * and files it offers for download are not opened in place; they are handed to other apps through
 * ACTION_VIEW. A JavaScript bridge named "app" lets the page call close_popup, which goes back
 * from this screen. Pulling to refresh reloads the current address after a delay.
 */
package com.lorvono.booking.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

public class StarlineChartActivity extends BaseAppCompactActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_starline_chart);
        ButterKnife.bind(this);
        // The toolbar on this screen hides the wallet amount and uses the icon as a back button.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {

            rlUserWalletAmount.setVisibility(View.GONE);
            ivIcon.setOnClickListener(view -> onBackPressed());
            tvToolbarTitle.setText(getString(R.string.starline_chart));
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGrey, R.color.colorRed);
        // JavaScript must be on for the "app" bridge added below to be reachable from the page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Every request from this WebView sends this fixed user-agent string in place of the
        // WebView's own default.
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        mWebView.getSettings().setDomStorageEnabled(true);
        // Downloads are not fetched in the app; the URL is passed to whatever app handles
        // ACTION_VIEW for it.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });
        // Exposes MyJavaScriptInterface to page scripts as the global object "app", so the page
        // can call app.close_popup().
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(request.getUrl());
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Log.e("StarlineChart", "No app opens " + request.getUrl());
                }
                return true;
            }
        });
        // The start address comes from preferences; the WebView must be fully set up before this
        // call so the first load uses the settings and clients above.
        mWebView.loadUrl(mPrefManager.getStarlineChartUrl());
    }

    @Override
    public void onRefresh() {
        // After a 4000 ms pause the current URL is reloaded and the spinner is stopped at once,
        // not when the page finishes; onRefresh runs on the main thread, so myLooper() here is the
        // main looper.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            mWebView.loadUrl(mWebView.getUrl());
            swipeRefreshLayout.setRefreshing(false);
        }, 4000);
    }

    /**
     * Non-static so close_popup can reach the enclosing activity's runOnUiThread and
     * onBackPressed.
     */
    public class MyJavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Only methods with this annotation can be called from the page's JavaScript through the
         * "app" object.
         */
        @JavascriptInterface
        public void close_popup() {
            // Called on the WebView's JavaScript thread; back is handled on the main thread.
            runOnUiThread(() -> onBackPressed());
        }
    }
}
