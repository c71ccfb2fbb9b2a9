/*
 * Declares the contract for choosing a game: the view passes retry, cancel and a chosen game to
 * the presenter, and the view is updated through changeState and finish.
 */
package com.brirelor.wakiex.presentation.mvp.contract.bytesun

import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object BytesunGameChooserContract {

    interface IBytesunGameChooserPresenter : IMvpPresenter<IBytesunGameChooserView> {
        fun retryClicked()
        fun cancelClicked()
        fun bytesunGameSelected(game: BytesunGame)

    }

    interface IBytesunGameChooserView {
        fun changeState(state: State)
        fun finish()
    }

    /**
     * Of the three states, only Loaded carries data, which is the game list.
     */
    sealed class State {
        data object Loading : State()
        data object Error : State()
        data class Loaded(val gameList: List<BytesunGame>) : State()
    }

}
