/*
 * Lists pending membership requests for one club through the `EntityListActivity` base, with
 * `ClubMembershipRequestsAdapter` built around the presenter. `createIntent` packs the club id, an
 * optional `Club` and a request count. `start` passes only the id, with a null club and a count of
 * 0. The presenter's module gets all three values, and the club id is required. The presenter
 * reports back through `setQuestion`, which sets the adapter's question text, and
 * `changeRequestCounter`, which updates the subtitle. Empty and error placeholders are filled at
 * creation, and the bottom padding tracks the system bars or keyboard.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubMembershipRequestsComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubMembershipRequestsModule;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembershipRequestsContract.IClubMembershipRequestsPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembershipRequestsContract.IClubMembershipRequestsView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubMembershipRequestsAdapter;

import java.util.Objects;

public final class ClubMembershipRequestsActivity
        extends EntityListActivity<ClubUserPotentialMember, IClubMembershipRequestsView, IClubMembershipRequestsPresenter>
        implements IClubMembershipRequestsView {

    /**
     * Extra keys shared by `createIntent` and `initializePresenter`.
     */
    public static final String argClubId = "ARG_CLUB_ID";
    public static final String argRequestCount = "ARG_REQUEST_COUNT";
    public static final String argClub = "ARG_CLUB";

    /**
     * `club` may be null, as `start` shows; the presenter then receives a null club.
     */
    public static Intent createIntent(Context context, String clubId, Club club, int requestCount) {
        return new Intent(context, ClubMembershipRequestsActivity.class)
                .putExtra(argClubId, clubId)
                .putExtra(argClub, club)
                .putExtra(argRequestCount, requestCount);
    }

    public static void start(Context context, String clubId) {
        // A null context makes this a no-op.
        if (context == null) return;
        context.startActivity(createIntent(context, clubId, null, 0));
    }

    @Override
    public IClubMembershipRequestsPresenter initializePresenter() {
        // A missing club id throws here, while a missing club stays null and a missing count falls
        // back to 0.
        final String clubId = Objects.requireNonNull(getIntent().getStringExtra(argClubId));
        final Club club = (Club) getIntent().getParcelableExtra(argClub);
        final int requestCount = getIntent().getIntExtra(argRequestCount, 0);
        return DaggerClubMembershipRequestsComponent.builder()
                .appComponent(getAppComponent())
                .clubMembershipRequestsModule(new ClubMembershipRequestsModule(clubId, club, requestCount))
                .build()
                .getPresenter();
    }

    @Override
    public IClubMembershipRequestsView provideView() {
        return this;
    }

    @Override
    protected EndlessRecyclerAdapter<ClubUserPotentialMember, ?> createAdapter() {
        // The presenter goes straight into the adapter's constructor, so it must already exist
        // when the base class builds the adapter.
        return new ClubMembershipRequestsAdapter(getRecyclerView(), getPresenter());
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Bottom padding is the larger of the system bar and keyboard insets, for example max(48, 300)
     * = 300 with the keyboard open and max(48, 0) = 48 without it; the other sides keep their
     * padding.
     */
    private void applyInsets(WindowInsetsCompat windowInsets) {
        final Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        final Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        int bottomPadding = Math.max(systemInsets.bottom, imeInsets.bottom);
        final View recyclerView = getRecyclerView();
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                bottomPadding);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_club_membership_requests;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final TextView emptyTextView = findViewById(R.id.empty_text);
        // OK hand emoji
        final String okHand = new String(Character.toChars(128076));
        // Two copies of the character fill the empty-state format argument.
        emptyTextView.setText(getString(R.string.placeholder_empty_club_membership_requests, okHand + okHand));
        final TextView retryTextView = findViewById(R.id.retry_text);
        // sleeping face emoji
        final String sleepingFace = new String(Character.toChars(128564));
        // The error placeholder follows the same pattern with its own character.
        retryTextView.setText(getString(R.string.placeholder_error_club_membership_requests, sleepingFace + sleepingFace));

        // The insets are passed on unchanged after padding the list.
        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow is routed to the same handling as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * A null or empty question falls back to the default text.
     */
    @Override
    public void setQuestion(String question) {
        if (question == null || question.length() == 0) {
            question = getString(R.string.club_info_question_default);
        }
        ((ClubMembershipRequestsAdapter) getAdapter()).setQuestion(question);
    }

    @Override
    public void changeRequestCounter(int currentSize) {
        // The title is set again on every counter update.
        setTitle(getString(R.string.club_membership_requests_screen_title));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The subtitle shows the count when it is positive: 3 shows "3", while 0 or a negative
            // value clears it with null.
            actionBar.setSubtitle(currentSize > 0 ? String.valueOf(currentSize) : null);
        }
    }

    @Override
    public void openUserProfileScreen(User user, Profile profile) {
        // Opens the profile screen for the user.
        UserProfileActivity.start(this, user);
    }
}
