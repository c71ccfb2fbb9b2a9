// Stand-in for androidx.webkit's WebViewClientCompat (androidx.webkit:webkit, not served here): a
// plain WebViewClient, without the compat layer for newer WebView callbacks.
package androidx.webkit;

import android.webkit.WebViewClient;

public class WebViewClientCompat extends WebViewClient {
    public WebViewClientCompat() {
    }
}
