/*
 * Builds the chat screen's presenter for Dagger by combining values fixed when the module is
 * created with dependencies taken from the object graph. The module is constructed with a nullable
 * chat id, message id and partner user for one screen. When the component needs an IChatPresenter,
 * Dagger resolves every parameter of provideChatPresenter from its bindings and calls it. That
 * method passes all of them, followed by the three stored constructor values, into a new
 * ChatPresenter. Callers see only the IChatPresenter interface, so the concrete presenter can
 * change without touching injection sites.
 */
package com.brirelor.wakiex.presentation.dagger.module.chat

import android.content.ClipboardManager
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaRecorder

import com.google.gson.Gson
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetUploadImageUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.attachment.UploadImageUseCase
import com.brirelor.wakiex.domain.interactor.attachment.UploadVoiceMessageUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.chat.AcceptChatInvitationUseCase
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.CloseChatIcebreakersUseCase
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatByIdUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatCleanEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatTypingEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatWithUserUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase
import com.brirelor.wakiex.domain.interactor.chat.NotifyWritingMessageUseCase
import com.brirelor.wakiex.domain.interactor.chat.RemoveChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.RequestChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.SendMessageUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetNewGiftCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.chat.ChatPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.TalkSessionManager

import dagger.Module
import dagger.Provides

import java.io.File

/**
 * The constructor arguments make this module stateful, so Dagger cannot create it on its own. Each
 * component that includes it must be given an instance explicitly through its builder or factory,
 * and that instance carries the per-screen values. All three values are nullable and are only
 * stored here. Null-handling is left to ChatPresenter, for example a screen that is opened with a
 * partner but no chat id yet. Because the values live in the module instance, a different chat
 * needs a new ChatModule rather than reuse of an existing one.
 */
