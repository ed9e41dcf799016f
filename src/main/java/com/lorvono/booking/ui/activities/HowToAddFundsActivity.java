/*
 * Shows a server page explaining how to add funds inside a WebView. onCreate binds the views and
 * sets up the toolbar. It then configures the WebView: no cache, JavaScript and DOM storage on,
 * wide viewport, file access, a hardware layer and a fixed user agent. It registers a JavaScript
 * bridge named "app" and loads the page from the second base URL. The WebViewClient shows the
 * progress bar while a page loads and toasts load errors. The page can call app.close_popup() to
 * leave the screen.
 */
package com.lorvono.booking.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

public class HowToAddFundsActivity extends BaseAppCompactActivity {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_add_funds);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.how_to_add_funds));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        // LOAD_NO_CACHE makes every load fetch the page from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Combined with the wide viewport, the page starts zoomed out to fit the screen width.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // The hardware layer and the window's hardware acceleration flag render the page on the
        // GPU.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // The same fixed user agent is sent on every device, whatever the actual system.
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        mWebView.getSettings().setDomStorageEnabled(true);
        // Exposes the bridge object to page scripts as window.app. Only its methods annotated with
        // @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the WebView's own error description as a short toast.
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
        });
        // concat adds no separator, so the second base URL must end with one.
        mWebView.loadUrl(mPrefManager.getBaseUrl2().concat("how-to-add-fund.php"));
    }

    /**
     * Non-static, so it can reach the activity's runOnUiThread and onBackPressed.
     */
    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void close_popup() {
            // Called on the WebView's JavaScript thread; back is handled on the main thread.
            runOnUiThread(() -> onBackPressed());
        }

    }

}
