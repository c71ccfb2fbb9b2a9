/*
 * Shows the signed-in user's own profile: badge text and icon, premium mark, avatar, country flag,
 * wake-up and call counts and a pie chart. onResume asks the controller to refresh the profile and
 * at once draws whatever it already holds; a successful ProfileRefreshedEvent then requests stats,
 * redraws and rebuilds the menu, and a Stats event redraws again. The edit menu item is enabled
 * only while the controller has a profile.
 */
package com.brirelor.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.ProfileRefreshedEvent;
import com.brirelor.android.legacy.ui.invite.InvitePersonActivity;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.model.profile.Country;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.model.profile.Stats;
import com.brirelor.android.util.Assets;
import com.brirelor.android.util.ProfileCanvasUtil;
import com.brirelor.android.util.Views;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MoreFragment extends BaseFragment {

	TextView brirelorOfStatus;
	ImageView premiumImage;
	ImageView pieImage;
	ImageView profileAvatar;
	ImageView countryFlag;
	TextView wakeUpsCount;
	TextView wokenUpCount;
	TextView callTimeCount;
	View inviteBtn;

	@Inject ProfileController controller;
	@Inject Preferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.fragment_more_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The invite button is hidden when the takeoff response reports Facebook auth as disabled.
		if (!prefs.getTakeOffResponse().isFbAuthEnabled()) {
			inviteBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_own_profile, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// invalidateOptionsMenu in onProfileRefreshedEvent makes this run again, so the item
		// becomes enabled once a profile has loaded.
		menu.findItem(R.id.menu_edit).setEnabled(controller.getProfile() != null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_edit:
				// The null check is repeated here so that a selection made while no profile is
				// loaded shows a toast instead of opening the editor.
				if (controller.getProfile() != null) {
					startActivity(new Intent(getActivity(), ProfileEditActivity.class));
				} else {
					Toast.makeText(getActivity(), "Unexpected! Profile null.", Toast.LENGTH_SHORT).show();
				}
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The refresh result arrives later as a ProfileRefreshedEvent; updateViews below uses the
		// data the controller already has, which may still be null.
		controller.refreshProfile();

		updateViews();
	}

	@Subscribe
	public void onProfileRefreshedEvent(ProfileRefreshedEvent event) {
		// Only successful events trigger a stats load and a redraw; all other events are ignored.
		if (event.success) {
			controller.loadOwnStats();

			updateViews();
			getActivity().invalidateOptionsMenu();
		}
	}

	@Subscribe
	public void onStatsEvent(Stats event) {
		updateViews();
	}

	/**
	 * Each block is skipped when its data is null, leaving those views as they were; only the pie
	 * chart is redrawn on every call.
	 */
	private void updateViews() {
		final Profile profile = controller.getProfile();
		if (profile != null) {

			Views.setTextResConditionally(brirelorOfStatus, profile.getBadgeTextResId(), profile.hasBadge());
			// Places the badge icon below the text; the zeros mean no drawable on the other three
			// sides.
			brirelorOfStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, profile.getBadgeIconResId());

			// INVISIBLE keeps the image's space in the layout, so the rest of the header does not
			// shift between premium and non-premium profiles.
			premiumImage.setVisibility(profile.isPremium() ? View.VISIBLE : View.INVISIBLE);
			AvatarUtils.displayAvatar(profileAvatar, profile, false);

			final Country country = profile.getCountry();
			if (country != null) {
				countryFlag.setImageResource(Assets.getFlagResId(getActivity(), country.getCode()));
			}
		}

		final Stats stats = controller.getStats();
		if (stats != null) {
			wakeUpsCount.setText(String.valueOf(stats.getWakedUp()));
			wokenUpCount.setText(String.valueOf(stats.getWokenUp()));
			// The duration in seconds is cut down to whole minutes, e.g. 125 seconds gives 2 in
			// the placeholder.
			callTimeCount.setText(getString(R.string.minute_count_placeholder,
					TimeUnit.SECONDS.toMinutes(stats.getTotalCallDuration())));
		}

		// Without stats the chart is drawn from 0 and 0; the woken-up count is passed before the
		// waked-up count.
		final Bitmap bitmap = ProfileCanvasUtil.createPieChart(getActivity(), stats != null ? stats.getWokenUp() : 0, stats != null ? stats.getWakedUp() : 0);
		pieImage.setImageBitmap(bitmap);
	}

	void onPremiumClick() {
		// The premium button has no action.
	}

	void onSettingsClick() {
		SettingsActivity.start(getActivity());
	}

	void onInviteClick() {
		startActivity(new Intent(getActivity(), InvitePersonActivity.class));
	}

	void onHelpClick() {
		HelpActivity.start(getActivity());
	}
}
