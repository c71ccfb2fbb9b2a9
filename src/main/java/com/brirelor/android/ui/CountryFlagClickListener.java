/*
 * Forwards taps on the country flag view to UserProfileActivity.onCountryFlagClick; the debouncing
 * base class drops rapid repeated taps before they reach doClick.
 */
package com.brirelor.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CountryFlagClickListener extends DebouncingOnClickListener {
    final UserProfileActivity activity;

    CountryFlagClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCountryFlagClick();
    }
}
