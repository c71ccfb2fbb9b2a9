/*
 * Declares the inputs a user-profile screen passes to its logic: lifecycle calls, section clicks,
 * fave, block, mute and ban actions, gift taps, location permission results and moderation
 * actions. onAttach() hands over a UserProfileView together with the user ID. Many actions come as
 * a click handler plus a direct call, for example onBlockClick() and blockUser(). Moderation
 * offers report, unsure, violate and mark-as-ok entry points for each of photo, name, bio and
 * background.
 */
package com.brirelor.wakiex.presentation.profile

import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserFav

interface UserProfileViewModel {
    /**
     * partialUserInfo and gpsCountryCode are nullable, so attaching needs only the view and a user
     * ID.
     */
    fun onAttach(view: UserProfileView, userId: String, partialUserInfo: User?, gpsCountryCode: String?)
    fun onDetach()
    fun onDestroy()
    fun onResume()
    fun openProfileClicked()
    fun onFavedClick()
    fun onFavesClick()
    fun onClubsClick()
    fun onTopicsClick()
    fun onSendGiftClick()
    fun onWriteMessageClick()
    fun onRemoveFavClick()
    fun onBlockClick()
    fun onMuteClick()
    fun onUnmuteClick()
    fun onBanUserClick(banPeriod: BanPeriod)
    fun unblockUser()
    fun favUser()
    fun removeFavUser()
    fun blockUser()
    fun muteUser()
    fun unbanUser()
    fun onUserGiftClick(userGift: UserGift)
    fun onWishedGiftClick(gift: Gift)
    fun onSeeAllGiftsClick()
    fun onDistanceClick()
    fun onRetryLoadProfileClick()
    fun onCopyUserIdClick()
    fun onCopyUserProfileLinkClick()
    fun onLocationPermissionsGranted()
    fun enableProfileDistances()
    fun onGiftSentSuccessfully()
    fun userFavChanged(userFav: UserFav?)
    fun onReportPhotoClick()
    fun onReportBioClick()
    fun onReportNameClick()
    fun onReportBackgroundClick()
    fun onUnsurePhotoClick()
    fun onUnsureNameClick()
    fun onUnsureBioClick()
    fun onUnsureBackgroundClick()
    fun onViolatePhotoClick()
    fun onViolateNameClick()
    fun onViolateBioClick()
    fun onViolateBackgroundClick()
    fun onPhotoMarkAsOkClick()
    fun onNameMarkAsOkClick()
    fun onBioMarkAsOkClick()
    fun onBackgroundMarkAsOkClick()
    fun reportPhoto()
    fun reportName()
    fun reportBio()
    fun reportBackground()
    fun clarificationEntered(contentType: ModerationContentType, reason: ModerationReason, text: String)
    /**
     * Takes one ModerationReason, whereas the view's violate dialogs receive a list.
     */
    fun violatePhoto(reason: ModerationReason)
    fun violateName(reason: ModerationReason)
    fun violateBio(reason: ModerationReason)
    fun violateBackground(reason: ModerationReason)
    /**
     * Adds a permanent flag to the BanPeriod that onBanUserClick receives.
     */
    fun banUser(banPeriod: BanPeriod, permanent: Boolean)
}
