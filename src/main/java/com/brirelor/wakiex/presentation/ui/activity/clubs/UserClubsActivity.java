package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.FullUser;

import unnamed.BaseToolbarActivity;
import unnamed.SupportActionBar;
import unnamed.UserClubsFragment;

/**
 * Hosts a UserClubsFragment for the FullUser passed under "ARG_FULL_USER".
 */
public final class UserClubsActivity extends BaseToolbarActivity {

    // methods

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        final SupportActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUp(true);
        }

        // Only on first creation. After recreation the fragment manager restores the fragment, so
        // adding it again would create a duplicate.
        if (savedInstanceState == null) {
            final Intent intent = this.getIntent();
            final FullUser fullUser = intent.getParcelableExtra("ARG_FULL_USER");

            final FragmentManager fragmentManager = this.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            final Fragment fragment = new UserClubsFragment();
            final Bundle arguments = new Bundle();
            arguments.putParcelable(UserClubsFragment.FULL_USER_ARG_KEY, fullUser);
            fragment.setArguments(arguments);
            transaction.replace(R.id.content, fragment, (String) null);
            // false means state loss is not allowed, as with a plain commit().
            transaction.commitInternal(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves like the back button.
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
