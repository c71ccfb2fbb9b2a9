/*
 * Lets the user pick a reason for deleting the profile, or type one, and sends it to the
 * controller. Done validates the reason, turns on loading and calls deleteProfile; the answer
 * comes back as a ProfileDeletedEvent, which clears loading and, on success, tracks, toasts and
 * closes. The controller is told about onResume and onPause so it works only while the screen is
 * in the foreground.
 */
package com.brirelor.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.ProfileDeletedEvent;
import com.brirelor.android.events.ui.FirstConversationEvent;
import com.brirelor.android.events.ui.ShouldStartCallEvent;
import com.brirelor.android.events.ui.SleepyFoundEvent;
import com.brirelor.android.util.Strings;
import com.brirelor.android.util.Versions;
import com.brirelor.android.widget.DoneDiscardBar;

import javax.inject.Inject;

/**
 * Collects a reason for deleting the profile and sends it through controller.deleteProfile. It
 * closes after a successful ProfileDeletedEvent.
 */
public class ProfileDeleteActivity extends BaseActivity {

	RadioGroup reasonChoice;
	EditText otherReasonText;

	@Inject ProfileController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_profile_delete);

		initDoneDiscardBar();
		// Discard closes at once; Done sends nothing when isReasonValid fails, so loading stays
		// off.
		getDoneDiscardBar().setOnDiscardDoneBarClickListener(new DoneDiscardBar.OnDiscardDoneBarClickListener() {
			@Override
			public void onDoneClicked(DoneDiscardBar bar) {
				if (isReasonValid()) {
					setLoading(true);
					controller.deleteProfile(selectedReason());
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
				// The text box is enabled only for the "other" choice; any other selection
				// disables it.
				otherReasonText.setEnabled(checkedId == R.id.reason_other);
				otherReasonText.requestFocus();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The controller receives this activity and spice on resume and is released in onPause
		// before super.onPause runs.
		controller.onResume(this, spice);
	}

	@Override
	protected void onPause() {
		controller.onPause(this);

		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so it sets the closing animation: no enter animation and a
		// fast fade-out for this screen.
		overridePendingTransition(0, R.anim.fade_out_fast);
	}

	@Override
	protected void onLoadingChanged(boolean enabled) {
		super.onLoadingChanged(enabled);

		final int count = reasonChoice.getChildCount();
		for (int i = 0; i < count; i++) {
			reasonChoice.getChildAt(i).setEnabled(enabled);
		}
		otherReasonText.setEnabled(enabled && reasonChoice.getCheckedRadioButtonId() == R.id.reason_other);
	}

	/**
	 * With nothing checked selectedReason returns null, and with "other" checked and no text typed
	 * it returns an empty string; Strings.isBlank judges both, and a blank result shows a warning
	 * toast and returns false.
	 */
	final boolean isReasonValid() {
		final String reason = selectedReason();
		if (Strings.isBlank(reason)) {
			Toast.makeText(this, R.string.warning_fill_not_filled, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Fixed radio ids map to fixed reason codes; for "other" the typed text is returned as it is,
	 * without trimming.
	 */
	final String selectedReason() {
		final String reason;
		switch (reasonChoice.getCheckedRadioButtonId()) {
			case R.id.reason_uninteresting:
				reason = "not_interesting";
				break;
			case R.id.reason_unfriendly:
				reason = "unfriendly";
				break;
			case R.id.reason_sounds_not_live:
				reason = "not_live";
				break;
			case R.id.reason_cawing_doesnt_ring:
				reason = "not_ring";
				break;
			case R.id.reason_other:
				reason = otherReasonText.getText().toString();
				break;
			default:
				reason = null;
				break;
		}
		return reason;
	}

	@Subscribe
	public void onProfileDeletedEvent(ProfileDeletedEvent event) {
		setLoading(false);

		// Loading is cleared for every event. Analytics, the toast and finish happen only when
		// success is true.
		if (event.success) {
			analytics.trackProfile("delete_profile");

			Toast.makeText(this, R.string.message_profile_deleted, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * These three events are handled with no action on this screen.
	 */
	@Override public void onFirstConversation(FirstConversationEvent ev) {}
	@Override public void onSleepyFound(SleepyFoundEvent ev) {}
	@Override public void onShouldStartCall(ShouldStartCallEvent ev) {}

	// ---- Helpers ----

	private static ActivityOptionsCompat createTransitionOptions(Context context) {
		// slide_up animates the new activity in while hold keeps the previous one in place.
		final ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
				context,
				R.anim.slide_up,
				R.anim.hold
		);
		return options;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void start(Context context) {
		final Intent intent = new Intent(context, ProfileDeleteActivity.class);
		final ActivityOptionsCompat options = createTransitionOptions(context);
		// startActivity with an options Bundle exists only from API 16, so older devices start the
		// activity without the custom animation.
		if (Versions.isApiLevelAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
			context.startActivity(intent, options.toBundle());
		} else {
			context.startActivity(intent);
		}
	}
}
