/*
 * A predicate that is true only for a ClubChatMessage whose id equals the stored id, compared by
 * String equality rather than identity.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.ClubChatMessage

private class ClubChatMessageIdFilter(
        private val id: String
) : (ClubChatMessage) -> Boolean {
    override fun invoke(message: ClubChatMessage): Boolean {
        return message.id == id
    }
}
