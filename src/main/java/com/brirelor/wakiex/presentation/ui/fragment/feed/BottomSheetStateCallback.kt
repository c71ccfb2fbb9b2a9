/*
 * Stops the carousel fragment's mini dialer once a bottom sheet reaches STATE_HIDDEN; slide
 * progress and all other states are ignored.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val fragment: CarouselFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) fragment.miniDialerView.onStop()
    }

}
