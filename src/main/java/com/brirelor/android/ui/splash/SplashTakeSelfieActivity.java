/*
 * Splash screen that invites the user to take and share a selfie. onCreate makes a tag in the info
 * text clickable through FlashmobInfoSpan and clears the selfie-splash flag in the stored
 * TakeOffResponse. It also wires a PhotoController whose listener, ShareSelfieListener, opens a
 * share chooser. onActivityResult gives PhotoController the first chance at every result and
 * closes the screen only when the share chooser (301) returns RESULT_OK.
 */
package com.brirelor.android.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.ui.photo.PhotoController;
import com.brirelor.android.ui.photo.PhotoPicker;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SplashTakeSelfieActivity extends BaseSplashActivity implements PhotoPicker {

    @Inject Preferences prefs;

    /**
     * Preferred share targets for the selfie chooser, used in ShareSelfieListener.
     */
    static final List<String> shareTargetPackages = Arrays.asList(
            "com.twitter.android",
            "com.instagram.android"
    );

    TextView flashmobInfoText;

    private PhotoController photoController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968596);

        final String text = getString(2131689767);
        final String tag = "#wakeupcall";
        // The match ignores case; for example "Join #WakeUpCall" lowers to "join #wakeupcall", so
        // the span covers 5 to 16. Locale.US keeps the lowered indices aligned with the original
        // ASCII text. If the tag is absent, indexOf gives -1 and setSpan throws
        // IndexOutOfBoundsException.
        final int tagStartPos = text.toLowerCase(Locale.US).indexOf(tag);

        final SpannableString spannable = SpannableString.valueOf(text);
        // tapping the tag shows an info dialog
        spannable.setSpan(new FlashmobInfoSpan(this), tagStartPos, tagStartPos + tag.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        flashmobInfoText.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would be drawn but never receive taps.
        flashmobInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        // Read, clear, write back: the cleared flag persists only because the changed object is
        // saved again.
        final TakeOffResponse takeOff = prefs.getTakeOffResponse();
        takeOff.clearShowSelfieSplash();
        prefs.setTakeOffResponse(takeOff);

        // Created in onCreate so that onActivityResult and getPhotoController, which use it
        // without a null check, find it set.
        photoController = new PhotoController(this, true);
        photoController.setListener(new ShareSelfieListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoController sees every result first, so its own request codes must differ from 301
        // or the share result would be consumed there.
        final boolean handledByController = photoController.handleActivityResult(requestCode, resultCode, data);
        if (handledByController) {
            return;
        }

        switch (requestCode) {
            // 301 is the share chooser started in ShareSelfieListener. Only RESULT_OK
            // closes the screen; any other result leaves it open.
            case 301: {
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    public PhotoController getPhotoController() {
        // Exposes the same instance that onActivityResult uses, as PhotoPicker requires.
        return photoController;
    }

    void onTakeSelfieClick() {
        photoController.showPhotoPicker();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashTakeSelfieActivity.class));
    }

}
