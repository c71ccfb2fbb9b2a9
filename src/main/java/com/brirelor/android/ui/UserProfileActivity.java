/*
 * Shows a user's profile: name, badge, avatar, online dot, age, country flag, premium mark, call
 * statistics and a pie chart. The user is identified by an AUTHOR extra or an AUTHOR_ID extra.
 * Each resume asks ProfileController for the full profile and the stats if they are not loaded
 * yet. Bus events then fill fullProfile and stats, and refreshViews redraws from whatever data is
 * present. Events for other user ids are ignored, and the options menu, which offers a complaint,
 * is hidden on the user's own profile.
 */
package com.brirelor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.UserProfileReadEvent;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.model.profile.Country;
import com.brirelor.android.model.profile.Stats;
import com.brirelor.android.model.profile.UserFull;
import com.brirelor.android.model.profile.UserPartial;
import com.brirelor.android.util.Assets;
import com.brirelor.android.util.ProfileCanvasUtil;
import com.brirelor.android.util.Views;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserProfileActivity extends BaseActivity {

    @InjectView(R.id.view_name) TextView nameView;
    @InjectView(R.id.view_age) TextView ageView;
    @InjectView(R.id.view_brirelor_of_status) TextView brirelorOfStatus;
    @InjectView(R.id.view_premium_image) ImageView premiumImage;
    @InjectView(R.id.view_pie_image) ImageView pieImage;
    @InjectView(R.id.view_profile_avatar) ImageView profileAvatar;
    @InjectView(R.id.view_country_flag) ImageView countryFlag;
    @InjectView(R.id.view_wake_ups_count) TextView wakeUpsCount;
    @InjectView(R.id.view_woken_up_count) TextView wokenUpCount;
    @InjectView(R.id.view_call_time_count) TextView callTimeCount;

    /**
     * Partial user from the intent. Its id wins over authorId, and it supplies the name and avatar
     * until the full profile arrives.
     */
    private UserPartial author;
    /**
     * Fallback id from the AUTHOR_ID extra, or 0 when the extra is absent; the start method here
     * only sets AUTHOR.
     */
    private int authorId;
    /**
     * Set only by onUserProfileReadEvent for a matching id; while it is null, each onResume
     * requests the profile again.
     */
    private UserFull fullProfile;
    private Stats stats;

    @Inject ProfileController profileController;
    @Inject CommunityController communityController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        enableHomeUp();
        author = (UserPartial) getIntent().getSerializableExtra("com.brirelor.android.extra.AUTHOR");
        authorId = getIntent().getIntExtra("com.brirelor.android.extra.AUTHOR_ID", 0);
        analytics.trackProfile("show_user_profile");
    }

    private int getAuthorId() {
        // Example: if author is null and the AUTHOR_ID extra is 42, the id is 42.
        return author != null ? author.getId() : authorId;
    }

    private void refreshViews() {
        nameView.setSelected(true);

        // Once loaded, the full profile takes precedence over the partial user from the intent for
        // the shared fields.
        UserPartial user = fullProfile != null ? fullProfile : author;

        if (user != null) {
            nameView.setText(user.getNickName());
            // Badge text and icon are set only when the user has a badge; otherwise the layout's
            // defaults remain.
            if (user.hasBadge()) {
                brirelorOfStatus.setText(user.getBadgeTextResId());
                brirelorOfStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, user.getBadgeIconResId());
            }
            AvatarUtils.displayAvatar(profileAvatar, user, 500);
            updateOnlineBadge();

            if (user.isPremium()) {
                premiumImage.setVisibility(View.VISIBLE);
            }
        }

        if (fullProfile != null) {
            // Passes the formatted plural and the condition age > 0 to Views.setTextConditionally;
            // for example, an age of 27 formats the "years" plural with 27.
            Views.setTextConditionally(ageView, getResources().getQuantityString(
                    R.plurals.years, fullProfile.getAge(), fullProfile.getAge()), fullProfile.getAge() > 0);
            Country country = fullProfile.getCountry();
            if (country != null) {
                countryFlag.setImageResource(Assets.getFlagResId(this, country.getCode()));
            }
        }

        if (stats != null) {
            wakeUpsCount.setText(String.valueOf(stats.getWakedUp()));
            wokenUpCount.setText(String.valueOf(stats.getWokenUp()));
            // Total call duration is in seconds and is shown in whole minutes, truncated: 150
            // seconds shows as 2.
            callTimeCount.setText(String.valueOf(TimeUnit.SECONDS.toMinutes(stats.getTotalCallDuration())));
        }

        // The chart is redrawn on every refresh, with 0 for both counts until stats arrive.
        Bitmap pieChart = ProfileCanvasUtil.createPieChart(this,
                stats != null ? stats.getWokenUp() : 0,
                stats != null ? stats.getWakedUp() : 0);
        pieImage.setImageBitmap(pieChart);
    }

    private void updateOnlineBadge() {
        // The online dot depends only on the partial user from the intent, so a profile opened by
        // id alone never shows it.
        if (author != null && author.isOnline()) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_online_dot_new, 0);
        }
    }

    void onCountryFlagClick() {
        // The country name toast appears only once the full profile with a country is loaded;
        // earlier taps do nothing.
        if (fullProfile != null && fullProfile.getCountry() != null) {
            Toast.makeText(this, fullProfile.getCountry().getName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onUserProfileReadEvent(UserProfileReadEvent event) {
        setLoading(false);
        // The loading indicator is hidden for any result, but the profile is kept only on success
        // and only for the shown id; invalidateOptionsMenu then rebuilds the menu.
        if (event.success && event.user != null && getAuthorId() == event.user.getId()) {
            fullProfile = event.user;
            refreshViews();
            invalidateOptionsMenu();
        }
    }

    @Subscribe
    public void onStatsEvent(Stats stats) {
        // Stats arrive as a plain bus event, and stats for any other user id are ignored.
        if (stats.getUserId() == getAuthorId()) {
            this.stats = stats;
            refreshViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both controllers get the activity and spice on each resume and release them in onPause.
        profileController.onResume(this, spice);
        communityController.onResume(this, spice);

        // Only missing data is requested. The immediate refreshViews shows the intent data and any
        // data already loaded.
        if (fullProfile == null) {
            setLoading(true);
            profileController.loadUserProfile(getAuthorId());
        }
        if (stats == null) {
            profileController.loadStats(getAuthorId());
        }
        refreshViews();
    }

    @Override
    protected void onPause() {
        profileController.onPause(this);
        communityController.onPause(this);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile, menu);
        // no menu on the user's own profile
        return getAuthorId() != profileController.getProfile().getId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isActionInvoked = true;
        // Only complain_user is handled here; every other item goes to the base class.
        switch (item.getItemId()) {
            case R.id.complain_user:
                communityController.complainUser(getAuthorId());
                break;
            default:
                isActionInvoked = super.onOptionsItemSelected(item);
                break;
        }
        return isActionInvoked;
    }

    public static void start(Context context, UserPartial author) {
        // Only AUTHOR is set, so getAuthorId takes the id from that object.
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("com.brirelor.android.extra.AUTHOR", author);
        context.startActivity(intent);
    }

}
