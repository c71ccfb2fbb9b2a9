/*
 * Contract for views that show one chat and whether it's selected.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat

import com.brirelor.wakiex.domain.model.chat.Chat

interface IChatItemView {

    fun bindChat(chat: Chat, isSelected: Boolean)

}
