/*
 * Builds the presenter for the call countdown screen. It mixes graph-provided use cases, the talk
 * session manager and the Vibrator and AudioManager system services with two per-call values
 * captured in the module constructor: the private talk data and the start talk response. A fresh
 * module is therefore needed for each call whose countdown is shown.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk

import android.media.AudioManager
import android.os.Vibrator
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.ConfirmGiverCallUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.presentation.mvp.contract.talk.CallCountdownContract.ICallCountdownPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.talk.CallCountdownPresenter
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import dagger.Module
import dagger.Provides

@Module
class CallCountdownModule(
        private val privateTalkData: PrivateTalkData,
        private val startTalkResponse: StartTalkResponse
) {

    @Provides
    fun provideCallCountdownPresenter(
            confirmGiverCallUseCase: ConfirmGiverCallUseCase,
            cancelGiverRequestUseCase: CancelGiverRequestUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            talkSessionManager: TalkSessionManager,
            vibrator: Vibrator,
            audioManager: AudioManager
    ): ICallCountdownPresenter {
        // The two captured call values go last, after the six injected dependencies, in the
        // presenter constructor's parameter order.
        return CallCountdownPresenter(
                confirmGiverCallUseCase,
                cancelGiverRequestUseCase,
                getLocalProfileUseCase,
                talkSessionManager,
                vibrator,
                audioManager,
                privateTalkData,
                startTalkResponse
        )
    }
}