@Module
class ChatModule(
        private val initialChatId: String?,
        private val initialMessageId: String?,
        private val partner: User?
) {

    /**
     * Dagger fills every parameter from the component's bindings, so each type listed here must be
     * bound somewhere in the graph or code generation fails at compile time. The parameters carry
     * no qualifier annotations, so each type must have exactly one unqualified binding. This
     * applies in particular to the general types File, used as the voice message directory, and
     * Gson. Otherwise Dagger reports a missing or duplicate binding. The method has no scope
     * annotation, so Dagger calls it again on every request for IChatPresenter and each injection
     * site gets a fresh presenter. It is internal, which keeps it out of the public API while the
     * generated component in the same module can still call it. Adding a dependency to the
     * presenter means adding a parameter here and passing it below in the matching position.
     */
    @Provides
    internal fun provideChatPresenter(
            gson: Gson,
            voiceMessagesDir: File,
            mediaRecorder: MediaRecorder,
            voiceMessageStorage: IVoiceMessageStorage,
            voiceMessagePlayer: IVoiceMessagePlayer,
            notificationHelper: NotificationHelper,
            appPreferences: AppPreferences,
            audioManager: AudioManager,
            sensorManager: SensorManager,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            requestChatUseCase: RequestChatUseCase,
            getChatWithUserUseCase: GetChatWithUserUseCase,
            getChatByIdUseCase: GetChatByIdUseCase,
            hideChatUseCase: HideChatUseCase,
            acceptChatInvitationUseCase: AcceptChatInvitationUseCase,
            leaveChatUseCase: LeaveChatUseCase,
            reportChatUseCase: ReportChatUseCase,
            markChatReadUseCase: MarkChatReadUseCase,
            sendMessageUseCase: SendMessageUseCase,
            notifyWritingMessageUseCase: NotifyWritingMessageUseCase,
            getMessageListUseCase: GetMessageListUseCase,
            getDirectCallStatusUseCase: GetDirectCallStatusUseCase,
            startDirectCallUseCase: StartDirectCallUseCase,
            blockUserUseCase: BlockUserUseCase,
            removeChatMessageUseCase: RemoveChatMessageUseCase,
            deleteChatUseCase: DeleteChatUseCase,
            clearChatUseCase: ClearChatUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getChatCleanEventsUseCase: GetChatCleanEventsUseCase,
            getChatRemovedEventsUseCase: GetChatRemovedEventsUseCase,
            getChatUpdatedEventsUseCase: GetChatUpdatedEventsUseCase,
            getMessageCreatedEventsUseCase: GetMessageCreatedEventsUseCase,
            getMarkedAsReadEventsUseCase: GetMarkedAsReadEventsUseCase,
            getChatTypingEventsUseCase: GetChatTypingEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getUploadImageUpdatesUseCase: GetUploadImageUpdatesUseCase,
            getDirectCallStatusUpdatedEventsUseCase: GetDirectCallStatusUpdatedEventsUseCase,
            getChatMessageRemovedEventsUseCase: GetChatMessageRemovedEventsUseCase,
            getNewGiftCounterUpdatedEventsUseCase: GetNewGiftCounterUpdatedEventsUseCase,
            uploadImageUseCase: UploadImageUseCase,
            uploadVoiceMessageUseCase: UploadVoiceMessageUseCase,
            getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            closeChatIcebreakersUseCase: CloseChatIcebreakersUseCase,
            sendDevicePermissionsUseCase: SendDevicePermissionsUseCase,
            likeEntityUseCase: LikeEntityUseCase,
            unlikeEntityUseCase: UnlikeEntityUseCase,
            getChatMessageUpdatedEventsUseCase: GetChatMessageUpdatedEventsUseCase,
            getReactionsUseCase: GetReactionsUseCase,
            navigationManager: INavigationManager,
            talkSessionManager: TalkSessionManager,
            paidFeaturesManager: IPaidFeaturesManager,
            clipboardManager: ClipboardManager,
            unsentMessageStatCollector: UnsentMessageStatCollector
    ): IChatPresenter {
        // Arguments are passed by position, so their order must match ChatPresenter's constructor
        // exactly. The compiler catches a mismatch only when the types differ. Neighbouring
        // arguments of the same type would compile if swapped and fail silently at runtime. For
        // example, the last three values initialChatId and initialMessageId are both String?, so
        // swapping them would open the wrong chat or jump to the wrong message with no error.
        // Unlike the rest, these three come from the module's own fields and not from the graph.
        // They are therefore the only per-screen inputs the presenter receives through this path.
        // Named arguments would guard this call if its order is ever edited.
        return ChatPresenter(
                gson, voiceMessagesDir,
                mediaRecorder,
                voiceMessageStorage, voiceMessagePlayer,
                notificationHelper,
                appPreferences, audioManager, sensorManager, getLocalProfileUseCase, requestChatUseCase, getChatWithUserUseCase, getChatByIdUseCase, hideChatUseCase, acceptChatInvitationUseCase, leaveChatUseCase, reportChatUseCase,
                markChatReadUseCase, sendMessageUseCase, notifyWritingMessageUseCase, getMessageListUseCase, getDirectCallStatusUseCase, startDirectCallUseCase, blockUserUseCase,
                removeChatMessageUseCase, deleteChatUseCase, clearChatUseCase, getLocalTakeoffStatusUseCase, getChatCleanEventsUseCase, getChatRemovedEventsUseCase,
                getChatUpdatedEventsUseCase, getMessageCreatedEventsUseCase, getMarkedAsReadEventsUseCase, getChatTypingEventsUseCase, getAuthorUpdatedEventsUseCase,
                getConnectionResetEventsUseCase, getUploadImageUpdatesUseCase, getDirectCallStatusUpdatedEventsUseCase, getChatMessageRemovedEventsUseCase, getNewGiftCounterUpdatedEventsUseCase,
                uploadImageUseCase, uploadVoiceMessageUseCase, getGiftUpdatedEventsUseCase, sendAnalyticsUseCase, closeChatIcebreakersUseCase,
                sendDevicePermissionsUseCase, likeEntityUseCase, unlikeEntityUseCase, getChatMessageUpdatedEventsUseCase, getReactionsUseCase,
                navigationManager, talkSessionManager, paidFeaturesManager, clipboardManager, unsentMessageStatCollector,
                initialChatId, initialMessageId, partner
        )
    }
    
}
