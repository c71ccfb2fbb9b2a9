/*
 * Relays WebView load progress and page title callbacks to the listener held by a
 * WebViewController, after the default WebChromeClient handling has run.
 */
package com.brirelor.android.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ForwardingChromeClient extends WebChromeClient {
   final WebViewController controller;

   ForwardingChromeClient(WebViewController controller) {
      this.controller = controller;
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // The listener is read from the controller on each callback, so replacing it on the
      // controller takes effect at once.
      this.controller.listener.onProgressChanged(newProgress);
   }

   @Override
   public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      this.controller.listener.onReceivedTitle(title);
   }
}
