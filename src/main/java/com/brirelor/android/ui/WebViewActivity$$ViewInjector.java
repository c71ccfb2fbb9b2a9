/*
 * Binds WebViewActivity's webView field to the required view found by id in the source, and clears
 * the field again in reset.
 */
package com.brirelor.android.ui;

import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

public class WebViewActivity$$ViewInjector {
   public static void inject(Finder finder, WebViewActivity activity, Object source) {
      activity.webView = (WebView) finder.findRequiredView(source, 2131492998, "field 'webView'");
   }

   public static void reset(WebViewActivity activity) {
      activity.webView = null;
   }
}
