/*
 * Walks the user through one input page per missing profile field, taking the field names from the
 * MISSING_FIELDS string list extra. onCreate queues the pages in fragments, then shows the first
 * one. Bus callbacks for phone creation, phone confirmation and profile edits step the shared
 * fragmentIterator forward and finish with RESULT_OK after the last page. A Facebook login instead
 * drops all remaining pages. The static helpers build the intent and start it with a slide-up
 * animation, either in a new task or for a result.
 */
package com.brirelor.android.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.events.LoggedInWithFbEvent;
import com.brirelor.android.events.PhoneConfirmedEvent;
import com.brirelor.android.events.PhoneCreatedEvent;
import com.brirelor.android.events.ProfileEditedEvent;
import com.brirelor.android.util.Versions;

import java.util.ArrayList;
import java.util.List;

public class UserInfoInputActivity extends BaseInfoInputActivity {

    @Override
    public void finish() {
        super.finish();
        // Matches the slide-up used when starting: no enter animation, and the closing activity
        // slides down.
        overridePendingTransition(0, R.anim.slide_down_quick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<String> fieldsList = getIntent().getStringArrayListExtra("com.brirelor.android.extra.MISSING_FIELDS");

        // Pages are queued in a fixed order (phone, nick name, then gender and birthday) whatever
        // the order of the list, and names are matched exactly.
        if (fieldsList.contains("user.phone")) {
            fragments.add(new UserInputPhoneFragment());
        }
        if (fieldsList.contains("user.nick_name")) {
            fragments.add(new InputNickNameFragment());
        }
        boolean isNeedBirthDate = fieldsList.contains("user.birthday");
        boolean isNeedGender = fieldsList.contains("user.sex");
        // Birthday and sex share one page; for example, if only "user.sex" is present the page is
        // built as newInstance(true, false).
        if (isNeedBirthDate || isNeedGender) {
            fragments.add(InputGenderBirthdayFragment.newInstance(isNeedGender, isNeedBirthDate));
        }
        super.onCreate(savedInstanceState);

        // On a fresh start the first queued page is shown; after recreation the fragment manager
        // restores the page that was showing.
        if (savedInstanceState == null) {
            replaceFragment(fragmentIterator.next(), true);
        }
    }

    @Subscribe
    public void onPhoneCreatedEvent(PhoneCreatedEvent event) {
        setLoading(false);

        // The confirmation page is shown without advancing the iterator, so after a confirmation
        // advanceOrFinish continues with the next queued page. Analytics is logged for every
        // successful creation.
        if (event.success) {
            boolean needConfirmation = event.response.getAlarmMode().needConfirmation();
            if (needConfirmation) {
                replaceFragment(new UserInputConfirmCodeFragment());
            } else {
                advanceOrFinish();
            }
            analytics.trackDataDialog("phone_enter");
        }
    }

    @Subscribe
    public void onPhoneConfirmedEvent(PhoneConfirmedEvent event) {
        setLoading(false);
        if (event.success) {
            advanceOrFinish();
        }
    }

    @Subscribe
    public void onProfileEditedEvent(ProfileEditedEvent event) {
        setLoading(false);
        if (event.success) {
            advanceOrFinish();
        }
    }

    /**
     * Shows the next queued page, or ends the flow with RESULT_OK when no pages remain.
     */
    private void advanceOrFinish() {
        if (fragmentIterator.hasNext()) {
            replaceFragment(fragmentIterator.next());
        }
        else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Subscribe
    public void onLoggedInWithFbEvent(LoggedInWithFbEvent event) {
        setLoading(false);
        if (event.success) {
            // Only the queued pages are removed; the current page stays, and the next
            // advanceOrFinish call finds nothing left and finishes.
            setResult(Activity.RESULT_OK);
            // drop the remaining input pages
            while (fragmentIterator.hasNext()) {
                fragmentIterator.next();
                fragmentIterator.remove();
            }
        }
    }

    private static ActivityOptionsCompat makeOptions(Context context) {
        return ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_up, R.anim.no_anim);
    }

    public static void startNewTask(Context context, ArrayList<String> missingFields) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and startActivities
        // accepts the animation options bundle.
        Intent intent = createIntent(context, missingFields).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityOptionsCompat options = makeOptions(context);
        ActivityCompat.startActivities(context, new Intent[] {intent}, options.toBundle());
    }

    public static void startForResult(Activity activity, ArrayList<String> missingFields) {
        Intent intent = createIntent(activity, missingFields);

        ActivityOptionsCompat options = makeOptions(activity);
        // Uses request code 101, the same code as the fragment variant below.
        ActivityCompat.startActivityForResult(activity, intent, 101, options.toBundle());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void startForResult(Fragment fragment, ArrayList<String> missingFields) {
        Context context = fragment.getActivity();
        Intent intent = createIntent(context, missingFields);

        ActivityOptionsCompat options = makeOptions(fragment.getActivity());
        // The Fragment.startActivityForResult overload that takes an options bundle exists from
        // Jelly Bean on; older versions start without the custom animation.
        if (Versions.isApiLevelAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            fragment.startActivityForResult(intent, 101, options.toBundle());
        }
        else {
            fragment.startActivityForResult(intent, 101);
        }
    }

    public static Intent createIntent(Context context, ArrayList<String> missingFields) {
        return new Intent(context, UserInfoInputActivity.class)
                .putStringArrayListExtra("com.brirelor.android.extra.MISSING_FIELDS", missingFields);
    }
}
