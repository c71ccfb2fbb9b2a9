/*
 * Forwards each String to onUserClubRemovedEvent on the bound TopicPresenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import kotlin.jvm.internal.FunctionReferenceImpl

private class UserClubRemovedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onUserClubRemovedEvent", "onUserClubRemovedEvent(Ljava/lang/String;)V", 0), Function1<String, Any?> {

    /**
     * The String is passed on unchanged, and nothing checks it here.
     */
    override fun invoke(it: String) {
        (receiver as TopicPresenter).onUserClubRemovedEvent(it)
    }
}
