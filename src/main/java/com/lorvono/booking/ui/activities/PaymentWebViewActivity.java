/*
 * Hosts a web payment page in a WebView and reports the result to the calling screen. onCreate
 * binds the views, sets the toolbar and configures the WebView, then loads the URL from the
 * "webview_url" extra. The WebViewClient checks every navigation. A URL containing "exitme" ends
 * the screen with RESULT_OK. UPI-style payment links open in an external app chooser, and any
 * other URL loads in the same view. The back button and the page's close_popup call both end the
 * screen with RESULT_CANCELED.
 */
package com.lorvono.booking.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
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

public class PaymentWebViewActivity extends BaseAppCompactActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_webview_activity);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText("Add Fund");
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        // Passing true also clears the disk cache, so earlier payment pages are not served from
        // cache.
        mWebView.clearCache(true);
        WebSettings webSettings = mWebView.getSettings();
        // The page's scripts need JavaScript and DOM storage, while file and content access stay
        // off so the page cannot read local files or providers.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // A cached page is used only while it is fresh, so payment states are fetched anew.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Hardware rendering
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // A fixed user agent replaces the device default, so the server sees the same browser
        // identity on every device.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (view.getUrl().contains("#")) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // The page can call app.close_popup() as the global object "app".
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");
        mWebView.setWebChromeClient(new WebChromeClient());
        // This client drives the progress bar: it is shown when a page starts and hidden when it
        // finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors show only a short toast with the WebView's description and do not
                // close the screen.
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request.getUrl().toString().contains("exitme")) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (request.getUrl().toString().contains("upi://pay?")
                        || request.getUrl().toString().contains("tez://upi/pay?")
                        || request.getUrl().toString().contains("phonepe://pay?")
                        || request.getUrl().toString().contains("paytmmp://pay?")) {
                    // An ACTION_VIEW chooser lets the user pick which installed app handles the
                    // payment link; the WebView stays on its current page.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    Intent intentChooser = Intent.createChooser(intent, "Pay with...");
                    startActivity(intentChooser);
                } else {
                    // Loading the URL here and returning true keeps every other navigation inside
                    // this WebView instead of an outside browser.
                    mWebView.loadUrl(request.getUrl().toString());
                }
                return true;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("webview_url"));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Declared as an inner, non-static class so that close_popup can call the enclosing activity's
     * onBackPressed.
     */
    public class MyJavaScriptInterface {

        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        MyJavaScriptInterface(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void close_popup() {
            onBackPressed();
        }

    }
}
