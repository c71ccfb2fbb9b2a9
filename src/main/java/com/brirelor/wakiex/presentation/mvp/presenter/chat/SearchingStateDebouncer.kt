package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract.SearchingState

import java.util.concurrent.TimeUnit

import rx.Observable

/**
 * Nothing is dropped here: Typing at 0 ms arrives at 500 ms, Submitted at once. If these are
 * merged, a later state can overtake Typing.
 */
private object SearchingStateDebouncer : Function1<SearchingState, Observable<SearchingState>> {
    override fun invoke(it: SearchingState): Observable<SearchingState> {
        // Typing states are held back for 500 ms, all others pass at once
        return Observable.just(it)
                .delay(if (it is SearchingState.Typing) 500L else 0L, TimeUnit.MILLISECONDS)
    }
}
