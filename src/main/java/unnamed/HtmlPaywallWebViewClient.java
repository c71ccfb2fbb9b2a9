/*
 * Sends every link the embedded page tries to open to an external view intent instead of loading
 * it in the WebView. It also tells the owning activity when a page has finished loading. If the
 * intent cannot be started, the error is logged under a fixed tag and the URL is still reported as
 * handled.
 */
package unnamed;

import timber.log.Timber;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import android.webkit.WebViewClient;

import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity;

public final class HtmlPaywallWebViewClient extends WebViewClient {

    public final HtmlSubscriptionPayPopupActivity activity;

    public HtmlPaywallWebViewClient(HtmlSubscriptionPayPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            // Returning true keeps the WebView from navigating itself, both on success and in the
            // catch below.
            return true;
        } catch (Throwable e) {
            // Tag every registered tree for this thread, then log the error.
            final LogTag logTag = LogTag.HtmlPaywall;
            final String tag = logTag.tag;
            Timber.tag(tag);
            Timber.e(e);
            return true;
        }
    }

    /**
     * Scripts the activity called before the page was ready run now.
     */
    @Override
    public final void onPageFinished(WebView webView, String url) {
        activity.onPageLoaded();
    }
}
