/*
 * Provides the dialer presenter, which receives thirteen collaborators from the Dagger graph plus
 * two values fixed per module instance. The collaborators cover takeoff status, profile, talk
 * stage updates, request cancellation events, starting a talk by topic, accepting direct calls,
 * Bytesun game listing and invitations, notifications, navigation, minimize state and game status.
 * The two fixed values, the private talk data and the needStartCall flag, are the only inputs this
 * module takes from its creator. So a module built with one pair of values yields presenters bound
 * to that pair only.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk

import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase
import com.brirelor.wakiex.domain.interactor.talk.AcceptDirectCallUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager
import com.brirelor.wakiex.presentation.mvp.contract.talk.DialerContract.IDialerPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.talk.DialerPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import dagger.Module
import dagger.Provides

@Module
class DialerModule(
        private val privateTalkData: PrivateTalkData,
        private val needStartCall: Boolean
) {

    /**
     * Unscoped provider: every request creates a new DialerPresenter from the same privateTalkData
     * reference and flag.
     */
    @Provides
    fun provideDialerPresenter(
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase,
            getTalkRequestCancelledEventsUseCase: GetTalkRequestCancelledEventsUseCase,
            startTalkByTopicUseCase: StartTalkByTopicUseCase,
            acceptDirectCallUseCase: AcceptDirectCallUseCase,
            getBytesunGameListUseCase: GetBytesunGameListUseCase,
            sendBytesunGameInvitationUseCase: SendBytesunGameInvitationUseCase,
            notificationHelper: NotificationHelper,
            talkSessionManager: TalkSessionManager,
            navigationManager: INavigationManager,
            minimizeStateSender: MinimizeStateSender,
            bytesunGameStatusManager: BytesunGameStatusManager
    ): IDialerPresenter {
        // Order matters because arguments are positional. The injected dependencies come first, in
        // the order listed above, then privateTalkData, then needStartCall.
        return DialerPresenter(
                getLocalTakeoffStatusUseCase,
                getLocalProfileUseCase,
                updateTalkStageHttpUseCase,
                getTalkRequestCancelledEventsUseCase,
                startTalkByTopicUseCase,
                acceptDirectCallUseCase,
                getBytesunGameListUseCase,
                sendBytesunGameInvitationUseCase,
                notificationHelper,
                talkSessionManager,
                navigationManager,
                minimizeStateSender,
                bytesunGameStatusManager,
                privateTalkData,
                needStartCall
        )
    }
}
