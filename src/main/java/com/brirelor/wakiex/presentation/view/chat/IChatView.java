/*
 * Operations a chat presenter can invoke on its screen, plus the voice-recording delegate
 * inherited from RecordVoiceMessageView. They cover list setup, index-based message change
 * notifications, progress and state switching, draft text, dialogs confirming chat and user
 * actions, direct-call status and typing indicators. The view also exposes its text-change events
 * as an Observable that the presenter can subscribe to.
 */
package com.brirelor.wakiex.presentation.view.chat;

import androidx.annotation.NonNull;

import com.brirelor.wakiex.domain.model.chat.ChatTypingType;
import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.domain.model.users.DirectCallStatus;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView;

import java.util.List;

import rx.Observable;

public interface IChatView extends RecordVoiceMessageView.RecordingAudioDelegate {

    /**
     * Receives a fallback chat id, the current user and whether the chat is a stream chat.
     */
    void initList(String fallbackChatId, User currentUser, boolean isStreamChat);
    void setChatId(@NonNull String chatId);

    void setIsInProgress(boolean isInProgress);

    void changeState(@NonNull State state);

    void setDraftMessage(@NonNull String draft);

    void showRemoveMessageDialog(@NonNull Message message, @NonNull String dialogMessage);

    void checkMicPermissions();

    void finish();

    void setMessages(@NonNull List<Message> messages, boolean replace);

    void onMessagesInserted(int index, int count);

    void onMessagesInserted(int index, int count, boolean showMessage);

    void onMessageInserted(int index);

    void onMessageChanged(int index);

    void onMessageRemoved(int index);

    void onMessageMoved(int fromPosition, int toPosition);

    void messagesLoadError(Throwable exception);

    void onMessagesSetChanged();

    void onAuthorChanged(@NonNull User author, boolean isClassMembersChanged);

    void updateDirectCallStatus(@NonNull DirectCallStatus directCallStatus);

    void setHasMore(boolean hasMore);

    void setGiftsEnabled(boolean isEnabled);

    void showLoader();

    void showDirectCallErrorDialog(String errorMessage);

    void showAlreadyIsInCallDialog();

    void showClearChatDialog(String currentPosterName);

    void showHideChatDialog(String currentPosterName);

    void showDeleteChatDialog(String currentPosterName);

    void showBlockUserDialog(String name);

    void showBlockChatDialog(String name);

    void setTyping(ChatTypingType chatTypingType);

    void showDeclineAlert(String currentPosterName);

    /**
     * Emits with no payload each time the input text changes.
     */
    Observable<Void> getOnTextChangedObservable();

    /**
     * Screen modes set through changeState: loading, an active chat, a pending request, or a left
     * chat.
     */
    enum State {
        LOADING, CHAT, REQUEST, LEFT
    }
}
