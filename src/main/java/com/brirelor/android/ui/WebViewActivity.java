/*
 * Shows one web page whose title and URL arrive as intent extras, while the window progress bar
 * tracks loading through a WebViewController. Back walks through the WebView's history before
 * leaving the activity, and pause and resume are passed on to the WebView.
 */
package com.brirelor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.brirelor.android.R;

public class WebViewActivity extends BaseActivity {

    WebView webView;

    private WebViewController webViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, because requesting one
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        setProgressBarVisibility(true);
        webViewController = new WebViewController(webView, new ProgressBarWebViewListener(this));

        Intent intent = getIntent();
        // A URL extra that Strings.isBlank treats as blank loads nothing, since loadUrl skips such
        // URLs.
        if (intent != null) {
            String title = intent.getStringExtra(Intent.EXTRA_TITLE);
            String url = intent.getStringExtra("com.brirelor.android.extra.URL");
            setTitle(title);
            webViewController.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewController.resumeWebView();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause and resumed only after the
        // activity's resume.
        webViewController.pauseWebView();
        super.onPause();
    }

    /**
     * Start this activity. Open web page by specified url.
     *
     * @param context current activity context
     * @param title title
     * @param url web page url
     */
    public static void start(Context context, String title, String url) {
        // The extras use the same keys that onCreate reads back.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra("com.brirelor.android.extra.URL", url);
        context.startActivity(intent);
    }
}
