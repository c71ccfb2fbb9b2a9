/*
 * Declares the MVP pair for a muted-users list, extending the shared entity-list contract with a
 * count display, navigation to a user and an unmute notification.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.MutedUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.mute.MutedUserView

interface MutedUsersContract {

    interface IMutedUsersView : IEntityListView<MutedUser> {
        fun setMutedUsersCount(count: Int)
        fun openUserScreen(user: User)
        fun userUnmuted(user: User)
    }

    /**
     * Row actions reach the presenter because it also implements MutedUserView's actions listener;
     * onResume gives it a hook on screen resume.
     */
    interface IMutedUsersPresenter : IEntityListPresenter<MutedUser, IMutedUsersView>, MutedUserView.MutedUserActionsListener {
        fun onResume()
    }
}
