/*
 * Creates the incoming call presenter from graph-supplied talk stage updates, Vibrator,
 * notification helper and AudioSwitch audio routing. These are combined with the talk data,
 * maximum ring time and ringing requirement set when the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk

import android.os.Vibrator
import com.twilio.audioswitch.AudioSwitch
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.presentation.mvp.contract.talk.IncomingCallContract.IIncomingCallPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.talk.IncomingCallPresenter
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import dagger.Module
import dagger.Provides

@Module
class IncomingCallModule(
        private val privateTalkData: PrivateTalkData,
        private val maxRingTime: Long,
        private val requireRinging: Boolean
) {

    @Provides
    internal fun provideWakeupCallPresenter(
            updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase,
            vibrator: Vibrator,
            notificationHelper: NotificationHelper,
            audioSwitch: AudioSwitch
    ): IIncomingCallPresenter {
        return IncomingCallPresenter(
                updateTalkStageHttpUseCase,
                vibrator,
                notificationHelper,
                audioSwitch,
                privateTalkData,
                maxRingTime,
                requireRinging
        )
    }
}
