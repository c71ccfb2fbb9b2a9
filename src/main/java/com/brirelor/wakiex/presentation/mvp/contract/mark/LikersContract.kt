/*
 * Specialises the shared entity-list view and presenter contracts for User items. The view adds a
 * liker counter and profile navigation. ILikersPresenter adds no members of its own.
 */
package com.brirelor.wakiex.presentation.mvp.contract.mark

import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.domain.model.users.profile.Profile

object LikersContract {

    interface ILikersView : IEntityListView<User> {
        fun openProfileScreen(user: User, profile: Profile)
        fun setLikerCount(count: Int)
    }

    interface ILikersPresenter : IEntityListPresenter<User, ILikersView>

}
