/*
 * Declares the contract for a manager of incoming talk-request notifications. It has a start/stop
 * lifecycle, exposes new notifications as an RxJava Observable, accepts or removes them by topic
 * or all at once, and reacts when a user clicks a notification view.
 */
package com.brirelor.wakiex.presentation.requests

import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestNotificationView
import rx.Observable

interface ITalkRequestNotificationManager : TalkRequestNotificationView.TalkRequestNotificationActionsListener {
    fun start()
    fun stop()

    fun observeNewNotifications(): Observable<TalkRequestNotification>

    /**
     * The callback is nullable, so a caller may accept without asking for the resulting
     * notification.
     */
    fun acceptTalkRequest(
            notification: TalkRequestNotification,
            callback: ((TalkRequestNotification) -> Unit)?
    )

    fun removeAllNotificationsForTopic(topic: String)

    fun removeAllNotifications()

    override fun userClicked(notification: TalkRequestNotification)

    fun subscribeToTalkRequest(notification: TalkRequestNotification)
}
