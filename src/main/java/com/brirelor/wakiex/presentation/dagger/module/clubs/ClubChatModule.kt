/*
 * Supplies the club chat presenter to the Dagger graph. The module is built with one club, an
 * optional message id and a screen key, which are fixed for each module instance rather than
 * looked up in the graph. The provider method takes the chat, moderation, reaction and
 * event-stream use cases, plus the clipboard, preferences, navigation and Gson, from the graph. It
 * passes them to the presenter constructor, followed by the three stored values, and returns the
 * presenter as its contract interface. Opening a different club or target message therefore needs
 * a new module instance.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import android.content.ClipboardManager

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.ComplaintToClubChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionListUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessagesUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.MarkClubChatAsReadUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageAsModerUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.SendClubChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.UncomplaintToClubChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubChatContract.IClubChatPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubChatPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

/**
 * Dagger cannot create a module that takes constructor arguments, so code must build it by hand
 * and hand it to the component when that component is created. The stored club, messageId and
 * screenKey are then given to every presenter this module instance provides. messageId is
 * nullable, so the module accepts a chat opened without a specific message, and it passes the null
 * through unchanged for the presenter to handle.
 */
@Module
class ClubChatModule(private val club: ClubItem, private val messageId: String?,
                     private val screenKey: String) {

    /**
     * The method has no scope annotation, so Dagger calls it on every request for
     * IClubChatPresenter, and each injection site gets its own presenter rather than a shared one.
     * Every parameter comes from the component's graph, so each of these types needs a binding
     * that the component can reach, or the generated graph fails to compile. The method only
     * forwards its inputs and keeps no reference to them or to the presenter it returns.
     */
    @Provides
    fun provideClubChatPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getClubChatMessagesUseCase: GetClubChatMessagesUseCase,
            markClubChatAsReadUseCase: MarkClubChatAsReadUseCase,
            sendClubChatMessageUseCase: SendClubChatMessageUseCase,
            removeClubChatMessageUseCase: RemoveClubChatMessageUseCase,
            likeEntityUseCase: LikeEntityUseCase,
            unlikeEntityUseCase: UnlikeEntityUseCase,
            removeClubMemberUseCase: RemoveClubMemberUseCase,
            unsentMessageStatCollector: UnsentMessageStatCollector,
            getReactionsUseCase: GetReactionsUseCase,
            complaintToClubChatMessageUseCase: ComplaintToClubChatMessageUseCase,
            uncomplaintToClubChatMessageUseCase: UncomplaintToClubChatMessageUseCase,
            removeClubChatMessageAsModerUseCase: RemoveClubChatMessageAsModerUseCase,
            banUserUseCase: BanUserUseCase,
            moderationReactUseCase: ModerationReactUseCase,
            getModerationReasonsUseCase: GetModerationReasonsUseCase,
            getClubChatMessageNeedModReactionListUseCase: GetClubChatMessageNeedModReactionListUseCase,
            getClubChatCounterUpdatedEventsUseCase: GetClubChatCounterUpdatedEventsUseCase,
            getClubChatMessageCreatedEventsUseCase: GetClubChatMessageCreatedEventsUseCase,
            getClubChatMessageUpdatedEventsUseCase: GetClubChatMessageUpdatedEventsUseCase,
            getClubChatMessageRemovedEventsUseCase: GetClubChatMessageRemovedEventsUseCase,
            getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
            getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
            getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getClubChatMessageNeedModReactionCreatedEventsUseCase: GetClubChatMessageNeedModReactionCreatedEventsUseCase,
            getClubChatMessageNeedModReactionRemovedEventsUseCase: GetClubChatMessageNeedModReactionRemovedEventsUseCase,
            clipboardManager: ClipboardManager,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            gson: Gson
    ): IClubChatPresenter {
        // The graph-supplied dependencies come first, in the same order as the parameters above,
        // and the module's own club, messageId and screenKey come last. Because the arguments are
        // positional, this order has to be kept in step with the presenter's constructor whenever
        // either list is edited. Check the two text values at the end against their intended
        // positions with extra care.
        return ClubChatPresenter(
                getLocalProfileUseCase,
                getClubChatMessagesUseCase,
                markClubChatAsReadUseCase,
                sendClubChatMessageUseCase,
                removeClubChatMessageUseCase,
                likeEntityUseCase,
                unlikeEntityUseCase,
                removeClubMemberUseCase,
                unsentMessageStatCollector,
                getReactionsUseCase,
                complaintToClubChatMessageUseCase,
                uncomplaintToClubChatMessageUseCase,
                removeClubChatMessageAsModerUseCase,
                banUserUseCase,
                moderationReactUseCase,
                getModerationReasonsUseCase,
                getClubChatMessageNeedModReactionListUseCase,
                getClubChatCounterUpdatedEventsUseCase,
                getClubChatMessageCreatedEventsUseCase,
                getClubChatMessageUpdatedEventsUseCase,
                getClubChatMessageRemovedEventsUseCase,
                getClubItemUpdatedEventsUseCase,
                getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase,
                getConnectionResetEventsUseCase,
                getAuthorUpdatedEventsUseCase,
                getClubChatMessageNeedModReactionCreatedEventsUseCase,
                getClubChatMessageNeedModReactionRemovedEventsUseCase,
                clipboardManager,
                appPreferences,
                navigationManager,
                gson,
                club,
                messageId,
                screenKey
        )
    }

}
