/*
 * Contract for the list of clubs on a user's profile, built on the generic entity-list contracts
 * with ProfileClubItem items. The presenter adds nothing to the generic entity-list presenter. The
 * view is set up with a possibly null user, shows a club count, and opens a club by its id alone.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.domain.model.users.User

object UserClubsContract {

    interface IUserClubsView : IEntityListView<ProfileClubItem> {
        fun init(user: User?)
        fun openClub(clubId: String)
        fun setClubCount(count: Int)
    }

    interface IUserClubsPresenter : IEntityListPresenter<ProfileClubItem, IUserClubsView>

}
