/*
 * Registers with Dagger how to build the talk-request manager from sixteen dependencies: twelve
 * use cases, TalkSessionManager, the Android Vibrator, Gson and AppPreferences. Dagger resolves
 * each parameter of the provider method from the component graph, calls the method, and the caller
 * receives only the TalkRequestManager interface. The method holds no state and does no work
 * beyond the constructor call. Any logic, such as ordering subscriptions to event streams, lives
 * in TalkRequestManagerImpl and not here.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.os.Vibrator
import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.UnsubscribeFromTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.requests.TalkRequestManager
import com.brirelor.wakiex.presentation.requests.TalkRequestManagerImpl
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import dagger.Module
import dagger.Provides

/**
 * A stateless Dagger module. It must be listed in a component's modules before this binding can be
 * injected anywhere.
 */
@Module
class TalkRequestManagerModule {

    /**
     * This provider has no scope annotation, so Dagger calls it again for every injection of
     * TalkRequestManager and each injection gets a separate instance. Anything that must be shared
     * needs a scope added here or on the component. Every one of the sixteen parameter types needs
     * its own binding in the same component graph, including platform types such as Vibrator and
     * Gson. If any is missing, Dagger fails when it generates the component, not at runtime.
     */
    @Provides
    internal fun provideTalkRequestManager(getLocalProfileUseCase: GetLocalProfileUseCase,
                                           getTalkRequestsUseCase: GetTalkRequestsUseCase,
                                           declineTalkRequestUseCase: DeclineTalkRequestUseCase,
                                           approveTalkRequestUseCase: ApproveTalkRequestUseCase,
                                           subscribeToTalkRequestUseCase: SubscribeToTalkRequestUseCase,
                                           unsubscribeFromTalkRequestUseCase: UnsubscribeFromTalkRequestUseCase,
                                           getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
                                           getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
                                           getTalkRequestCreatedEventsUseCase: GetTalkRequestCreatedEventsUseCase,
                                           getTalkRequestUpdatedEventsUseCase: GetTalkRequestUpdatedEventsUseCase,
                                           getTalkRequestRemovedEventsUseCase: GetTalkRequestRemovedEventsUseCase,
                                           getTalkRequestGiverUpdatedEventsUseCase: GetTalkRequestGiverUpdatedEventsUseCase,
                                           talkSessionManager: TalkSessionManager,
                                           vibrator: Vibrator,
                                           gson: Gson,
                                           appPreferences: AppPreferences): TalkRequestManager {

        // Named arguments bind each value to the constructor parameter of the same name, not by
        // position. Reordering TalkRequestManagerImpl's parameters therefore does not change the
        // wiring here. Renaming a parameter breaks the build until this call is updated. The
        // declared return type hides the implementation, so callers only see members of
        // TalkRequestManager.
        return TalkRequestManagerImpl(getLocalProfileUseCase = getLocalProfileUseCase,
                getTalkRequestsUseCase = getTalkRequestsUseCase,
                declineTalkRequestUseCase = declineTalkRequestUseCase,
                approveTalkRequestUseCase = approveTalkRequestUseCase,
                subscribeToTalkRequestUseCase = subscribeToTalkRequestUseCase,
                unsubscribeFromTalkRequestUseCase = unsubscribeFromTalkRequestUseCase,
                getAuthorUpdatedEventsUseCase = getAuthorUpdatedEventsUseCase,
                getConnectionResetEventsUseCase = getConnectionResetEventsUseCase,
                getTalkRequestCreatedEventsUseCase = getTalkRequestCreatedEventsUseCase,
                getTalkRequestUpdatedEventsUseCase = getTalkRequestUpdatedEventsUseCase,
                getTalkRequestRemovedEventsUseCase = getTalkRequestRemovedEventsUseCase,
                getTalkRequestGiverUpdatedEventsUseCase = getTalkRequestGiverUpdatedEventsUseCase,
                talkSessionManager = talkSessionManager,
                vibrator = vibrator,
                gson = gson,
                appPreferences = appPreferences)
    }

}
