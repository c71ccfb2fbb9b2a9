/*
 * Routes clicks on the wake mode toggle to WakeModeFragment.onWakeModeToggle, and ButterKnife's
 * debouncing drops rapid repeat clicks.
 */
package com.brirelor.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WakeModeToggleClickListener extends DebouncingOnClickListener {
   final WakeModeFragment fragment;

   WakeModeToggleClickListener(WakeModeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void doClick(View view) {
      this.fragment.onWakeModeToggle();
   }
}
