/*
 * Wraps the profile view model as a function that passes each AuthorUpdatedEvent to its
 * onAuthorUpdated.
 */
package com.brirelor.wakiex.presentation.profile

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent

internal class AuthorUpdatedHandler(private val viewModel: UserProfileViewModelImpl) : ((AuthorUpdatedEvent) -> Unit) {
    override fun invoke(event: AuthorUpdatedEvent) = viewModel.onAuthorUpdated(event)
}
