/*
 * On a failed mention search, gives the attached view an empty user list for the same search
 * string.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal class TopicPresenterMentionsSearchError(
        private val presenter: TopicPresenter,
        private val searchString: String
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view?.setFoundMentions(emptyList(), searchString)
    }

}
