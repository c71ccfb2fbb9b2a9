/*
 * Builds the presenter for a single club screen. The class is constructed with the club's id, an
 * optional already-loaded ClubItem and a listen-on-open flag. Its one provider method takes the
 * use cases, which are named for profile, club, air-speaker, favourites and event work, plus app
 * services from its caller. It hands all of them, followed by those three stored values, to a new
 * ClubPresenter. Only the three constructor values differ between module instances, and nothing is
 * cached between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import android.content.ClipboardManager
import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakRequestUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirMuteMicRequestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirNotificationCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakRequestUseCase
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.MakeClubPrivateAsModerUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubContract.IClubPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender
import com.brirelor.wakiex.presentation.talk.TalkSessionManager

/**
 * Holds the per-screen arguments that the caller cannot get from shared services. clubId is
 * non-null while club is nullable, so a screen can be opened knowing only the id. For example, a
 * module built as ClubModule("42", null, false) still yields a presenter, with null passed in the
 * club position and false as listenInOnOpen.
 */
class ClubModule(
    private val clubId: String,
    private val club: ClubItem?,
    private val listenInOnOpen: Boolean,
) {

    /**
     * Creates a new ClubPresenter on every call and stores nothing, so two calls give two
     * independent presenters. The return type is the IClubPresenter contract, so callers see only
     * the interface. Parameters run roughly as club lookups and actions, then air-speaker actions,
     * then event use cases, then app services: Gson, preferences, navigation, clipboard, the
     * air-manager provider and the talk-session helpers.
     */
    fun provideClubPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getClubItemUseCase: GetClubItemUseCase,
            removeClubMemberUseCase: RemoveClubMemberUseCase,
            sendClubRequestUseCase: SendClubRequestUseCase,
            getClubUseCase: GetClubUseCase,
            requestAirMuteMicUseCase: RequestAirMuteMicUseCase,
            updateClubUseCase: UpdateClubUseCase,
            addFavUseCase: AddFavUseCase,
            sendAirSpeakRequestUseCase: SendAirSpeakRequestUseCase,
            cancelAirSpeakRequestUseCase: CancelAirSpeakRequestUseCase,
            removeAirSpeakerUseCase: RemoveAirSpeakerUseCase,
            setAirModerUseCase: SetAirModerUseCase,
            unsetAirModerUseCase: UnsetAirModerUseCase,
            makeClubPrivateAsModerUseCase: MakeClubPrivateAsModerUseCase,
            getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
            getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
            getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
            getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
            getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
            getClubChatCounterUpdatedEventsUseCase: GetClubChatCounterUpdatedEventsUseCase,
            getClubFeedCounterUpdatedEventsUseCase: GetClubFeedCounterUpdatedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getClubRequestCounterUpdatedEventsUseCase: GetClubRequestCounterUpdatedEventsUseCase,
            getAirMuteMicRequestedEventsUseCase: GetAirMuteMicRequestedEventsUseCase,
            getAirNotificationCreatedEventsUseCase: GetAirNotificationCreatedEventsUseCase,
            gson: Gson,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            clipboardManager: ClipboardManager,
            clubAirManagerProvider: ClubAirManagerProvider,
            talkSessionManager: TalkSessionManager,
            minimizeStateSender: MinimizeStateSender,
    ): IClubPresenter {
        // Arguments are positional, so their order has to match the presenter constructor's
        // parameter order exactly. A new dependency must be added in the same slot here, in the
        // parameter list above and in the constructor. The three module fields come last, after
        // minimizeStateSender, so the presenter receives clubId, then the possibly null club, then
        // listenInOnOpen, all unchanged from the values the module was constructed with.
        return ClubPresenter(
                getLocalProfileUseCase,
                getClubItemUseCase,
                removeClubMemberUseCase,
                sendClubRequestUseCase,
                getClubUseCase,
                requestAirMuteMicUseCase,
                updateClubUseCase,
                addFavUseCase,
                sendAirSpeakRequestUseCase,
                cancelAirSpeakRequestUseCase,
                removeAirSpeakerUseCase,
                setAirModerUseCase,
                unsetAirModerUseCase,
                makeClubPrivateAsModerUseCase,
                getFaveSuggestedEventsUseCase,
                getClubItemUpdatedEventsUseCase,
                getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase,
                getUserClubRemovedEventsUseCase,
                getClubChatCounterUpdatedEventsUseCase,
                getClubFeedCounterUpdatedEventsUseCase,
                getConnectionResetEventsUseCase,
                getClubRequestCounterUpdatedEventsUseCase,
                getAirMuteMicRequestedEventsUseCase,
                getAirNotificationCreatedEventsUseCase,
                gson,
                appPreferences,
                navigationManager,
                clipboardManager,
                clubAirManagerProvider,
                talkSessionManager,
                minimizeStateSender,
                clubId,
                club,
                listenInOnOpen,
        )
    }
}
