/*
 * Supplies the activity screen's presenter to a Dagger graph. The graph resolves the use cases,
 * Gson, the navigation manager and the notification helper as parameters of the provider method,
 * and the module adds the one value it owns, the screen key given at construction. The provider
 * hands all of them to ActivityPresenter and exposes the result only as IActivityPresenter. The
 * provider method carries no scope annotation, so Dagger calls it again for each request, and
 * every injection point receives a separate presenter built with the same screen key.
 */
package com.brirelor.wakiex.presentation.dagger.module

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetActivityRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetCleanActivitiesEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetReadAllActivitiesEventsUseCase
import com.brirelor.wakiex.domain.interactor.activity.HideActivityItemUseCase
import com.brirelor.wakiex.domain.interactor.activity.MarkAsReadActivityItemUseCase
import com.brirelor.wakiex.domain.interactor.activity.ReadAllActivitiesUseCase
import com.brirelor.wakiex.domain.interactor.activity.RemoveAllActivitiesUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationAppealContentUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.activity.ActivityContract.IActivityPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.activity.ActivityPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import dagger.Module
import dagger.Provides

/**
 * The screen key is a constructor argument, so Dagger cannot create this module on its own. The
 * caller must build an instance with the key and pass it in when assembling the graph, and every
 * presenter this module provides shares that key.
 */
@Module
class ActivityModule(
        private val screenKey: String
) {

    /**
     * Returning the interface type binds IActivityPresenter, so consumers depend on the contract
     * rather than on ActivityPresenter. Each parameter needs its own binding in the graph, and
     * Dagger reports a missing binding when it generates code rather than at runtime.
     */
    @Provides
    internal fun provideActivityPresenter(
            gson: Gson,
            navigationManager: INavigationManager,
            notificationHelper: NotificationHelper,

            getActivityUseCase: GetActivityUseCase,
            markAsReadActivityItemUseCase: MarkAsReadActivityItemUseCase,
            hideActivityItemUseCase: HideActivityItemUseCase,
            removeAllActivitiesUseCase: RemoveAllActivitiesUseCase,
            readAllActivitiesEventsUseCase: ReadAllActivitiesUseCase,
            unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,

            getActivityCreatedEventsUseCase: GetActivityCreatedEventsUseCase,
            getActivityUpdatedEventsUseCase: GetActivityUpdatedEventsUseCase,
            getActivityRemovedEventsUseCase: GetActivityRemovedEventsUseCase,
            getCleanActivitiesEventsUseCase: GetCleanActivitiesEventsUseCase,
            getReadAllActivitiesEventsUseCase: GetReadAllActivitiesEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            moderationAppealContentUseCase: ModerationAppealContentUseCase,
            restoreProfileUseCase: RestoreProfileUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
            updateZendeskDataUseCase: UpdateZendeskDataUseCase
    ): IActivityPresenter {
        // Arguments are positional, so their order has to follow the ActivityPresenter
        // constructor. screenKey goes last and is the only argument taken from this module instead
        // of the graph.
        return ActivityPresenter(
                gson,
                navigationManager,
                notificationHelper,

                getActivityUseCase,
                markAsReadActivityItemUseCase,
                hideActivityItemUseCase,
                removeAllActivitiesUseCase,
                readAllActivitiesEventsUseCase,
                unsubscribeFromTopicUseCase,

                getActivityCreatedEventsUseCase,
                getActivityUpdatedEventsUseCase,
                getActivityRemovedEventsUseCase,
                getCleanActivitiesEventsUseCase,
                getReadAllActivitiesEventsUseCase,
                getConnectionResetEventsUseCase,
                getAuthorUpdatedEventsUseCase,
                getLocalProfileUseCase,
                moderationAppealContentUseCase,
                restoreProfileUseCase,
                getProfileUpdatedEventsUseCase,
                updateZendeskDataUseCase,
                screenKey
        )
    }
}
