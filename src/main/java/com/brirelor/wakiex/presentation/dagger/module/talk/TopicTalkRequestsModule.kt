/*
 * Provides the presenter for talk requests tied to one topic. Its first fifteen dependencies are
 * the same, and in the same order, as those of the all-requests module. It then adds stage-update,
 * start-by-topic and log-sending use cases, app preferences, VoIP and an internal files directory
 * from the graph. It ends with the topic and the autoBoost flag that were fixed when the module
 * was constructed.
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
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.mvp.contract.talk.TopicTalkRequestsContract
import com.brirelor.wakiex.presentation.mvp.presenter.talk.TopicTalkRequestsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.voip.VoipApi
import dagger.Module
import dagger.Provides
import java.io.File

/**
 * Даггер модуль для запросов на разговор по топику
 */
@Module
class TopicTalkRequestsModule(
        private val topic: Topic,
        private val autoBoost: Boolean
) {

    /**
     * Unscoped, so each injection yields a new presenter bound to the same Topic instance and
     * autoBoost value held by this module. The File parameter is an unqualified binding, so the
     * component must supply exactly one File to satisfy it.
     */
    @Provides
    fun provideTopicTalkRequestsPresenter(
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
            updateTalkStageUseCase: UpdateTalkStageUseCase,
            startTalkByTopicUseCase: StartTalkByTopicUseCase,
            sendLogUseCase: SendLogUseCase,
            appPreferences: AppPreferences,
            voipApi: VoipApi,
            internalFilesDir: File
    ): TopicTalkRequestsContract.ITopicTalkRequestsPresenter {
        // The constructor takes twenty-three positional arguments: twenty-one come from Dagger,
        // and topic and autoBoost come last, taken from this module rather than the graph.
        // Changing the module's constructor means updating this call. Adding a presenter
        // dependency means adding a matching parameter above, in the same position.
        return TopicTalkRequestsPresenter(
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
                updateTalkStageUseCase,
                startTalkByTopicUseCase,
                sendLogUseCase,
                appPreferences,
                voipApi,
                internalFilesDir,
                topic,
                autoBoost
        )
    }

}
