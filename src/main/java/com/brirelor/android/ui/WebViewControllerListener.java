/*
 * These are the callbacks a WebViewController forwards from its WebView: load progress, page
 * title, page start and finish, and load errors.
 */
package com.brirelor.android.ui;

import android.graphics.Bitmap;

public interface WebViewControllerListener {
   void onProgressChanged(int progress);

   void onReceivedTitle(String title);

   void onPageStarted(String url, Bitmap favicon);

   void onPageFinished(String url);

   void onReceivedError(int errorCode, String description, String failingUrl);
}
