/*
 * Shows the current user's blocked users as an endless list and acts as the view side of the
 * blocked-users presenter. The Dagger-built presenter is also the adapter's actions listener. It
 * pushes the count through setBlockedUsersCount and asks for a profile through openUserScreen.
 * onCreate fills the empty and error placeholders and installs an insets listener that keeps the
 * list's bottom padding clear of the system bars and keyboard. The layout comes from
 * getLayoutResId rather than from a setContentView call here.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings;

import android.content.Intent;
import android.content.Context;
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
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserBlock;
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerBlockedUsersComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.BlockedUsersModule;
import com.brirelor.wakiex.presentation.mvp.contract.settings.BlockedUsersContract.IBlockedUsersPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.settings.BlockedUsersContract.IBlockedUsersView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.settings.UserBlockAdapter;
import com.brirelor.wakiex.presentation.ui.widget.block.UserBlockView.UserBlockActionsListener;

import unnamed.SpanUtils;

/**
 * Lists blocked users. The presenter is built from the app component, and it reloads on every
 * resume.
 */
public final class BlockedUsersActivity extends EntityListActivity<UserBlock, IBlockedUsersView, IBlockedUsersPresenter>
        implements IBlockedUsersView {
    /**
     * Does nothing for a null context.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, BlockedUsersActivity.class));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blocked_users;
    }

    @Override
    protected EndlessRecyclerAdapter<UserBlock, ?> createAdapter() {
        // The presenter also serves as the adapter's actions listener, so a presenter of any other
        // type makes this cast throw.
        return new UserBlockAdapter(getRecyclerView(), (UserBlockActionsListener) getPresenter());
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public IBlockedUsersPresenter initializePresenter() {
        // The module takes no arguments, so the presenter depends only on what the app component
        // provides.
        return DaggerBlockedUsersComponent.builder()
                .appComponent(getAppComponent())
                .blockedUsersModule(new BlockedUsersModule())
                .build()
                .getBlockedUserPresenter();
    }

    @Override
    public IBlockedUsersView provideView() {
        // The activity itself is the view handed to the presenter.
        return this;
    }

    /**
     * Bottom padding is the larger of the bar and keyboard bottoms. For example, 48 and 0 give 48.
     */
    private void applyInsets(WindowInsetsCompat windowInsets) {
        Insets insetMargins = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeMargins = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        int bottomInset = Math.max(insetMargins.bottom, imeMargins.bottom);

        View recyclerView = getRecyclerView();
        // Left, top and right padding are kept as they are, so repeated inset passes only ever
        // replace the bottom.
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                bottomInset
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // This screen never calls setContentView, so these lookups rely on super.onCreate having
        // set the layout.
        TextView emptyDescription = findViewById(R.id.empty_descr2);
        String profileLabel = getString(R.string.menu_profile_block);
        // The profile-block menu label is formatted into the empty-state text, which
        // SpanUtils.colorMarkup then styles with the cherry color.
        String placeholder = getString(R.string.blocked_users_placeholder_empty_descr2, profileLabel);
        int cherryColor = getResources().getColor(R.color.cherry);
        CharSequence styled = SpanUtils.colorMarkup(cherryColor, placeholder);
        emptyDescription.setText(styled);

        TextView retryTextView = findViewById(R.id.retry_text);
        String sleepingFace = new String(Character.toChars(128564));
        // The code point is doubled before going into the error placeholder.
        retryTextView.setText(getString(R.string.placeholder_error_content, sleepingFace + sleepingFace));

        // Returning the insets unchanged lets them pass on to child views as well.
        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        IBlockedUsersPresenter presenter = getPresenter();
        // When getPresenter returns null, the resume reload is skipped.
        if (presenter != null) {
            presenter.onResume();
        }
    }


    @Override
    public void openUserScreen(User user) {
        // Hands the tapped user to the profile screen's start method, with this activity as
        // context.
        UserProfileActivity.start(this, user);
    }

    @Override
    public void setBlockedUsersCount(int count) {
        // The count is shown even at zero; for example, 0 gives the title with "0" in it.
        setTitle(getString(R.string.setting_title_blocked_users, String.valueOf(count)));
    }
}
