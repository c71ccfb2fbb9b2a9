/*
 * Hosts the AI bot list screen. The activity sets up a toolbar with an up arrow and a title. On a
 * first creation only, it adds an AiBotListFragment into R.id.content, with arguments that mark it
 * standalone and give it screen and subscreen keys. The activity's own presenter is a
 * SimplePresenter, and the toolbar's home item leads to onBackPressed.
 */
package com.brirelor.wakiex.presentation.ui.activity.aibot;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirelor.android.R;

import unnamed.AiBotListFragment;
import unnamed.BaseToolbarActivity;
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;
import com.brirelor.wakiex.presentation.mvp.presenter.SimplePresenter;
import androidx.appcompat.app.ActionBar;

public final class AiBotListHolderActivity extends BaseToolbarActivity {
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final IMvpPresenter<?> createPresenter() {
        // The screen itself does no work; the list's presenter belongs to AiBotListFragment
        return new SimplePresenter();
    }

    /**
     * Returns the activity instance itself, so the key is this screen object.
     */
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot_list_holder);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setTitle(R.string.ai_bot_list_screen_title);
        }

        // Only on a first creation: after recreation the fragment manager restores the fragment
        // tagged ai_bot_list, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final Fragment fragment = new AiBotListFragment();
            final Bundle arguments = new Bundle();
            // These keys are plain strings, so they must be spelled exactly as the fragment reads
            // them from its arguments.
            arguments.putBoolean("ARG_STANDALONE", true);
            arguments.putString("ARG_SCREEN_KEY", "screenKey");
            arguments.putString("ARG_SUBSCREEN_KEY", "subscreenKey");
            fragment.setArguments(arguments);
            // A plain commit(): state loss is not allowed.
            supportFragmentManager.beginTransaction().add(R.id.content, fragment, "ai_bot_list").commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home
        if (item.getItemId() == 16908332) {
            // Returning true marks the item as handled, so the superclass does not act on it as
            // well.
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
