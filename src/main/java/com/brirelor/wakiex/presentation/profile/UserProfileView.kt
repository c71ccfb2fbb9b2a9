/*
 * Declares the operations a user-profile screen offers to the code driving it: showing the user,
 * background, gifts and fave state, opening related screens, and showing dialogs, toasts and
 * confirmations for gifts, faves, blocking, muting, banning and moderation reports. Only
 * signatures are given, with domain models such as User, FullUser, Gift, BanPeriod and
 * ModerationReason as arguments. UserProfileViewModel receives an instance of this type in
 * onAttach().
 */
package com.brirelor.wakiex.presentation.profile

import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState

interface UserProfileView {
    fun init(userRoles: List<UserRole>)
    fun setUser(user: User, isTalking: Boolean)
    fun setPrivateSetting(isPrivate: Boolean)
    /**
     * The background can be set from a URL, from a nullable avatar URL, or from an Int color.
     */
    fun setProfileBackground(url: String)
    fun setProfileBackgroundFromAvatar(avatarUrl: String?)
    fun setProfileBackgroundColor(color: Int)
    fun setUserGifts(userGifts: UserGiftsInfo)
    fun startGiftSlideshow(giftUrls: List<String>)
    fun setFullProfileState(state: FullProfileState, scrollToEnd: Boolean)
    /**
     * faveStatus may be null, and enable is passed separately from it.
     */
    fun changeFavButtonState(faveStatus: FaveStatus?, enable: Boolean)
    fun setShouldAnimateFave(animate: Boolean)
    fun userDeletedBlocked()
    fun userBanned()
    fun userIdCopied()
    fun userProfileLinkCopied()
    /**
     * Overloaded, so a profile screen can be opened from either a User or a FaveSuggestedEvent.
     */
    fun openUserProfileScreen(user: User)
    fun openUserProfileScreen(user: FaveSuggestedEvent)
    fun openUserFavedScreen(user: FullUser)
    fun openUserFavesScreen(user: FullUser)
    fun openUserClubsScreen(user: FullUser)
    fun openUserFeedScreen(user: FullUser)
    fun openChatScreen(chatPartner: User)
    fun openSendGiftScreen(user: User, isAnonymous: Boolean)
    fun openGiftSenderScreen(gift: Gift, isGiftAnonymous: Boolean, user: User?)
    fun showBlockDialog(user: User)
    fun showBlockDeletedDialog()
    fun showTutor()
    fun showAddedToFavesToast(isTalking: Boolean)
    fun showRemoveFavDialog(user: User, openChatSuggestion: Gender?)
    fun showGiftSentToast()
    fun showChatUnavailableError()
    fun userBlocked(user: User)
    fun checkLocationPermissions()
    fun showProfileGeoDisabledDialog()
    fun showReportPhotoDialog()
    fun showReportNameDialog()
    fun showReportBioDialog()
    fun showReportBackgroundDialog()
    fun showBanDialog(banPeriod: BanPeriod)
    fun showMuteDialog(user: User)
    fun thankModer()
    /**
     * Its two parameters match the first two of UserProfileViewModel.clarificationEntered, which
     * adds the entered text.
     */
    fun showClarifyDialog(contentType: ModerationContentType, reason: ModerationReason)
    fun onUnsureSuccess()
    /**
     * Unlike the report dialogs above, each violate dialog takes a list of ModerationReason.
     */
    fun showViolatePhotoDialog(reasons: List<ModerationReason>)
    fun showViolateNameDialog(reasons: List<ModerationReason>)
    fun showViolateBioDialog(reasons: List<ModerationReason>)
    fun showViolateBackgroundDialog(reasons: List<ModerationReason>)
    fun thankForReport()
    fun userMuted(user: User)
    fun userUnmuted(user: User)
    fun destroy()
}
