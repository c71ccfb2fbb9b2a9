/*
 * Extends the message row contract for user-authored rows with a chat actions listener, an
 * optional reaction popup callback returning Boolean, and the viewer's own profile.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton

interface UserMessageItemView : MessageItemView {

    var chatActionsListener: ChatActionsListener?

    var onShowLikeReactionsPopup: ((clickedBtn: ReactionButton, message: Message, reaction: ReactionType) -> Boolean)?

    var ownProfile: Profile

}
