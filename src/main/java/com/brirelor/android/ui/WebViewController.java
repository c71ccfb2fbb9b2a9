/*
 * Wraps a WebView: installs clients that forward its callbacks to one listener, applies its
 * display settings, and passes loads, pauses and resumes through to it.
 */
package com.brirelor.android.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brirelor.android.util.Strings;

public class WebViewController {

    /**
     * The field is package-private so that the forwarding clients can read it on each callback.
     */
    WebViewControllerListener listener;
    private WebView webView;

    public WebViewController(WebView webView, WebViewControllerListener listener) {
        this.webView = webView;
        this.listener = listener;

        setupWebView(webView);
        configureSettings();
    }

    private void setupWebView(WebView webView) {
        webView.setWebChromeClient(new ForwardingChromeClient(this));
        webView.setWebViewClient(new ForwardingWebViewClient(this, webView));
    }

    public void configureSettings() {
        final WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode lays pages out at their declared width and
        // zooms out until they fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
    }

    public void loadUrl(String url) {
        // URLs that Strings.isBlank rejects are skipped instead of loaded.
        if (!Strings.isBlank(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Resumes the WebView after a previous call to {@link #pauseWebView()}.
     */
    public void resumeWebView() {
        webView.onResume();
    }

    /**
     * Pauses the WebView by calling {@link WebView#onPause()}.
     */
    public void pauseWebView() {
        webView.onPause();
    }
}
