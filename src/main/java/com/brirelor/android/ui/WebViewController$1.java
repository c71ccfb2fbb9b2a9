package com.brirelor.android.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards progress and title to the controller's listener after the default handling. There is no
 * null check on the listener.
 */
class WebViewController$1 extends WebChromeClient {
   final WebViewController controller;

   WebViewController$1(WebViewController controller) {
      this.controller = controller;
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      this.controller.listener.onProgressChanged(newProgress);
   }

   @Override
   public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      this.controller.listener.onReceivedTitle(title);
   }
}
