/*
 * Opens a user's profile screen. When that user is the viewer and the viewer's profile is boosted,
 * it first shows a cancellable chooser between their card screen and their profile.
 */
package com.brirelor.wakiex.presentation.foundation

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity

object ProfileOpener {

    fun openUserProfile(context: Context, user: User, ownProfile: Profile) {
        // Both conditions are needed, so another user or an unboosted own profile goes straight to
        // UserProfileActivity.
        if (user.id == ownProfile.id && ownProfile.isBoosted) {
            MaterialAlertDialogBuilder(context)
                .setItems(R.array.profile_opener_dialog_items) { dialog, which ->
                    when (which) {
                        // The index is the position in R.array.profile_opener_dialog_items, so
                        // that array's order must stay card first, then profile. Any other index
                        // does nothing.
                        0 -> MyCardActivity.start(context)
                        1 -> UserProfileActivity.start(context, user)
                    }
                }
                .setCancelable(true)
                .show()
        } else {
            UserProfileActivity.start(context, user)
        }
    }
}
