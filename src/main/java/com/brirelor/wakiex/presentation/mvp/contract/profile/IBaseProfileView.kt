/*
 * Base view for profile screens: it sets the profile state, background and gifts, and opens the
 * user's feed, faves, faved, clubs or gift-sender screens; IProfileDecorView extends it.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState

interface IBaseProfileView {
    fun setFullProfileState(state: FullProfileState, animate: Boolean)
    fun setProfileBackground(background: String)
    /**
     * The avatar thumbnail is nullable, so implementations have to cope with a user without one.
     */
    fun setProfileBackgroundFromAvatar(avatarThumb: String?)
    fun setProfileBackgroundColor(color: Int)
    fun setUserGifts(giftsInfo: UserGiftsInfo)
    fun openUserFeedScreen(user: FullUser)
    fun openUserFavesScreen(user: FullUser)
    fun openUserFavedScreen(user: FullUser)
    fun openUserClubsScreen(user: FullUser)
    fun openGiftSenderScreen(gift: Gift, isAnonymous: Boolean, user: User?)
    fun userIdCopied()
}
