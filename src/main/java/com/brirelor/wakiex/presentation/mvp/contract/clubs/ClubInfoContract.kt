/*
 * Declares the club info pair. The view shows club details and opens editing, membership and
 * settings screens, and the presenter turns taps into those calls. Name and avatar changes each
 * have two dialogs: an attention dialog, and an impossible dialog that carries the date when
 * editing is next allowed. The confirmations come back as nameChangeConfirmed and
 * avatarChangeConfirmed.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

import java.io.File
import com.brirelor.wakiex.domain.model.datetime.WDateTime

object ClubInfoContract {

    interface IClubInfoView {
        fun finish()
        fun showProgress(show: Boolean)
        fun showClubLoader()
        fun showClubLoadError()
        fun setClub(club: Club)
        fun showLeaveDialog(club: ClubItem)
        fun changeRequestCounter(count: Int)
        fun showPickImageError(error: Throwable?)
        fun openClubScreen(clubId: String)

        fun openClubPrivacySettingsScreen(club: ClubItem)
        fun openClubInfoFieldEditScreen(club: Club, fieldType: ClubInfoFieldEditContract.FieldType)
        fun openClubMembersScreen(club: ClubItem)
        fun openRequestsScreen(club: Club, count: Int)
        fun openClubInvitesScreen(club: ClubItem)
        fun openClubNotificationsScreen(club: ClubItem)

        fun showLinkCopiedToast()

        fun openUrl(url: String)
        /**
         * The view picks from plain strings but answers with a Language through languageChosen.
         */
        fun chooseLanguage(languages: List<String>)
        /**
         * The result comes back as imagePicked with a File, or as imagePickFailed with a possibly
         * null error.
         */
        fun pickPhoto()
        fun showAvatarChangeAttentionDialog()
        fun showAvatarChangeImpossibleDialog(allowEditDate: WDateTime)
        fun showNameChangeAttentionDialog()
        fun showNameChangeImpossibleDialog(allowEditDate: WDateTime)
    }

    interface IClubInfoPresenter : IMvpPresenter<IClubInfoView> {
        fun clubNameClicked()
        fun retryClicked()
        fun languageClicked()
        fun languageChosen(language: Language)
        fun leaveClubClicked()
        /**
         * Confirmed step that follows leaveClubClicked and showLeaveDialog.
         */
        fun leaveClub()
        fun toMyClubClicked()
        fun imagePicked(file: File)
        fun imagePickFailed(error: Throwable?)

        fun privacyClicked()
        fun questionClicked()
        fun aboutClicked()
        fun membersNameClicked()
        fun rulesClicked()
        fun copyClubLinkClicked()
        fun inviteClicked()
        fun membersClicked()
        fun membershipRequestsClicked()
        fun faqClicked()
        fun clubNotificationClicked()
        fun avatarClicked()
        fun nameChangeConfirmed()
        fun avatarChangeConfirmed()
        /**
         * Return path from the field edit screen opened by openClubInfoFieldEditScreen, carrying
         * the updated Club.
         */
        fun clubFieldEditSuccessfully(club: Club)
    }
}
