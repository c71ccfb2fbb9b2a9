/*
 * Contract for the chat screen presenter, which also receives widget callbacks through
 * ChatActionsListener. init binds the fragment, view, current user, chat and chat id, and
 * onDestroy ends that binding. Besides message sending, drafts, images, voice recording, gifts and
 * paging, it pairs on...Click handlers for menu taps with separate methods such as hideChat,
 * deleteChat, clearChat, blockUser and blockChat that carry out each action.
 */
package com.brirelor.wakiex.presentation.presenter.chat;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brirelor.wakiex.domain.model.chat.Chat;
import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener;
import com.brirelor.wakiex.presentation.view.chat.IChatView;

public interface IChatPresenter extends ChatActionsListener {

    /**
     * Takes both a Chat object and a separate chat id string.
     */
    void init(Fragment fragment, IChatView view, User me, Chat chat, String chatId);

    void onDestroy();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void pickImage();

    void sendMessage(String text);

    void saveDraftMessage(String draft);

    void startDirectCall();

    boolean startRecordingVoice();

    void stopRecordingVoice();

    void cancelRecordingVoice();

    void sendGift();

    void acceptInvitation();

    void declineInvitation();

    void onLoadMore();

    void onStartDirectCallClick();

    void onBlockChatClick();

    void onBlockUserClick();

    void onClearChatClick();

    void onHideChatClick();

    void onDeleteChatClick();

    void onRetryLoadClick();

    void onDeclineClick();

    void onPause();

    void onResume();

    // chat actions
    void hideChat();

    void deleteChat();

    void clearChat();

    void removeMessage(Message message);

    void blockUser();

    void blockChat();
}
