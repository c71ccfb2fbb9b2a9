package com.brirelor.wakiex.presentation.ui.widget.chat.listeners

import com.brirelor.wakiex.domain.model.chat.message.Message

/**
 * Clicks on the action button of a blurred photo from an AI bot: unlock for AI bot actions,
 * unblur for the rest.
 */
interface AiBotActionListener {

    fun onUnlockClick(message: Message)

    fun onUnblurClick(message: Message)
}
