/*
 * Shows a paged list of club invites through the `EntityListActivity` base, with
 * `ClubInviteAdapter` reporting invite actions to the presenter. The presenter is built from a
 * `ClubItem` that must arrive in the intent under `argClub`. The presenter controls an add menu
 * item through `changeAddButtonVisibility`. The requested state is cached in `addVisible`, so it
 * also applies when the menu is created after the call. The recycler's bottom padding follows the
 * system bars or the keyboard, whichever is taller.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.club.ClubUserInvite;
import com.brirelor.wakiex.domain.model.club.UserClub;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubInvitesComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInvitesModule;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInvitesContract.IClubInvitesPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInvitesContract.IClubInvitesView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubInviteAdapter;

import java.util.Objects;
import java.util.Set;

public final class ClubInvitesActivity extends EntityListActivity<ClubUserInvite, IClubInvitesView, IClubInvitesPresenter>
        implements IClubInvitesView {
    /**
     * The intent extra key that must hold the `ClubItem`.
     */
    public static final String argClub = "ARG_CLUB";

    /**
     * Null until `onCreateOptionsMenu` runs; `addVisible` holds the last requested visibility
     * until then.
     */
    public MenuItem addMenuItem;
    public boolean addVisible;

    @Override
    public IClubInvitesPresenter initializePresenter() {
        // `requireNonNull` throws when the extra is missing, so starting this screen without a
        // club fails at presenter creation.
        final ClubItem club = (ClubItem) Objects.requireNonNull(getIntent().getParcelableExtra(argClub));
        return DaggerClubInvitesComponent.builder()
                .appComponent(getAppComponent())
                .clubInvitesModule(new ClubInvitesModule(club))
                .build()
                .getPresenter();
    }

    @Override
    public IClubInvitesView provideView() {
        return this;
    }

    @Override
    protected EndlessRecyclerAdapter<ClubUserInvite, ?> createAdapter() {
        final ClubInviteAdapter adapter = new ClubInviteAdapter(getRecyclerView());
        // The presenter receives the adapter's invite action callbacks.
        adapter.setClubInviteActionsListener(getPresenter());
        return adapter;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Bottom padding takes the larger of the system bar and keyboard insets: a 48px navigation bar
     * with a 300px keyboard gives 300, and with the keyboard hidden the IME inset is 0, giving 48.
     * Left, top and right padding stay as they are.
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
        return R.layout.activity_club_invites;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.club_invites_screen_title_new);
            actionBar.setSubtitle(R.string.club_info_invite_members_descr);
        }
        final TextView retryTextView = findViewById(R.id.retry_text);
        // sleeping face emoji
        final String sleepingFace = new String(Character.toChars(128564));
        // The placeholder text receives two copies of the character as its format argument.
        retryTextView.setText(getString(R.string.placeholder_error_club_invites, sleepingFace + sleepingFace));

        // The insets are returned unchanged after padding is applied.
        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // `findItem` can return null, so the visibility is applied only when the item exists.
        addMenuItem = menu.findItem(R.id.action_add);
        if (addMenuItem != null) {
            // Applies any visibility the presenter requested before the menu existed.
            addMenuItem.setVisible(addVisible);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        } else if (id == R.id.action_add) {
            final IClubInvitesPresenter presenter = getPresenter();
            if (presenter != null) {
                // The click is reported as handled even if no presenter is attached.
                presenter.onAddClick();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void init(Set<String> excludedIds, UserClub club) {
        // The cast relies on `createAdapter` returning a `ClubInviteAdapter`.
        final ClubInviteAdapter adapter = (ClubInviteAdapter) getAdapter();
        // The given ids are handed to the adapter as its checked set, along with the current
        // user's club membership.
        adapter.setCheckedSet(excludedIds);
        adapter.setOwnUserClub(club);
    }

    @Override
    public void changeAddButtonVisibility(boolean visible) {
        addVisible = visible;
        // Before the menu exists, only the cached flag changes, and `onCreateOptionsMenu` applies
        // it later.
        if (addMenuItem != null) {
            addMenuItem.setVisible(visible);
        }
    }

    @Override
    public void showSavingProgress(boolean show) {
        // Only the action bar progress changes; the screen stays interactive.
        setActionBarProgressBarVisibility(show);
    }

    @Override
    public void openProfile(User user, Profile profile) {
        // Starts the profile screen for the given user.
        UserProfileActivity.start(this, user);
    }
}
