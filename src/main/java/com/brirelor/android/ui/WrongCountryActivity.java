/*
 * Shows a screen telling the user their country is not served, listing the available phone
 * countries and giving a hint based on the profile's country. On first display it offers a rating
 * bar whose choice opens either the app store or a feedback dialog. Once rated, later displays
 * show a wake-someone-up block instead, tracked through a flag in global preferences. The nested
 * dialog fragment either opens an email chooser or just closes, and finishes the activity either
 * way. start launches the screen from any context.
 */
package com.brirelor.android.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.model.profile.Country;
import com.brirelor.android.model.profile.PhoneCountry;
import com.brirelor.android.util.Collections;
import com.brirelor.android.util.Function;
import com.brirelor.android.util.Intents;
import com.brirelor.android.util.Predicate;
import com.brirelor.android.util.Strings;

import java.util.Collection;

import javax.inject.Inject;

public class WrongCountryActivity extends BaseActivity
{
    /**
     * Set by the Dagger inject adapter; the view fields below are set by the view injector
     * instead.
     */
    @Inject ProfileController controller;
    @Inject GlobalPreferences globalPrefs;
    @Inject Analytics analytics;

    TextView title;
    TextView text;
    TextView hint;
    RatingBar ratingBar;

    View wakeSomeoneUpBlk;
    View rateFeedbackBlk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wrong_country);

        // The flag is set in the rating listener below, so only displays before the first rating
        // offer the rating bar.
        if (globalPrefs.wasRatedLocallyShown()) {
            rateFeedbackBlk.setVisibility(View.GONE);
            wakeSomeoneUpBlk.setVisibility(View.VISIBLE);

        } else {
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The float rating is truncated for the event name: 3.5 stars logs
                    // wrong_country_rate_result_3 yet, being above 3, still goes to the store
                    // below.
                    analytics.trackAppRate(String.format(java.util.Locale.US, "wrong_country_rate_result_%d", (int) rating));

                    // Set whichever branch runs, so any later display skips rating.
                    globalPrefs.setRatedLocallyShown();

                    // High ratings go to the store, low ones are asked for feedback
                    if (rating > 3) {
                        analytics.trackAppRate("wrong_country_rate_store");
                        startActivity(Intents.createRateAppIntent());
                        finish();
                    } else {
                        // A rating of exactly 3 or lower lands here; the dialog, not this
                        // listener, finishes the activity.
                        new FeedbackDialogFragment().show(getFragmentManager(), "feedback-tag");
                    }
                }
            });

            rateFeedbackBlk.setVisibility(View.VISIBLE);
            wakeSomeoneUpBlk.setVisibility(View.GONE);
        }

        // Keeps only countries marked available and maps them to their names for the title.
        Collection<String> availableCountries = Collections.transform(Collections.filter(controller.getPhoneCountries().values(),
                new Predicate<PhoneCountry>() {
                    @Override
                    public boolean test(PhoneCountry country) {
                        return country.isAvailable();
                    }
                }), new Function<PhoneCountry, String>() {
            @Override
            public String apply(PhoneCountry country) {
                return country.getName();
            }
        });

        Country country = controller.getCountry();
        // With no profile country the generic hint is used; otherwise the country name fills the
        // hint string.
        String hintStr = country == null ? getString(R.string.wrong_country_hint_default) : getString(R.string.wrong_country_hint, country.getName());
        title.setText(getString(R.string.wrong_country_layout_title, Strings.join(availableCountries, ", ", getString(R.string.common_and))));
        hint.setText(hintStr);

        analytics.trackDataDialog("wrong_country");
    }

    public static class FeedbackDialogFragment extends DialogFragment
    {
        @Inject Preferences prefs;
        @Inject Analytics analytics;

        public FeedbackDialogFragment() {
            BrirelorApp.getInstance().injectObject(this);
            // Not cancellable, so the user must press one of the two buttons, each of which
            // finishes the host activity.
            setCancelable(false);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.wrong_country_send_feedback_title)
                    .setMessage(R.string.wrong_country_send_feedback_text)
                    .setPositiveButton(R.string.wrong_country_send_feedback_btn_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            analytics.trackAppRate("wrong_country_rate_feedback_yes");
                            // The email content embeds the profile id from preferences; the
                            // chooser lets the user pick a mail app.
                            startActivity(Intent.createChooser(Intents.createEmailIntent(
                                    getString(R.string.wrong_country_send_feedback_email),
                                    getString(R.string.wrong_country_send_feedback_email_content, prefs.getProfile().getId()), null),
                                    null));
                            getActivity().finish();
                        }
                    }).setNegativeButton(R.string.wrong_country_send_feedback_btn_negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            analytics.trackAppRate("wrong_country_rate_feedback_no");
                            getActivity().finish();
                        }
                    }).create();
        }
    }

    /**
     * Called from the debounced click on the wake-someone-up button.
     */
    void goToWakeMode() {
        MainActivity.startWithTab(this, MainActivity.Tab.WAKE_MODE);
    }

    public static void start(Context context) {
        // NEW_TASK lets callers pass a non-Activity context such as the application.
        context.startActivity(new Intent(context, WrongCountryActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
