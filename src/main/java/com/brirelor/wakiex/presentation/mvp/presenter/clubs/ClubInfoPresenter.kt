/*
 * Presenter for a club's info screen: it loads one club by id, shows it on the attached view and
 * keeps the cached copy current from live club, membership and request-counter events. The first
 * attach starts the profile load, the club load and all event subscriptions, and registers the
 * screen with the navigation manager. Later attaches only replay the cached state. User actions
 * open sub-screens or start update, avatar upload or leave requests, and onDestroy unsubscribes
 * every use case and removes the screen.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import android.content.ClipData
import android.content.ClipboardManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.UploadClubAvatarUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoContract.IClubInfoPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoContract.IClubInfoView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType.ABOUT
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType.CLUB_NAME
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType.MEMBERS_NAME
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType.QUESTION
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType.RULES
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

import java.io.File

class ClubInfoPresenter(
        private val navigationManager: INavigationManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getClubUseCase: GetClubUseCase,
        private val uploadClubAvatarUseCase: UploadClubAvatarUseCase,
        private val updateClubUseCase: UpdateClubUseCase,
        private val removeClubMemberUseCase: RemoveClubMemberUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getClubRequestCounterUpdatedEventsUseCase: GetClubRequestCounterUpdatedEventsUseCase,
        private val gson: Gson,
        private val clipboardManager: ClipboardManager,
        private val clubId: String,
        private var membershipRequestCount: Int
) : MvpPresenter<IClubInfoView>(), IClubInfoPresenter {

    /**
     * Made once per presenter instance and passed as both of the first two arguments to addScreen,
     * then to removeScreen in onDestroy, so the registration and its removal use the same key.
     */
    private val screenKey = StringGenerator(12).nextString()

    /**
     * Filled only when the local profile use case emits. leaveClub reads profile.id, so leaving
     * must not be attempted before that emission.
     */
    private lateinit var profile: Profile
    /**
     * Null until the first successful load. Event handlers mutate this same instance in place and
     * then push it to the view again.
     */
    private var club: Club? = null

    /**
     * loadingClub, clubLoadError and club together decide what a re-attached view is shown.
     * loadClub clears the error flag, so at most one of the three states applies at a time.
     */
    private var loadingClub = false
    private var clubLoadError = false
    /**
     * The setter pushes every new value to the view, so toggling this flag is enough to show or
     * hide the progress indicator.
     */
    private var updating = false
        set(value) {
            field = value
            showOrHideProgress()
        }
    private var leavingClubInProgress = false
    /**
     * Set by closeScreen so that a view attached after the screen was closed finishes at once
     * instead of rendering.
     */
    private var finished = false

    /**
     * Keeps subscriptions and navigation registration to a single run per presenter, even though
     * the view can detach and attach many times.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (finished) {
            view?.finish()
            return
        }

        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy(onNext = {
                profile = it!!
            })

            loadClub()

            getClubItemUpdatedEventsUseCase.executeBy(::onClubItemUpdatedEvent)
            getUserClubCreatedEventsUseCase.executeBy(::onUserClubCreatedEvent)
            getUserClubUpdatedEventsUseCase.executeBy(::onUserClubUpdatedEvent)
            getUserClubRemovedEventsUseCase.executeBy(::onUserClubRemovedEvent)
            // The counter stream must be initialised with the club id before executeBy subscribes
            // to it.
            getClubRequestCounterUpdatedEventsUseCase.init(clubId)
            getClubRequestCounterUpdatedEventsUseCase.executeBy(::onClubRequestCounterUpdatedEvent)

            navigationManager.addScreen(screenKey, screenKey, "club_info.$clubId")
        } else {
            // Replay order: a loaded club wins over a pending load, which wins over a stored
            // error.
            if (club != null) {
                view?.setClub(club!!)
            } else if (loadingClub) {
                view?.showClubLoader()
            } else if (clubLoadError) {
                view?.showClubLoadError()
            } else {
                // Neither loaded, loading nor failed: not a reachable state
                throw IllegalStateException()
            }

            showOrHideProgress()
        }

        // Runs on every attach, first or not, so the view always shows the latest stored request
        // count.
        changeRequestCounter()
    }

    /**
     * Releases all ten use cases, including ones that may never have run, such as upload, update
     * and remove.
     */
    override fun onDestroy() {
        getClubUseCase.unsubscribe()
        getClubItemUpdatedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getUserClubRemovedEventsUseCase.unsubscribe()
        getClubRequestCounterUpdatedEventsUseCase.unsubscribe()
        getLocalProfileUseCase.unsubscribe()
        uploadClubAvatarUseCase.unsubscribe()
        updateClubUseCase.unsubscribe()
        removeClubMemberUseCase.unsubscribe()

        navigationManager.removeScreen(screenKey)
    }

    override fun clubNameClicked() {
        // A future allowEditNameDate blocks renaming and is shown to the user. A null or past date
        // falls through to the attention dialog, and confirming that dialog reaches
        // nameChangeConfirmed.
        if (club?.allowEditNameDate?.after(WDateTime()) == true) {
            view?.showNameChangeImpossibleDialog(club?.allowEditNameDate!!)
        } else {
            view?.showNameChangeAttentionDialog()
        }
    }

    override fun copyClubLinkClicked() {
        val clipData: ClipData = ClipData.newPlainText("text", BrirelorDeepLinks.buildClubShareLink(clubId))
        clipboardManager.setPrimaryClip(clipData)

        view?.showLinkCopiedToast()
    }

    override fun membershipRequestsClicked() {
        club?.let { club ->
            view?.openRequestsScreen(club, membershipRequestCount)
        }
    }

    override fun inviteClicked() {
        // Unlike most click handlers, which ignore a click while no club is loaded, this one and
        // membersClicked throw IllegalStateException.
        view?.openClubInvitesScreen(club ?: throw IllegalStateException())
    }

    override fun membersClicked() {
        view?.openClubMembersScreen(club ?: throw IllegalStateException())
    }


    override fun rulesClicked() {
        openClubInfoFieldEditScreen(RULES)
    }

    override fun aboutClicked() {
        openClubInfoFieldEditScreen(ABOUT)
    }

    override fun membersNameClicked() {
        openClubInfoFieldEditScreen(MEMBERS_NAME)
    }

    override fun languageClicked() {
        club?.let {
            // Passes the club's current language code as the only entry in the list.
            view?.chooseLanguage(arrayListOf(it.language.code))
        }
    }

    override fun retryClicked() {
        loadClub()
    }

    override fun questionClicked() {
        openClubInfoFieldEditScreen(QUESTION)
    }

    override fun faqClicked() {
        // Does nothing when the club is not loaded or has no url.
        club?.let { club ->
            club.url?.let { link ->
                view?.openUrl(link)
            }
        }
    }

    override fun privacyClicked() {
        club?.let { club ->
            view?.openClubPrivacySettingsScreen(club)
        }
    }

    override fun clubNotificationClicked() {
        club?.let { club ->
            view?.openClubNotificationsScreen(club)
        }
    }

    override fun leaveClubClicked() {
        club?.let { club ->
            view?.showLeaveDialog(club)
        }
    }

    /**
     * The in-progress flag drops repeated taps until the request succeeds or fails. On success the
     * screen closes only for a private club; a public club stays open.
     */
    override fun leaveClub() {
        if (leavingClubInProgress) {
            return
        }

        leavingClubInProgress = true

        removeClubMemberUseCase.init(clubId, profile.id, true)
        removeClubMemberUseCase.executeBy(
                onNext = {
                    leavingClubInProgress = false

                    if (club != null && club!!.isPrivate) {
                        closeScreen()
                    }
                },
                onError = {
                    leavingClubInProgress = false
                }
        )
    }

    override fun languageChosen(language: Language) {
        updateLanguage(language)
    }

    override fun imagePicked(imageFile: File) {
        uploadAvatar(imageFile)
    }

    override fun imagePickFailed(ex: Throwable?) {
        view?.showPickImageError(ex)
    }

    override fun toMyClubClicked() {
        // Opens the club's own screen, then finishes this one so it is not left underneath.
        view?.openClubScreen(clubId)
        view?.finish()
    }

    /**
     * If the club has no avatar yet, the picker opens directly with no date check. Otherwise a
     * future allowEditAvatarDate blocks the change, and a null or past date asks for confirmation
     * first.
     */
    override fun avatarClicked() {
        if (club?.avatar == null) {
            view?.pickPhoto()
        } else if (club?.allowEditAvatarDate?.after(WDateTime()) == true) {
            view?.showAvatarChangeImpossibleDialog(club?.allowEditAvatarDate!!)
        } else {
            view?.showAvatarChangeAttentionDialog()
        }
    }

    override fun nameChangeConfirmed() {
        openClubInfoFieldEditScreen(CLUB_NAME)
    }

    override fun avatarChangeConfirmed() {
        view?.pickPhoto()
    }

    /**
     * Takes the edited club returned by the field edit screen as the new cached copy.
     */
    override fun clubFieldEditSuccessfully(club: Club) {
        this.club = club
        view?.setClub(club)
    }

    /**
     * Drives the progress indicator directly rather than through the updating flag. The uploaded
     * result replaces the cached club.
     */
    private fun uploadAvatar(file: File) {
        view?.showProgress(true)
        uploadClubAvatarUseCase.init(clubId, file)
        uploadClubAvatarUseCase.executeBy(
                onNext = {
                    view?.showProgress(false)
                    club = it
                    view?.setClub(it)
                },
                onError = {
                    view?.showProgress(false)
                }
        )
    }

    private fun openClubInfoFieldEditScreen(type: FieldType) {
        club?.let { club ->
            view?.openClubInfoFieldEditScreen(club, type)
        }
    }

    /**
     * Ignores calls while a load is in flight. This covers both the first attach and retryClicked.
     */
    private fun loadClub() {
        if (loadingClub) return

        loadingClub = true
        clubLoadError = false

        view?.showClubLoader()

        getClubUseCase.init(clubId)
        getClubUseCase.executeBy(
                onNext = {
                    loadingClub = false

                    club = it
                    view?.setClub(it)
                },
                onError = {
                    loadingClub = false
                    clubLoadError = true

                    view?.showClubLoadError()
                }
        )
    }

    /**
     * Only the progress state depends on the result. The cached club is not replaced here.
     */
    private fun updateLanguage(language: Language) {
        updating = true

        updateClubUseCase.init(id = clubId, language = language)
        updateClubUseCase.executeBy(
                onNext = {
                    updating = false
                },
                onError = {
                    updating = false
                }
        )
    }

    /**
     * Events for other clubs are dropped. A matching event merges its JSON into the cached club
     * with gson and then re-renders it.
     */
    internal fun onClubItemUpdatedEvent(jsonObject: JsonObject) {
        if (club?.id == jsonObject.getId()) {
            club?.let { club ->
                club.populateFromJson(jsonObject, gson)
                view?.setClub(club)
            }
        }
    }

    internal fun onUserClubCreatedEvent(userClub: UserClub) {
        if (club?.id == userClub.clubId) {
            club?.let { club ->
                club.userClub = userClub
                view?.setClub(club)
            }
        }
    }

    /**
     * Matches on the membership record's id, not the club id, so it does nothing while the user
     * has no membership in this club.
     */
    internal fun onUserClubUpdatedEvent(jsonObject: JsonObject) {
        if (club?.userClub?.id == jsonObject.getId()) {
            club?.let { club ->
                club.userClub?.populateFromJson(jsonObject, gson)
                view?.setClub(club)
            }
        }
    }

    /**
     * Losing membership closes a private club's screen. For a public club it only clears the
     * membership and re-renders.
     */
    internal fun onUserClubRemovedEvent(removedUserClubId: String) {
        if (removedUserClubId == club?.userClub?.id) {
            club?.let { club ->
                if (club.isPrivate) {
                    closeScreen()
                } else {
                    club.userClub = null
                    view?.setClub(club)
                }
            }
        }
    }

    /**
     * The stored count is also what membershipRequestsClicked passes on and what later attaches
     * display.
     */
    internal fun onClubRequestCounterUpdatedEvent(event: ClubRequestCounterEvent) {
        membershipRequestCount = event.count

        changeRequestCounter()
    }

    private fun changeRequestCounter() {
        view?.changeRequestCounter(membershipRequestCount)
    }

    private fun showOrHideProgress() {
        view?.showProgress(updating)
    }

    /**
     * The flag is set before finishing so that onViewAttached can still finish a view that was
     * detached when this ran.
     */
    private fun closeScreen() {
        finished = true
        view?.finish()
    }

}
