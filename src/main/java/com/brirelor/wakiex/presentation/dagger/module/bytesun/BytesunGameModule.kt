/*
 * Dagger module that builds the game screen's presenter. Dagger resolves the profile, game-finish
 * and direct-call use cases, Gson, the talk session and game status managers, and the network
 * settings from the graph. The game data comes from the module's constructor and is its only
 * per-game input, so each game needs its own module instance.
 */
package com.brirelor.wakiex.presentation.dagger.module.bytesun

import com.google.gson.Gson
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.interactor.bytesun.FinishBytesunGameUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameFinishedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameContract.IBytesunGamePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.bytesun.BytesunGamePresenter
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import dagger.Module
import dagger.Provides

@Module
class BytesunGameModule(private val gameData: BytesunGameData) {

    /**
     * No scope annotation is present, so each request for the presenter runs this method and
     * creates a new presenter.
     */
    @Provides
    fun provideBytesunGamePresenter(getLocalProfileUseCase: GetLocalProfileUseCase,
                                    finishBytesunGameUseCase: FinishBytesunGameUseCase,
                                    getDirectCallStatusUseCase: GetDirectCallStatusUseCase,
                                    startDirectCallUseCase: StartDirectCallUseCase,
                                    getBytesunGameFinishedEventsUseCase: GetBytesunGameFinishedEventsUseCase,
                                    getDirectCallStatusUpdatedEventsUseCase: GetDirectCallStatusUpdatedEventsUseCase,
                                    gson: Gson, talkSessionManager: TalkSessionManager,
                                    bytesunGameStatusManager: BytesunGameStatusManager,
                                    networkSettings: NetworkSettings): IBytesunGamePresenter {

        // Arguments are passed positionally in the presenter constructor's order, with the
        // module-held gameData last. Adding a dependency means adding it both as a parameter here
        // and at the matching position in this call.
        return BytesunGamePresenter(getLocalProfileUseCase, finishBytesunGameUseCase, getDirectCallStatusUseCase,
                startDirectCallUseCase, getBytesunGameFinishedEventsUseCase, getDirectCallStatusUpdatedEventsUseCase, gson,
                talkSessionManager, bytesunGameStatusManager, networkSettings, gameData)
    }
}
