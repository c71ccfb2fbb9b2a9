/*
 * Receives the captured photo from PhotoController and shares it. It builds an image share intent,
 * prefers a chooser limited to shareTargetPackages, and falls back to the system chooser. The
 * chooser starts for result with code 301, which SplashTakeSelfieActivity.onActivityResult
 * handles.
 */
package com.brirelor.android.ui.splash;

import android.content.Intent;
import android.net.Uri;

import com.brirelor.android.ui.photo.PhotoController;
import com.brirelor.android.util.Intents;

import java.io.File;

class ShareSelfieListener implements PhotoController.Listener {
  final SplashTakeSelfieActivity activity;

  ShareSelfieListener(SplashTakeSelfieActivity activity) {
    this.activity = activity;
  }

  public void onPhotoTaken(File photo) {
    final Intent shareIntent = Intents.createShareImageIntent(
            Uri.fromFile(photo),
            activity.getString(2131689765)
    );

    // prefer the listed apps, otherwise fall back to the default chooser
    Intent chooser = Intents.createChooserForPackages(
            shareIntent,
            activity.getString(2131689764),
            SplashTakeSelfieActivity.shareTargetPackages,
            activity
    );
    if (chooser == null) {
      chooser = Intent.createChooser(shareIntent, activity.getString(2131689764));
    }
    // 301 must match the case in SplashTakeSelfieActivity.onActivityResult; only RESULT_OK there
    // closes the selfie screen, and any other code would go to the superclass.
    activity.startActivityForResult(chooser, 301);
  }

  public void onPhotoError() {
    // nothing to do
  }
}
