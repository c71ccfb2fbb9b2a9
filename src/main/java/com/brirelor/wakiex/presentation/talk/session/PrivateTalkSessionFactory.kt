/*
 * Holds the app-wide dependencies of a private talk: profile, talk-stage, analytics and talk-event
 * use cases, notification, background, proximity and call-log helpers, the internal files
 * directory and the VoIP call manager. It passes them, together with the per-call arguments, to
 * each new PrivateTalkSession. Every session created here shares these same dependency instances,
 * and only the talk data and connection parameters differ between calls.
 */
package com.brirelor.wakiex.presentation.talk.session

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkStartedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.helper.CallLogSender
import com.brirelor.wakiex.presentation.helper.CallStatsSender
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager
import java.io.File

class PrivateTalkSessionFactory(
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val updateTalkStageUseCase: UpdateTalkStageUseCase,
    private val updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val getTalkStartedEventsUseCase: GetTalkStartedEventsUseCase,
    private val getTalkRequestCancelledEventsUseCase: GetTalkRequestCancelledEventsUseCase,
    private val notificationHelper: NotificationHelper,
    private val appInBackgroundObserver: AppInBackgroundObserver,
    private val proximityManager: ProximityManager,
    private val callLogSender: CallLogSender,
    private val callStatsSender: CallStatsSender,
    private val internalFilesDir: File,
    private val voipCallManager: VoipCallManager
) : PrivateTalkSession.Factory {

    override fun create(
        profile: Profile,
        privateTalkData: PrivateTalkData,
        voipHost: String,
        callstring: String,
        lostCallTimeout: Long
    ): PrivateTalkSession {
        // Arguments are positional and must match the constructor's order. voipHost and callstring
        // are both Strings, so swapping them would still compile but would connect with the wrong
        // values. The per-call values come last, after all the shared dependencies.
        return PrivateTalkSession(
                getLocalProfileUseCase,
                updateTalkStageUseCase,
                updateTalkStageHttpUseCase,
                sendAnalyticsUseCase,
                getTalkStartedEventsUseCase,
                getTalkRequestCancelledEventsUseCase,
                notificationHelper,
                appInBackgroundObserver,
                proximityManager,
                callLogSender,
                callStatsSender,
                internalFilesDir,
                voipCallManager,
                privateTalkData,
                voipHost,
                callstring,
                lostCallTimeout
        )
    }
}
