/*
 * Opens a screen that shows the program's UserClubsFragment for one user. start launches it only
 * for a non-null context and a FullUser, which it stores in the intent; onCreate reads the user
 * back, places the fragment into R.id.content on first creation only, and the toolbar's up arrow
 * works as back.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs;

import com.brirelor.wakiex.domain.model.users.User;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.presentation.ui.fragment.clubs.UserClubsFragment;

import unnamed.BaseToolbarActivity;

/**
 * Hosts the program's UserClubsFragment for the FullUser passed under "ARG_FULL_USER".
 */
public final class UserClubsActivity extends BaseToolbarActivity {
    public static void start(Context context, User user) {
        // Returns silently for a null context or a user that is not a FullUser; a null user also
        // fails the instanceof test.
        if (context == null || !(user instanceof FullUser)) return;
        context.startActivity(new Intent(context, UserClubsActivity.class).putExtra("ARG_FULL_USER", user));
    }


    // methods

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After a recreation the FragmentManager restores the fragment itself, so building it
        // again would replace the restored one with a new instance.
        if (savedInstanceState == null) {
            final Intent intent = this.getIntent();
            final FullUser fullUser = intent.getParcelableExtra("ARG_FULL_USER");

            final FragmentManager fragmentManager = this.getSupportFragmentManager();
            final Fragment fragment = UserClubsFragment.Companion.newInstance(fullUser);
            // A plain commit(): state loss is not allowed.
            fragmentManager.beginTransaction().replace(R.id.content, fragment, (String) null).commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item is the up arrow enabled above; it acts as a back press, returning to the
        // previous screen.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // constants
    public static final int homeTabIndex = 0;
}
