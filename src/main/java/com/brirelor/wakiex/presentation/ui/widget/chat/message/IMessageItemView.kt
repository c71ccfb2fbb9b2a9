/*
 * Contract for message rows: bind a message, set an optional actions listener, and set the
 * viewer's profile id.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener

interface IMessageItemView {

    fun bindMessage(message: Message)

    fun setChatActionsListener(chatActionsListener: ChatActionsListener?)

    fun setProfileId(profileId: String)

}
