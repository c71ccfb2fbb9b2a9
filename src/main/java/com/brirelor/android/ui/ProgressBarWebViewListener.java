/*
 * Drives an activity's window progress bar from WebView events: it shows the bar when a page
 * starts, hides it when the page finishes, and ignores titles and errors.
 */
package com.brirelor.android.ui;

import android.graphics.Bitmap;

class ProgressBarWebViewListener implements WebViewControllerListener {
   final WebViewActivity activity;

   ProgressBarWebViewListener(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(int progress) {
      // WebView reports progress from 0 to 100, while the window progress bar runs from 0 to
      // 10000, so 45 becomes 4500.
      this.activity.setProgress(progress * 100);
   }

   @Override
   public void onReceivedTitle(String title) {
   }

   @Override
   public void onPageStarted(String url, Bitmap favicon) {
      this.activity.setProgressBarVisibility(true);
   }

   @Override
   public void onPageFinished(String url) {
      this.activity.setProgressBarVisibility(false);
   }

   @Override
   public void onReceivedError(int errorCode, String description, String failingUrl) {
   }
}
