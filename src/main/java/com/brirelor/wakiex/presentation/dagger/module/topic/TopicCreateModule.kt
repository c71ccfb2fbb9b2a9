/*
 * Wires the topic creation screen's presenter into Dagger from twenty dependencies. These span
 * topic, alarm, user, mention, talk, attachment and auth use cases, plus Gson, app preferences,
 * navigation and the paid features manager. All of them come from the component graph and go into
 * one TopicCreatePresenter per request. The module keeps no state and needs no constructor
 * arguments, so Dagger creates it on its own. Consumers depend only on ITopicCreatePresenter, not
 * the concrete class.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase
import com.brirelor.wakiex.domain.interactor.topic.PinPresetTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnpinPresetTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract.ITopicCreatePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.TopicCreatePresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class TopicCreateModule {

    /**
     * Every parameter must have a binding in the component that installs this module, including
     * Gson and IPaidFeaturesManager, or Dagger reports a missing binding at compile time. With no
     * scope, each request builds a new presenter and use case instances are shared only if their
     * own bindings are scoped.
     */
    @Provides
    internal fun provideTopicCreatePresenter(
            getRecentTopicsUseCase: GetRecentTopicsUseCase,
            getPresetTopicsUseCase: GetPresetTopicsUseCase,
            createCustomTopicUseCase: CreateCustomTopicUseCase,
            createTopicFromPresetOneUseCase: CreateTopicFromPresetOneUseCase,
            getAlarmUseCase: GetAlarmUseCase,
            updateAlarmUseCase: UpdateAlarmUseCase,
            getAlarmUpdatedEventsUseCase: GetAlarmUpdatedEventsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase,
            findUserMentionsUseCase: FindUserMentionsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            pinPresetTopicUseCase: PinPresetTopicUseCase,
            unpinPresetTopicUseCase: UnpinPresetTopicUseCase,
            startTalkByTopicUseCase: StartTalkByTopicUseCase,
            createPollAttachmentUseCase: CreatePollAttachmentUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            gson: Gson,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            paidFeaturesManager: IPaidFeaturesManager
    ): ITopicCreatePresenter {
        // The twenty arguments are passed by position and must follow the presenter constructor's
        // order. A new dependency has to be added both as a parameter above and at the matching
        // position in this call.
        return TopicCreatePresenter(getRecentTopicsUseCase, getPresetTopicsUseCase,
                createCustomTopicUseCase, createTopicFromPresetOneUseCase, getAlarmUseCase,
                updateAlarmUseCase, getAlarmUpdatedEventsUseCase, getLocalProfileUseCase,
                getLocalUserMentionsUseCase, findUserMentionsUseCase, getAuthorUpdatedEventsUseCase,
                pinPresetTopicUseCase, unpinPresetTopicUseCase, startTalkByTopicUseCase,
                createPollAttachmentUseCase, getLocalTakeoffStatusUseCase, gson,
                appPreferences, navigationManager, paidFeaturesManager)
    }

}
