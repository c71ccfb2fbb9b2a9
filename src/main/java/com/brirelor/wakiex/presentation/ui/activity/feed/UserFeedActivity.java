package com.brirelor.wakiex.presentation.ui.activity.feed;

import kotterknife.KotterKnifeKt;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.User;

import androidx.appcompat.app.ActionBar;
import unnamed.AppCallbacks;
import unnamed.BaseToolbarActivity;
import kotlin.reflect.KProperty;
import com.brirelor.wakiex.presentation.ui.fragment.feed.UserFeedFragment;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ViewClickListener;
import kotlin.properties.ReadOnlyProperty;

/**
 * Hosts a UserFeedFragment for the user passed in the intent under userExtraKey, with a create
 * button in the toolbar area.
 */
public final class UserFeedActivity extends BaseToolbarActivity {
    public static void start(Context context, User user) {
        if (context == null) return;
        context.startActivity(new Intent(context, UserFeedActivity.class).putExtra(userExtraKey, user));
    }

    public static final AppCallbacks appCallbacks = new AppCallbacks(15);
    public static final String userExtraKey;
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(UserFeedActivity.class, "createBtn", "getCreateBtn()Landroid/view/View;", 0)};
    public final ReadOnlyProperty createButton$delegate = KotterKnifeKt.bindView(this, R.id.action_create);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feed);
        View findViewById = findViewById(R.id.content);
        addConnectivityView((ViewGroup) findViewById);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((View) this.createButton$delegate.getValue(this, $$delegatedProperties[0])).setOnClickListener(new ViewClickListener(10, this));
        // After recreation the FragmentManager restores the fragment itself. Adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // This is null if the intent lacks the extra. It is passed on to the fragment as-is
            // under the same key.
            User user = (User) getIntent().getParcelableExtra(userExtraKey);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            Fragment newInstance = new UserFeedFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_USER", user);
            newInstance.setArguments(bundle);
            transaction.i(R.id.content, newInstance, null);
            // Behaves like commit(), so it throws if the activity state was already saved.
            transaction.commitInternal(false);
        }
    }

    /**
     * The create button shows only on the own feed; UserFeedFragment tells which one it shows.
     */
    public final void showCreateBtn(boolean show) {
        ((View) this.createButton$delegate.resolveFor($$delegatedProperties[0], this)).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    static {
        userExtraKey = "ARG_USER";
    }
}
