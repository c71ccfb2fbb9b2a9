/*
 * Callbacks a chat screen receives for user, quote, reply, copy, remove, gift, upload, voice
 * message and photo actions. It extends the failed-message callbacks, so one implementer handles
 * both.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.listeners

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User

interface ChatActionsListener : ChatFailedMessageActionsListener {

    fun onUserClick(user: User)

    /**
     * The reaction type is nullable, so implementers must accept a call with none.
     */
    fun onNewMessageReaction(message: Message, mark: ReactionType?)

    fun onQuoteClick(message: Message)

    fun onMessageReply(message: Message)

    fun onCopyMessageTextClick(message: String)

    fun onRemoveMessageClick(message: Message)

    fun onGiftClick(message: Message)

    fun onUploadCancelClick(message: Message)

    fun onDownloadVoiceMessageCancelClick(message: Message)

    /**
     * Play, pause and seek each pass the position as a Float.
     */
    fun onPlayVoiceMessageClick(message: Message, position: Float)

    fun onPauseVoiceMessageClick(message: Message, position: Float)

    fun onVoiceMessageSeek(message: Message, position: Float)

    /**
     * The play flag travels with the download request.
     */
    fun startDownloadVoiceMessage(message: Message, play: Boolean)

    fun onPhotoClick(message: Message)

}
