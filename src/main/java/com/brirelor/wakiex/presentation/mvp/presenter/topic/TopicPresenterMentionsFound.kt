/*
 * Hands the users found by a mention search, with the search string they answer, to the
 * presenter's view when one is attached.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.users.User

internal class TopicPresenterMentionsFound(
        private val presenter: TopicPresenter,
        private val searchString: String
) : (List<User>) -> Unit {

    override fun invoke(users: List<User>) {
        presenter.view?.setFoundMentions(users, searchString)
    }

}
