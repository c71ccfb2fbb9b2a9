/*
 * Lets the user report a record for abuse. It reads the record id from the launching intent and
 * collects a reason from four radio options, plus free text for the OTHER option. On Done it sends
 * them through ActivityController.complainRecord. start builds the intent and a slide-up
 * animation, and finish plays the matching slide-down. Loading is switched on when the complaint
 * is sent and off when ActivityEventEditedEvent arrives, which closes the screen on success.
 */
package com.brirelor.android.ui;

import static android.os.Build.VERSION_CODES.JELLY_BEAN;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.events.ActivityEventEditedEvent;
import com.brirelor.android.model.requests.RecordComplainRequest.ComplaintReason;
import com.brirelor.android.util.Strings;
import com.brirelor.android.util.Versions;
import com.brirelor.android.widget.DoneDiscardBar;

import javax.inject.Inject;

public class ReportActivityAbuseActivity extends BaseActivity {

    @Inject ActivityController controller;

    @InjectView(R.id.reason_choice) RadioGroup reasonChoice;
    @InjectView(R.id.other_reason_txt) EditText otherReasonText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_activity_abuse);

        // 0 is the default when the extra is absent. A missing id and an id of 0 both end the
        // screen here, before the bar and listeners are set up.
        final int recordId = getIntent().getIntExtra("com.brirelor.android.extra.RECORD_ID", 0);
        if (recordId == 0) {
            Toast.makeText(this, R.string.unable_to_report, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initDoneDiscardBar();

        getDoneDiscardBar().setOnDiscardDoneBarClickListener(new DoneDiscardBar
                .OnDiscardDoneBarClickListener() {
            @Override
            public void onDoneClicked(DoneDiscardBar bar) {
                if (validate()) {
                    setLoading(true);
                    // getOtherReason is null unless option1 is checked, so free text is only sent
                    // with OTHER.
                    controller.complainRecord(recordId, getReason(), getOtherReason());
                }
            }

            @Override
            public void onDiscardClicked(DoneDiscardBar bar) {
                finish();
            }
        });


        reasonChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The free text is editable only while option1 (OTHER) is checked. Focus is
                // requested on every change of choice.
                otherReasonText.setEnabled(checkedId == R.id.option1);
                otherReasonText.requestFocus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume(this, spice);
    }

    @Override
    protected void onPause() {
        // The controller is released before super.onPause, the reverse of onResume.
        controller.onPause(this);
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation for the screen underneath. The leaving screen slides down,
        // the reverse of slide_up_in used by start.
        overridePendingTransition(0, R.anim.slide_down_out);
    }


    // ----------------------------------------------------------------------------------------------------------------
    // UI helpers
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);

        for (int i = 0; i < reasonChoice.getChildCount(); i++) {
            reasonChoice.getChildAt(i).setEnabled(isLoading);
        }
        // The text box follows the same flag, but only while option1 is checked, the same rule the
        // checked-change listener applies.
        otherReasonText.setEnabled(
                isLoading && reasonChoice.getCheckedRadioButtonId() == R.id.option1);
    }

    final boolean validate() {
        boolean valid = false;
        // A missing reason is reported first. Only OTHER needs non-blank text, so OTHER with "   "
        // fails, while HARASSMENT with empty text passes.
        final ComplaintReason reason = getReason();

        if (reason == null) {
            Toast.makeText(this, R.string.report_activity_failed_reason, Toast.LENGTH_SHORT).show();
        } else if (reason == ComplaintReason.OTHER && Strings.isBlank((CharSequence) getOtherReason())) {
            Toast.makeText(this, R.string.report_activity_failed_other, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    final ComplaintReason getReason() {
        final ComplaintReason result;
        final int checked = reasonChoice.getCheckedRadioButtonId();
        // option1 to option4 map to OTHER, HARASSMENT, HUI and ADS. No choice (-1) or any other id
        // gives null, which validate rejects.
        switch (checked) {
            case R.id.option1:
                result = ComplaintReason.OTHER;
                break;
            case R.id.option2:
                result = ComplaintReason.HARASSMENT;
                break;
            case R.id.option3:
                result = ComplaintReason.HUI;
                break;
            case R.id.option4:
                result = ComplaintReason.ADS;
                break;
            default:
                result = null;
        }
        return result;
    }

    final String getOtherReason() {
        String reason = null;
        // Returns the raw, untrimmed text only for option1. Any other choice, including none,
        // gives null.
        switch (reasonChoice.getCheckedRadioButtonId()) {
            case R.id.option1:
                reason = otherReasonText.getText().toString();
                break;
        }
        return reason;
    }


    // ----------------------------------------------------------------------------------------------------------------
    // Utilities
    // ----------------------------------------------------------------------------------------------------------------

    private static ActivityOptionsCompat makeOptions(Context context) {
        // Uses slide_up_in for the new screen and no_change for the screen beneath it.
        return ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_up_in, R.anim.no_change);
    }

    @TargetApi(JELLY_BEAN)
    public static void start(Context context, int recordId) {
        final Intent intent = new Intent(context, ReportActivityAbuseActivity.class)
                .putExtra("com.brirelor.android.extra.RECORD_ID", recordId);

        final ActivityOptionsCompat options = makeOptions(context);
        // The options bundle is passed only from Jelly Bean on, where startActivity(Intent,
        // Bundle) exists. Older versions start the screen without the custom animation.
        if (Versions.isApiLevelAtLeast(JELLY_BEAN)) {
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }


    // ----------------------------------------------------------------------------------------------------------------
    // Event handlers
    // ----------------------------------------------------------------------------------------------------------------

    @Subscribe
    public void onActivityEventEditedEvent(ActivityEventEditedEvent event) {
        setLoading(false);
        // Loading is always cleared, but only a successful result tracks, thanks the user and closes
        // the screen. Otherwise the screen stays open for another attempt.
        if (event.success) {
            analytics.trackActivity("rate_abuse");
            Toast.makeText(this, R.string.thanks_for_reporting, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

}
