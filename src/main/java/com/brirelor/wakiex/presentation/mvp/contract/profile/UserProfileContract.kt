/*
 * Extends the base profile contracts for viewing another user's profile. The view gains dialogs,
 * loading states, moderation feedback and navigation. The presenter gains fave, block, ban, photo
 * moderation, privacy and link-copy actions. The presenter also implements
 * SuggestedFaveView.SuggestedFaveActionsListener, so suggestion actions on this screen reach it
 * too. The view has two overloads for opening a profile: one takes a User, the other a
 * FaveSuggestedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView

object UserProfileContract {

    interface IUserProfileView : IBaseProfileView {
        fun openChatScreen(user: User)

        /**
         * Takes both the fave status, which may be null, and an enable flag, so the button's look
         * and whether it can be pressed are set in one call.
         */
        fun changeFavButtonState(faveStatus: FaveStatus?, enable: Boolean)
        fun showRemoveFavDialog(user: User, gender: Gender?)
        fun showBlockDialog(user: User)
        fun userBlocked(user: User)

        fun setPrivateSetting(private: Boolean)

        /**
         * These three calls switch the screen among loading, error and content display.
         */
        fun showLoader()
        fun showError()
        fun showContent()

        fun showTutor()

        fun showReportPhotoDialog()
        fun showBanDialog(name: BanPeriod)
        fun userBanned()
        fun showViolatePhotoDialog(reasons: List<ModerationReason>)
        fun thankModer()
        fun photoReported()
        fun onSuccessPhotoUnsure()

        fun openSplashScreen()
        fun showChatUnavailableError()
        fun userProfileLinkCopied()
        fun finish()
        fun openUserProfileScreen(user: User)
        fun openUserProfileScreen(event: FaveSuggestedEvent)
        fun showAddedToFavesToast(isAdded: Boolean)
        fun showSuggestedFaveView(event: FaveSuggestedEvent)
    }

    /**
     * Several actions are split into a click handler and a separate action method, for example
     * onBlockClick with blockUser, onReportPhotoClick with reportPhoto, and onBanUserClick with
     * banUser. Matching view dialogs such as showBlockDialog and showBanDialog exist alongside
     * them.
     */
    interface IUserProfilePresenter : IBaseProfilePresenter<IUserProfileView>, SuggestedFaveView.SuggestedFaveActionsListener {
        fun onBanUserClick(period: BanPeriod)
        /**
         * Takes a Boolean named comment together with the ban period.
         */
        fun banUser(period: BanPeriod, comment: Boolean)
        fun unbanUser()

        fun onWriteMessageClick()

        fun onFavDeclineClick()
        fun onFavConfirmClick()
        fun favUser()
        fun removeFavUser()
        fun onRemoveFavClick()

        fun onBlockClick()
        fun blockUser()
        fun unblockUser()

        fun onLocationPermissionsGranted()
        fun enableProfileDistances()
        fun onGiftSentSuccessfully()
        fun onViolatePhotoClick()
        fun violatePhoto(reason: ModerationReason)
        fun onReportPhotoClick()
        fun reportPhoto()
        fun onUnsurePhotoClick()

        fun onCopyUserProfileLinkClick()
        fun onChangeProfilePrivacyClick()
        fun onPrivacyCancelClick()
    }

}
