/*
 * Stateless singleton success callback that ignores its nullable Void result completely.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterRemoveUserFromClubSuccess : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {}
}
