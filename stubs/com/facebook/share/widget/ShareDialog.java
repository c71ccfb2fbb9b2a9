// Stand-in for Facebook's Share SDK (com.facebook.android:facebook-share, not served). Sharing to
// Facebook is a sign-in service that is not rebuilt: as on a device without the Facebook app or a
// session, showing the dialog shares nothing and reports a cancel to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        if (callback != null) callback.onCancel();
    }
}
