/*
 * Queues invitation-created events received after start and shows one at a time to the latest
 * subscriber of observeNewInvitations. An event is dropped if its gameId matches the shown
 * invitation or a queued one. currentNotification stays set, and is re-sent on each new
 * subscription or arriving event, until an accept or decline click clears it. The next queued
 * invitation appears only on the next event or subscription, not on the click itself. Calling
 * observeNewInvitations completes the previous subscriber.
 */
package com.brirelor.wakiex.presentation.bytesun

import com.brirelor.wakiex.domain.interactor.bytesun.AcceptBytesunGameInvitationUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.DeclineBytesunGameInvitationUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameInvitationCreatedEventsUseCase
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

class BytesunGameInvitationManagerImpl(
        private val acceptBytesunGameInvitationUseCase: AcceptBytesunGameInvitationUseCase,
        private val declineBytesunGameInvitationUseCase: DeclineBytesunGameInvitationUseCase,
        private val getBytesunGameInvitationCreatedEventsUseCase: GetBytesunGameInvitationCreatedEventsUseCase
) : BytesunGameInvitationManager {

    /**
     * Cleared on unsubscribe only if it is still the current one, so an old subscriber leaving
     * does not detach a newer one.
     */
    private var subscriber: Subscriber<in BytesunGameInvitation>? = null
    private var currentNotification: BytesunGameInvitation? = null
    private var notificationQueue = mutableListOf<BytesunGameInvitation>()

    override fun observeNewInvitations(): Observable<BytesunGameInvitation> {
        subscriber?.onCompleted()
        return Observable.create<BytesunGameInvitation> {
            subscriber = it
            emitNotificationIfPossible()

            it.add(Subscriptions.create {
                if (subscriber == it) {
                    subscriber = null
                }
            })
        }
    }

    override fun start() {
        getBytesunGameInvitationCreatedEventsUseCase.executeBy {
            if (currentNotification?.gameId != it.gameId && notificationQueue.find { gameNotification -> gameNotification.gameId == it.gameId } == null) {
                notificationQueue.add(it)
                emitNotificationIfPossible()
            }
        }
    }

    override fun stop() {
        getBytesunGameInvitationCreatedEventsUseCase.unsubscribe()
    }

    override fun declineClicked(invitation: BytesunGameInvitation) {
        // Clearing does not emit the next queued invitation. The use-case result and errors are
        // ignored.
        currentNotification = null
        declineBytesunGameInvitationUseCase.init(invitation.gameId)
        declineBytesunGameInvitationUseCase.executeBy({}, {})
    }

    override fun acceptClicked(invitation: BytesunGameInvitation) {
        // Same as decline: the next invitation waits, and the outcome is ignored.
        currentNotification = null
        acceptBytesunGameInvitationUseCase.init(invitation.gameId)
        acceptBytesunGameInvitationUseCase.executeBy({}, {})
    }

    private fun emitNotificationIfPossible() {
        // Promotes the queue head only when nothing is shown. Otherwise the current invitation is
        // sent again, so subscribers may receive duplicates.
        subscriber?.takeIf { !it.isUnsubscribed }?.also {
            if (currentNotification == null && notificationQueue.isNotEmpty()) {
                currentNotification = notificationQueue.removeAt(0)
            }

            currentNotification?.also { notification ->
                it.onNext(notification)
            }
        }
    }

}
