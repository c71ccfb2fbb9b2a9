/*
 * Provides the presenter for the full list of talk requests. It wires sixteen dependencies from
 * the graph: use cases for loading, approving and declining requests and for streaming their
 * events, plus Gson, navigation, notification, vibration, audio and VoIP services. It also passes
 * the one optional request id given when the module is created.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk

import android.media.AudioManager
import android.os.Vibrator
import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.talk.AllTalkRequestsContract
import com.brirelor.wakiex.presentation.mvp.presenter.talk.AllTalkRequestsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.voip.VoipApi
import dagger.Module
import dagger.Provides

/**
 * Даггер модуль для всех запросов на разговор
 */
@Module
class AllTalkRequestsModule(
        private val targetTalkRequestId: String?
) {

    /**
     * Unscoped, so each injection creates a new AllTalkRequestsPresenter. Dagger resolves every
     * parameter here from the component, and a missing binding for any of them, such as Vibrator
     * or AudioManager, fails at compile time.
     */
    @Provides
    fun provideAllTalkRequestsPresenter(
            getTalkRequestsUseCase: GetTalkRequestsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            declineTalkRequestUseCase: DeclineTalkRequestUseCase,
            approveTalkRequestUseCase: ApproveTalkRequestUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getTalkRequestCreatedEventsUseCase: GetTalkRequestCreatedEventsUseCase,
            getTalkRequestUpdatedEventsUseCase: GetTalkRequestUpdatedEventsUseCase,
            getTalkRequestRemovedEventsUseCase: GetTalkRequestRemovedEventsUseCase,
            getTalkRequestGiverUpdatedEventsUseCase: GetTalkRequestGiverUpdatedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            gson: Gson,
            navigationManager: INavigationManager,
            talkRequestsManager: ITalkRequestNotificationManager,
            vibrator: Vibrator,
            audioManager: AudioManager,
            voipApi: VoipApi
    ): AllTalkRequestsContract.IAllTalkRequestsPresenter {
        // Arguments are positional and must match the presenter constructor's order exactly. The
        // slot after audioManager receives a literal null, and targetTalkRequestId follows it, so
        // the presenter may get two nulls when no id was given. Reordering or inserting an
        // argument here can shift values between slots of compatible types without a compile
        // error.
        return AllTalkRequestsPresenter(
                getTalkRequestsUseCase,
                getLocalProfileUseCase,
                declineTalkRequestUseCase,
                approveTalkRequestUseCase,
                getLocalTakeoffStatusUseCase,
                getTalkRequestCreatedEventsUseCase,
                getTalkRequestUpdatedEventsUseCase,
                getTalkRequestRemovedEventsUseCase,
                getTalkRequestGiverUpdatedEventsUseCase,
                getConnectionResetEventsUseCase,
                gson,
                navigationManager,
                talkRequestsManager,
                vibrator,
                audioManager,
                null,
                targetTalkRequestId,
                voipApi
        )
    }

}
