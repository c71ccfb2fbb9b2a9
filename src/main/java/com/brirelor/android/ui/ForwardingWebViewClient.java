/*
 * Relays page start, finish and error callbacks from a WebView to its controller's listener, and
 * intercepts mailto: links so that they open an email app chooser instead of loading in the page.
 */
package com.brirelor.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirelor.android.util.Intents;

class ForwardingWebViewClient extends WebViewClient {
   final WebViewController controller;
   final WebView webView;

   ForwardingWebViewClient(WebViewController controller, WebView webView) {
      this.controller = controller;
      this.webView = webView;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true tells the WebView the URL was handled here; every URL not starting with
      // mailto: returns false, so the WebView loads it itself.
      boolean shouldOverride = false;
      if (url.startsWith("mailto:")) {
         shouldOverride = true;
         // Recipient, subject and body are taken from the link so the email intent starts out
         // filled in with them.
         MailTo mailTo = MailTo.parse(url);
         Intent emailIntent = Intents.createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody());
         // The chooser is started from the WebView's own context and is given no title.
         this.webView.getContext().startActivity(Intent.createChooser(emailIntent, null));
      }

      return shouldOverride;
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.controller.listener.onPageStarted(url, favicon);
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      this.controller.listener.onPageFinished(url);
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      this.controller.listener.onReceivedError(errorCode, description, failingUrl);
   }
}
