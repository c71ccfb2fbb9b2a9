/*
 * Presents onUserClubCreatedEvent of one bound TopicPresenter as a function over UserClub and
 * forwards each value to it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.club.UserClub
import kotlin.jvm.internal.FunctionReferenceImpl

private class UserClubCreatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onUserClubCreatedEvent", "onUserClubCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/UserClub;)V", 0), Function1<UserClub, Any?> {

    /**
     * The cast throws unless the receiver is a TopicPresenter.
     */
    override fun invoke(it: UserClub) {
        (receiver as TopicPresenter).onUserClubCreatedEvent(it)
    }
}
