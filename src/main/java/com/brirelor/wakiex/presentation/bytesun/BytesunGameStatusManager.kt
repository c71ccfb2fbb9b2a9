/*
 * Exposes the game state, either none or ongoing with its data, as a stream that changeState
 * replaces.
 */
package com.brirelor.wakiex.presentation.bytesun

import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import rx.Observable

interface BytesunGameStatusManager {
    val status: Observable<State>

    sealed class State {
        data object None: State()
        data class Ongoing(val gameData: BytesunGameData): State()
    }

    fun changeState(newState: State)
}
