/*
 * Specialises the entity-list contracts for UserBlock items. The view adds user navigation and a
 * blocked-count display. The presenter adds onResume, and it also implements
 * UserBlockView.UserBlockActionsListener, so row actions from each block widget reach it.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.block.UserBlockView

object BlockedUsersContract {

    interface IBlockedUsersView : IEntityListView<UserBlock> {
        fun openUserScreen(user: User)
        fun setBlockedUsersCount(count: Int)
    }

    interface IBlockedUsersPresenter : IEntityListPresenter<UserBlock, IBlockedUsersView>, UserBlockView.UserBlockActionsListener {
        fun onResume()
    }

}
