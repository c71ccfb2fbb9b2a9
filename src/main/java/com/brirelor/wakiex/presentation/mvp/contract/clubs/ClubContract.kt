/*
 * Declares the club screen pair around a club's live air. The view lists the users present in the
 * air, shows air and request states, badges and many dialogs. The presenter implements the
 * club-air, user-air and suggested-fave widget listeners, so taps reach it directly. Destructive
 * actions take two steps: a view dialog, followed by a presenter method that receives the same
 * argument back.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.presentation.clubair.AirState
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirView
import com.brirelor.wakiex.presentation.ui.widget.club.UserAirView
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.model.club.ClubPromotionTarget

object ClubContract {

    interface IClubView {
        fun checkMicPermissions()
        fun finish()
        /**
         * Seeds the user-air list; later changes arrive through the positional userAir calls.
         */
        fun init(presentInAir: List<UserAir>, profile: Profile)

        fun openClubInfoScreen(clubId: String, badgeValue: Int)
        fun openClubInvitesScreen(club: ClubItem)
        fun openClubNotificationsScreen(club: ClubItem)
        fun openClubQuestionAnswerScreen(club: ClubItem)
        fun openUserProfileScreen(user: User)
        fun openUserProfileScreen(event: FaveSuggestedEvent)

        /**
         * The club is nullable, so the view has to handle having no club.
         */
        fun setClub(club: ClubItem?, tag: String)
        fun showAddedToFavesToast(isFave: Boolean)
        fun showClubLoadError()
        fun showClubLoader()
        fun showClubPreview(clubPreview: Club)
        fun showClubPromotionChangedToast(canBePromoted: Boolean, promotionTarget: ClubPromotionTarget)
        fun showDisconnectedToast()
        fun showFbSharing()
        fun showLeaveClubDialog(clubName: String)
        fun showMuteMicDialog(user: User)
        fun showSuggestedFaveView(suggestedFaveEvent: FaveSuggestedEvent)
        fun updateBadgeCounters(invitesCount: Int, inviteRequestsCount: Int, questionRequestsCount: Int)

        fun shareClubIntoFb()
        /**
         * RequestState needs no import because it resolves from this package.
         */
        fun changeAirState(state: AirState)
        fun changeRequestState(state: RequestState)

        /**
         * Positional notifications in the style of RecyclerView adapter calls.
         * userAirDataSetChanged covers changes too broad for single positions.
         */
        fun userAirChanged(position : Int)
        fun userAirInserted(position: Int)
        fun userAirRemoved(position : Int)
        fun userAirDataSetChanged()
        fun airSpeakerListChanged()
        fun openAirListenersScreen(air: Air)
        fun openAirSpeakersScreen(air: Air)
        fun openSplashScreen()
        fun showAirNotification(notification: AirNotification)
        fun showAlreadyIsInCallDialog()
        fun showClubConvertedToPrivateToast()
        fun showConvertToPrivateDialog()
        fun showLinkCopiedToast()
        fun showMoveToListenersDialog(userAir: UserAir)
        fun showRemoveUserFromClubDialog(userAir: UserAir)
        fun showRevokeCallModRightsDialog(userAir: UserAir)
        fun showSpeakRequestSentToast()
    }

    interface IClubPresenter : IMvpPresenter<IClubView>, ClubAirView.ClubAirViewActionsListener, UserAirView.UserAirActionsListener, SuggestedFaveView.SuggestedFaveActionsListener {
        fun titleClicked()
        fun retryLoadClubClicked()
        fun inviteClicked()
        fun clubNotificationsClicked()

        fun connectToAir()
        /**
         * The target is nullable here, while showClubPromotionChangedToast needs a non-null one.
         */
        fun changePromotionClicked(canBePromoted: Boolean, target: ClubPromotionTarget?)
        fun copyClubLinkClicked()
        /**
         * This is paired with showConvertToPrivateDialog on the view and makeClubPrivate here,
         * whose flag carries the answer.
         */
        fun makeClubPrivateClicked()
        fun makeClubPrivate(isPrivate: Boolean)
        fun removeUserFromClub(userAir: UserAir)
        fun moveToListeners(userAir: UserAir)
        fun revokeCallModRights(userAir: UserAir)

        /**
         * Taps of a speaker's menu.
         */
        fun viewProfileClicked(userAir: UserAir)
        fun giveModRightsClicked(userAir: UserAir)
        /**
         * The mute dialog's OK and Cancel methods take no user. The presenter therefore has to
         * keep the user from this call until one of them arrives.
         */
        fun requestMuteMicClicked(userAir: UserAir)
        /**
         * This and the next two methods are each paired with a view dialog taking the UserAir and
         * an earlier presenter method that takes it back.
         */
        fun moveToListenersClicked(userAir: UserAir)
        fun revokeModRightsClicked(userAir: UserAir)
        fun removeFromClubClicked(userAir: UserAir)
        fun muteMicDialogCancelClicked()
        fun muteMicDialogOkClicked()
        fun joinClicked()
        /**
         * This is paired with showLeaveClubDialog, which gets only the club name, and with
         * leaveClub for the confirmed leave.
         */
        fun leaveClubClicked()
        fun leaveClub()

        fun onResume()
        fun onPause()
    }
}
