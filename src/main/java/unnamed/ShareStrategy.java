/*
 * Presents link content in one of five ways chosen by mode. Modes 0, 2 and 3 open a native dialog
 * for the share feature that ShareUtils finds for the content's class, each with a different
 * parameter provider. Mode 1 opens the "feed" web dialog and any other mode opens the "share" web
 * dialog, each with a Bundle of parameters. Every path first checks the content URL with isWebUri
 * and returns the ComplexColor app call, or null when the URL check fails or no feature is found.
 * Modes 1, 2 and the default also log the show with a render mode before the URL check.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

public final class ShareStrategy {
    public final int mode;
    public final ShareDialogHelper owner;
    public final Object sharePolicy;

    public ShareStrategy(ShareDialogHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        // Set from ActivityBoundHelper.lock at construction for every mode.
        this.sharePolicy = ActivityBoundHelper.lock;
    }

    public final ComplexColor share(ShareLinkContent content) {
        int mode = this.mode;
        ShareDialogHelper owner = this.owner;
        switch (mode) {
            // Native dialog using BundleProvider with variant 0; no show event is logged on this
            // path.
            case 0: {
                Uri uri = content.d;
                // A null URL passes; only a non-null URL that isWebUri rejects goes to
                // Checks.fail.
                if (uri != null && (!LogLevelNames.isWebUri(uri))) {
                    Checks.fail("Content Url must be an http:// or https:// url");
                    return null;
                }
                ComplexColor appCall = owner.createAppCall();
                int requestCode = ShareDialogHelper.requestCode;
                DialogFeatureType shareFeature = ShareUtils.shareFeatureFor(content.getClass());
                // A content class with no matching share feature gives null, and no dialog is
                // presented.
                if (shareFeature == null) {
                    return null;
                }
                AbstractDecoder.presentNativeDialog(
                        appCall,
                        new BundleProvider(appCall, content, 0),
                        shareFeature
                );
                return appCall;
            }
            // The feed web dialog. The show is logged with FEED before validation, so even
            // rejected content is logged, and an app call is created before the URL is checked.
            case 1: {
                Uri uri = content.d;
                Activity activity = owner.activity;
                ShareDialogHelper.logShow(owner, activity == null ? null : activity, content, ContentRenderMode.FEED);
                ComplexColor appCall = owner.createAppCall();
                if (uri != null && (!LogLevelNames.isWebUri(uri))) {
                    Checks.fail("Content Url must be an http:// or https:// url");
                    return null;
                }
                Bundle params = new Bundle();
                // Feed parameters are link, quote and hashtag, each passed through putIfNotEmpty.
                // A missing URL or hashtag passes null.
                LogLevelNames.putIfNotEmpty("link", uri == null ? null : uri.toString(), params);
                LogLevelNames.putIfNotEmpty("quote", content.s, params);
                HashtagInfo hashtag = content.r;
                LogLevelNames.putIfNotEmpty("hashtag", hashtag == null ? null : hashtag.hashtag, params);
                AbstractDecoder.presentWebDialog(appCall, "feed", params);
                return appCall;
            }
            // Native dialog logged with NATIVE before the URL check. Its provider is Environment3
            // built with the value 24, unlike the BundleProvider used by modes 0 and 3.
            case 2: {
                Activity activity = owner.activity;
                ShareDialogHelper.logShow(owner, activity == null ? null : activity, content, ContentRenderMode.NATIVE);
                Uri uri = content.d;
                if (uri != null && (!LogLevelNames.isWebUri(uri))) {
                    Checks.fail("Content Url must be an http:// or https:// url");
                    return null;
                }
                ComplexColor appCall = owner.createAppCall();
                int requestCode = ShareDialogHelper.requestCode;
                DialogFeatureType shareFeature = ShareUtils.shareFeatureFor(content.getClass());
                if (shareFeature == null) {
                    return null;
                }
                AbstractDecoder.presentNativeDialog(
                        appCall,
                        new Environment3(appCall, 24, content),
                        shareFeature
                );
                return appCall;
            }
            // Same as mode 0, except that BundleProvider gets variant 1.
            case 3: {
                Uri uri = content.d;
                if (uri != null && (!LogLevelNames.isWebUri(uri))) {
                    Checks.fail("Content Url must be an http:// or https:// url");
                    return null;
                }
                ComplexColor appCall = owner.createAppCall();
                int requestCode = ShareDialogHelper.requestCode;
                DialogFeatureType shareFeature = ShareUtils.shareFeatureFor(content.getClass());
                if (shareFeature == null) {
                    return null;
                }
                AbstractDecoder.presentNativeDialog(
                        appCall,
                        new BundleProvider(appCall, content, 1),
                        shareFeature
                );
                return appCall;
            }
            // Every mode other than 0 to 3 lands here: the "share" web dialog, logged with WEB
            // before validation.
            default: {
                Uri uri = content.d;
                Activity activity = owner.activity;
                ShareDialogHelper.logShow(owner, activity == null ? null : activity, content, ContentRenderMode.WEB);
                ComplexColor appCall = owner.createAppCall();
                if (uri != null) {
                    if (!LogLevelNames.isWebUri(uri)) {
                        Checks.fail("Content Url must be an http:// or https:// url");
                        return null;
                    }
                }
                Bundle params = new Bundle();
                HashtagInfo hashtag = content.r;
                LogLevelNames.putIfNotEmpty("hashtag", hashtag == null ? null : hashtag.hashtag, params);
                // With no URL, no href key is added; hashtag and quote are still passed to
                // putIfNotEmpty.
                if (uri != null) {
                    LogLevelNames.putIfNotEmpty("href", uri.toString(), params);
                }
                LogLevelNames.putIfNotEmpty("quote", content.s, params);
                AbstractDecoder.presentWebDialog(appCall, "share", params);
                return appCall;
            }
        }
    }
}
