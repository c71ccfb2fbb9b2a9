/*
 * Shows the profile-editing fragment inside the shared single-fragment layout, and supplies its
 * own Resources object in place of the inherited one. getResources reads a lazy value. That
 * value's initializer builds a new Resources from the inherited object's assets, display metrics
 * and configuration, so the inherited object is read once and the result is cached. onCreate adds
 * the fragment to the content container only on a fresh start, and the Up button is routed to
 * back.
 */
package com.brirelor.wakiex.presentation.ui.activity.profile;

import android.content.Intent;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.brirelor.android.R;

import com.brirelor.wakiex.presentation.ui.activity.SimpleActivity;
import com.brirelor.wakiex.presentation.ui.fragment.auth.ProfileEditFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.appcompat.app.ActionBar;

/**
 * Hosts ProfileEditFragment in activity_fragment and answers getResources() with its own object
 * instead of the base one.
 */
public final class ProfileEditActivity extends SimpleActivity {
    /**
     * Does nothing when context is null.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, ProfileEditActivity.class));
    }

    /**
     * Holds the Resources built by createResources. With LazyThreadSafetyMode.NONE the first
     * getValue runs the initializer without locking, so calls from two threads at once could build
     * it twice.
     */
    public final Lazy resourcesLazy;

    public ProfileEditActivity() {
        this.resourcesLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createResources(this));
    }

    // Builds a resources wrapper from the activity's own base resources.
    public static Resources createResources(ProfileEditActivity activity) {
        // Goes through super.getResources, because calling the overridden getResources here would
        // re-enter the lazy initializer and recurse without end.
        Resources resources = activity.getSuperResources();
        AssetManager assets = resources.getAssets();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        return new Resources(assets, displayMetrics, configuration);
    }

    public boolean isDefaultBehaviorEnabled() {
        return false;
    }

    @Override
    public Resources getResources() {
        return (Resources) this.resourcesLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the fragment manager restores the saved fragment, so adding another one
        // here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();

            Bundle bundle = new Bundle();
            ProfileEditFragment fragment = new ProfileEditFragment();
            fragment.setArguments(bundle);

            supportFragmentManager.beginTransaction()
                    .add(R.id.content, fragment, null)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();

        // The Up arrow acts as back, and the event counts as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private Resources getSuperResources() {
        return super.getResources();
    }
}
