/*
 * Builds a VoipTalkPresenter for a talk with an AI bot by combining the seven dependencies fixed
 * at construction with the four call values passed to create(). Each create() call returns a new
 * presenter; the factory keeps no other state.
 */
package com.brirelor.wakiex.presentation.talk.session

import android.content.Context
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import com.brirelor.wakiex.domain.repository.ITalkRepository
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager
import unnamed.AiTalkData
import unnamed.VoipTalkPresenter

/**
 * Holds the dependencies shared by every AI bot session; values specific to each call come
 * through create().
 */
class AiBotTalkSessionFactory(
    private val context: Context,
    private val talkRepository: ITalkRepository,
    private val notificationHelper: NotificationHelper,
    private val appInBackgroundObserver: AppInBackgroundObserver,
    private val proximityManager: ProximityManager,
    private val voipCallManager: VoipCallManager,
    private val paidFeaturesRepository: IPaidFeaturesRepository
) {

    fun create(
        aiTalkData: AiTalkData,
        voipHost: String,
        callstring: String,
        talkId: String
    ): VoipTalkPresenter {
        // Argument order follows the VoipTalkPresenter constructor: the shared dependencies first,
        // then aiTalkData, voipHost, callstring and talkId.
        return VoipTalkPresenter(
                context,
                talkRepository,
                notificationHelper,
                appInBackgroundObserver,
                proximityManager,
                voipCallManager,
                paidFeaturesRepository,
                aiTalkData,
                voipHost,
                callstring,
                talkId
        )
    }
}
