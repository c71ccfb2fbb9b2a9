/*
 * Builds the presenter for the chat list screen. The module is created with a screen key. When
 * Dagger needs an IChatsPresenter, it resolves the twenty-nine parameters of the provider from the
 * graph and passes them, together with that key, into a new ChatsPresenter. The parameters fall
 * into three groups: shared helpers (Gson, AppPreferences, navigation, paid features), use cases
 * for actions on chats, users and analytics, and use cases named for chat, message,
 * suggested-chat, author and connection-reset events. The key is the module's only state, and the
 * provider's body constructs a new ChatsPresenter every time it runs.
 */
package com.brirelor.wakiex.presentation.dagger.module.chat

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.FindOwnChatsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationAcceptedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatListFirstPageAndSuggestedChatsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatListUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatReadEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.MarkAllChatsReadUseCase
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract.IChatsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.chat.ChatsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

/**
 * screenKey cannot come from the graph, and the class has no no-argument constructor. Dagger
 * therefore cannot create this module itself, so the code that builds the component must create it
 * with the key and hand it over.
 */
@Module
class ChatsModule(
    private val screenKey: String
) {

    @Provides
    internal fun provideChatsPresenter(
        gson: Gson,
        appPreferences: AppPreferences,
        navigationManager: INavigationManager,
        paidFeaturesManager: IPaidFeaturesManager,
        getLocalProfileUseCase: GetLocalProfileUseCase,
        getChatListUseCase: GetChatListUseCase,
        leaveChatUseCase: LeaveChatUseCase,
        reportChatUseCase: ReportChatUseCase,
        hideChatUseCase: HideChatUseCase,
        blockUserUseCase: BlockUserUseCase,
        deleteChatUseCase: DeleteChatUseCase,
        clearChatUseCase: ClearChatUseCase,
        findOwnChatsUseCase: FindOwnChatsUseCase,
        markAllChatsReadUseCase: MarkAllChatsReadUseCase,
        markChatReadUseCase: MarkChatReadUseCase,
        getChatListFirstPageAndSuggestedChatsUseCase: GetChatListFirstPageAndSuggestedChatsUseCase,
        sendAnalyticsUseCase: SendAnalyticsUseCase,
        getChatInvitationCreatedEventsUseCase: GetChatInvitationCreatedEventsUseCase,
        getChatInvitationAcceptedEventsUseCase: GetChatInvitationAcceptedEventsUseCase,
        getChatUpdatedEventsUseCase: GetChatUpdatedEventsUseCase,
        getMessageCreatedEventsUseCase: GetMessageCreatedEventsUseCase,
        getChatRemovedEventsUseCase: GetChatRemovedEventsUseCase,
        getMarkedAsReadEventsUseCase: GetMarkedAsReadEventsUseCase,
        getChatReadEventsUseCase: GetChatReadEventsUseCase,
        getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        getSuggestedChatCreatedEventsUseCase: GetSuggestedChatCreatedEventsUseCase,
        getSuggestedChatUpdatedEventsUseCase: GetSuggestedChatUpdatedEventsUseCase,
        getSuggestedChatRemovedEventsUseCase: GetSuggestedChatRemovedEventsUseCase
    ): IChatsPresenter {
        // Arguments are passed by position in the same order as the provider's parameters, with
        // screenKey appended last. To add a dependency, add it both to the parameter list and to
        // this call, at the place ChatsPresenter's constructor expects it.
        return ChatsPresenter(gson, appPreferences, navigationManager, paidFeaturesManager, getLocalProfileUseCase,
                getChatListUseCase, leaveChatUseCase, reportChatUseCase, hideChatUseCase, blockUserUseCase,
                deleteChatUseCase, clearChatUseCase, findOwnChatsUseCase, markAllChatsReadUseCase, markChatReadUseCase,
                getChatListFirstPageAndSuggestedChatsUseCase, sendAnalyticsUseCase, getChatInvitationCreatedEventsUseCase,
                getChatInvitationAcceptedEventsUseCase, getChatUpdatedEventsUseCase, getMessageCreatedEventsUseCase,
                getChatRemovedEventsUseCase, getMarkedAsReadEventsUseCase, getChatReadEventsUseCase,
                getConnectionResetEventsUseCase, getAuthorUpdatedEventsUseCase,
                getSuggestedChatCreatedEventsUseCase, getSuggestedChatUpdatedEventsUseCase,
                getSuggestedChatRemovedEventsUseCase, screenKey)
    }

}
