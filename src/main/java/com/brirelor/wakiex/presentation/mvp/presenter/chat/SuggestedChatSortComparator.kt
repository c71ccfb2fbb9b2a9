/*
 * Orders suggested chats by ascending sort value using compareValues, which puts a null value
 * before any non-null one.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.SuggestedChat

import kotlin.comparisons.compareValues

private class SuggestedChatSortComparator : Comparator<SuggestedChat> {
    override fun compare(a: SuggestedChat, b: SuggestedChat): Int {
        return compareValues(a.sort, b.sort)
    }
}
