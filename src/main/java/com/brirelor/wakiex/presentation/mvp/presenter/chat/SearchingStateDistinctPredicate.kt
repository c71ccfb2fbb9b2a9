/*
 * Compares two successive searching states and returns true only when they are equal and the later
 * one is not Submitted.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract.SearchingState

private object SearchingStateDistinctPredicate : Function2<SearchingState, SearchingState, Boolean> {
    /**
     * Two equal Submitted states give false, so a repeated submit is not treated as a duplicate.
     */
    override fun invoke(a: SearchingState, b: SearchingState): Boolean {
        // Equal states count as duplicates, except repeated submits
        return a == b && b !is SearchingState.Submitted
    }
}
