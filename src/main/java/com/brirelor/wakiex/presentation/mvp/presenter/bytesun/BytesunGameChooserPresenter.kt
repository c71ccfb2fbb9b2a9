/*
 * Keeps one State value that mirrors what the view was last told, so a reattached view is restored
 * from it instead of fetching again. The list is fetched only on the first attach or on retry. A
 * failed invitation reuses the same Error state as a failed list load.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.bytesun

import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract.IBytesunGameChooserPresenter
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract.IBytesunGameChooserView
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract.State
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

/**
 * Lists the games that can be played with partnerId; choosing one sends the invitation and closes
 * the chooser.
 */
class BytesunGameChooserPresenter(
        private val getBytesunGameListUseCase: GetBytesunGameListUseCase,
        private val sendBytesunGameInvitationUseCase: SendBytesunGameInvitationUseCase,
        private val partnerId: String
) : MvpPresenter<IBytesunGameChooserView>(), IBytesunGameChooserPresenter {

    /**
     * Starts as Loading, the same state loadGames sets first, so an early replay shows the loader.
     */
    private var state: State = State.Loading
    private var firstStart = true

    /**
     * The first attach fetches the list; every later attach only replays the stored state to the
     * new view.
     */
    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            loadGames()
        } else {
            view?.changeState(state)
        }
    }

    override fun onDestroy() {
        getBytesunGameListUseCase.unsubscribe()
    }

    override fun retryClicked() {
        loadGames()
    }

    override fun cancelClicked() {
        view?.finish()
    }

    /**
     * A failed send sets the Error state, so tapping retry then reloads the game list rather than
     * resending the invitation.
     */
    override fun bytesunGameSelected(game: BytesunGame) {
        sendBytesunGameInvitationUseCase.init(partnerId, game.externalGameId)
        sendBytesunGameInvitationUseCase.executeBy(
                onNext = { view?.finish() },
                onError = { changeState(State.Error) }
        )
    }

    private fun loadGames() {
        changeState(State.Loading)
        getBytesunGameListUseCase.executeBy(
                onNext = { games -> changeState(State.Loaded(games)) },
                onError = { changeState(State.Error) }
        )
    }

    /**
     * Every state change goes through here, so the field stays in step with the view and can be
     * replayed on reattach; with no view attached only the field changes.
     */
    private fun changeState(newState: State) {
        state = newState
        view?.changeState(newState)
    }
}
