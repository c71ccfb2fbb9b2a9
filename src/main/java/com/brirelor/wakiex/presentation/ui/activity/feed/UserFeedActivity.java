package com.brirelor.wakiex.presentation.ui.activity.feed;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract;
import com.brirelor.wakiex.presentation.ui.fragment.feed.UserFeedFragment;

import androidx.appcompat.app.ActionBar;
import unnamed.AppCallbacks;
import unnamed.BaseToolbarActivity;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;

/**
 * Hosts the program's UserFeedFragment for the user passed in the intent under userExtraKey, with a
 * create button in the toolbar area that the fragment shows for the own feed.
 */
public final class UserFeedActivity extends BaseToolbarActivity {
    public static void start(Context context, User user) {
        if (context == null) return;
        context.startActivity(new Intent(context, UserFeedActivity.class).putExtra(userExtraKey, user));
    }

    public static final AppCallbacks appCallbacks = new AppCallbacks(15);
    public static final String userExtraKey;
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(UserFeedActivity.class, "createBtn", "getCreateBtn()Landroid/view/View;", 0)};
    public final ReadOnlyProperty createBtn$delegate = KotterKnifeKt.bindView(this, R.id.action_create);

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
        // The create button asks the hosted feed's presenter, as the fragment's create menu item does.
        getCreateBtn().setOnClickListener(v -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment instanceof UserFeedFragment) {
                UserFeedContract.IUserFeedPresenter presenter = ((UserFeedFragment) fragment).getPresenter();
                if (presenter != null) {
                    presenter.onCreateTopicClick();
                }
            }
        });
        // After recreation the FragmentManager restores the fragment itself. Adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // This is null if the intent lacks the extra. It is passed on to the fragment as-is
            // under the same key.
            User user = (User) getIntent().getParcelableExtra(userExtraKey);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Fragment newInstance = UserFeedFragment.Companion.newInstance(user);
            // commit() throws if the activity state was already saved.
            supportFragmentManager.beginTransaction().add(R.id.content, newInstance, null).commit();
        }
    }

    public final View getCreateBtn() {
        return (View) this.createBtn$delegate.getValue(this, $$delegatedProperties[0]);
    }

    /** The fragment shows the create button only on the own feed. */
    public final void showCreateBtn(boolean show) {
        getCreateBtn().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    static {
        userExtraKey = "ARG_USER";
    }
}
