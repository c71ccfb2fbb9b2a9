/*
 * Replaces the default Snackbar behavior so that swiping can never dismiss the bar.
 */
package com.brirelor.wakiex.presentation.foundation.extentions

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

class NonSwipeableBehavior : BaseTransientBottomBar.Behavior() {

    override fun canSwipeDismissView(child: View): Boolean {
        return false
    }
}
