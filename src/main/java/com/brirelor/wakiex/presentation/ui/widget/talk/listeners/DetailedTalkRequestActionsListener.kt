/*
 * Callbacks from a detailed talk request view: a user tap, plus subscription, accept and decline
 * actions that each receive the request.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk.listeners

import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.users.User

interface DetailedTalkRequestActionsListener {
    fun userClicked(user: User)
    fun subscriptionButtonClicked(request: TalkRequest)
    fun acceptClicked(request: TalkRequest)
    fun declineClicked(request: TalkRequest)
}
