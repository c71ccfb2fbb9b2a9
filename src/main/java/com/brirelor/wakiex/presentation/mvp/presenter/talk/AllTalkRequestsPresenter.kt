/*
 * Drives the list of all incoming talk requests. Loading, event handling, declining and accepting
 * are left to BaseTalkRequestsPresenter, which receives every constructor dependency except
 * voipApi. This subclass registers itself with the navigation manager for its lifetime and routes
 * taps to the topic, user, feed and help screens. Topic and user taps are ignored while an
 * acceptance is in progress. Accepting is refused with a dialog when a VoIP call is already
 * active. A successful acceptance opens the dialer with a Talk built from the request and the
 * server response.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import android.media.AudioManager
import android.os.Vibrator

import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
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
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.mvp.contract.talk.AllTalkRequestsContract.IAllTalkRequestsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.AllTalkRequestsContract.IAllTalkRequestsView
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.voip.VoipApi

class AllTalkRequestsPresenter(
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
        talkRequestKey: String?,
        talkRequestTag: String?,
        private val voipApi: VoipApi,
) : BaseTalkRequestsPresenter<IAllTalkRequestsView>(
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
        talkRequestKey,
        talkRequestTag
), IAllTalkRequestsPresenter {

    // The key is made once per presenter instance. The same value is used to add the screen on
    // first start and to remove it in onDestroy, so those two calls must stay in step.
    private val screenKey: String = StringGenerator(12).nextString()

    override fun onFirstStart() {
        navigationManager.addScreen(screenKey, screenKey, "talk_request_list")
    }

    override fun onDestroy() {
        // The base cleanup runs before the screen entry is removed from the navigation manager.
        super.onDestroy()

        navigationManager.removeScreen(screenKey)
    }

    override fun helpClicked() {
        view?.showHelpDialog()
    }

    override fun toMyTopicsClicked() {
        // Opens the feed for the profile held by the base presenter.
        view?.openUserFeedScreen(profile)
    }

    fun onTopicClick(topic: Topic) {
        // A topic with a presetTopic never opens a topic screen, and no topic opens while an
        // acceptance is in progress.
        if (!acceptingTalkRequestInProgress && topic.presetTopic == null) {
            view?.openTopicScreen(topic)
        }
    }

    override fun userClicked(user: User) {
        if (acceptingTalkRequestInProgress) return
        view?.openUserScreen(user)
    }

    override fun acceptRequestSuccess(talkRequest: TalkRequest, response: StartTalkResponse) {
        // The Talk uses the ASKER role and TOPIC content type, and takes the topic id, author and
        // topic from the accepted request, plus the start response.
        val talk = Talk(
            TalkRole.ASKER,
            TalkContentType.TOPIC, talkRequest.topic.id,
            talkRequest.author, response, talkRequest.topic
        )
        view?.openDialerScreen(talk)
    }

    override fun acceptClicked(talkRequest: TalkRequest) {
        // The call state is checked before delegating, so the base accept flow never starts while
        // a call is already active.
        if (voipApi.isInCall()) {
            view?.showAlreadyIsInCallDialog()
        } else {
            super.acceptClicked(talkRequest)
        }
    }
}
