/*
 * Supplies a PrivateTalkSession.Factory by resolving thirteen dependencies and passing them to the
 * matching VoipModule method. They span the local profile lookup, two talk-stage update use cases
 * (one named Http), analytics, the talk-started and request-cancelled event use cases,
 * notifications, background and proximity helpers, call log and stats senders, an internal files
 * directory and the VoIP call manager. get() resolves every provider on each call and funnels the
 * values through the static helper, whose null check turns a null module result into a
 * NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkStartedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver;
import com.brirelor.wakiex.presentation.helper.CallLogSender;
import com.brirelor.wakiex.presentation.helper.CallStatsSender;
import com.brirelor.wakiex.presentation.helper.ProximityManager;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession;
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * The object built here is itself a factory, so this class produces the creator of private talk
 * sessions rather than any session.
 */
public final class VoipModule_ProvidePrivateTalkSessionFactory$app_releaseFactory implements Factory<PrivateTalkSession.Factory> {
  /**
   * Receives all thirteen resolved values from the static helper, in the same order the helper
   * lists them.
   */
  private final VoipModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  /**
   * Both talk-stage use cases are injected side by side; this one is passed to the module before
   * the Http variant.
   */
  private final Provider<UpdateTalkStageUseCase> updateTalkStageUseCaseProvider;

  private final Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetTalkStartedEventsUseCase> getTalkStartedEventsUseCaseProvider;

  private final Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AppInBackgroundObserver> appInBackgroundObserverProvider;

  private final Provider<ProximityManager> proximityManagerProvider;

  private final Provider<CallLogSender> callLogSenderProvider;

  private final Provider<CallStatsSender> callStatsSenderProvider;

  /**
   * Keyed by the File type alone with no qualifier, so whichever unqualified File binding the
   * graph holds is used as the internal files directory.
   */
  private final Provider<File> internalFilesDirProvider;

  /**
   * Resolved last in get(), right after the files directory.
   */
  private final Provider<VoipCallManager> voipCallManagerProvider;

  /**
   * Stores the providers only; nothing is resolved at construction, so building this object asks
   * no dependency for a value.
   */
  public VoipModule_ProvidePrivateTalkSessionFactory$app_releaseFactory(VoipModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<UpdateTalkStageUseCase> updateTalkStageUseCaseProvider, Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<GetTalkStartedEventsUseCase> getTalkStartedEventsUseCaseProvider, Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<AppInBackgroundObserver> appInBackgroundObserverProvider, Provider<ProximityManager> proximityManagerProvider, Provider<CallLogSender> callLogSenderProvider, Provider<CallStatsSender> callStatsSenderProvider, Provider<File> internalFilesDirProvider, Provider<VoipCallManager> voipCallManagerProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.updateTalkStageUseCaseProvider = updateTalkStageUseCaseProvider;
    this.updateTalkStageHttpUseCaseProvider = updateTalkStageHttpUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getTalkStartedEventsUseCaseProvider = getTalkStartedEventsUseCaseProvider;
    this.getTalkRequestCancelledEventsUseCaseProvider = getTalkRequestCancelledEventsUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.appInBackgroundObserverProvider = appInBackgroundObserverProvider;
    this.proximityManagerProvider = proximityManagerProvider;
    this.callLogSenderProvider = callLogSenderProvider;
    this.callStatsSenderProvider = callStatsSenderProvider;
    this.internalFilesDirProvider = internalFilesDirProvider;
    this.voipCallManagerProvider = voipCallManagerProvider;
  }

  /**
   * Each call evaluates all thirteen provider.get() calls left to right before the module runs, so
   * an exception from any provider aborts the build and nothing is returned.
   */
  @Override
  public PrivateTalkSession.Factory get() {
    return providePrivateTalkSessionFactory$app_release(module, getLocalProfileUseCaseProvider.get(), updateTalkStageUseCaseProvider.get(), updateTalkStageHttpUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getTalkStartedEventsUseCaseProvider.get(), getTalkRequestCancelledEventsUseCaseProvider.get(), notificationHelperProvider.get(), appInBackgroundObserverProvider.get(), proximityManagerProvider.get(), callLogSenderProvider.get(), callStatsSenderProvider.get(), internalFilesDirProvider.get(), voipCallManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical argument order; every Provider type here
   * differs, so a misordered argument fails to compile.
   */
  public static VoipModule_ProvidePrivateTalkSessionFactory$app_releaseFactory create(VoipModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<UpdateTalkStageUseCase> updateTalkStageUseCaseProvider, Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<GetTalkStartedEventsUseCase> getTalkStartedEventsUseCaseProvider, Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<AppInBackgroundObserver> appInBackgroundObserverProvider, Provider<ProximityManager> proximityManagerProvider, Provider<CallLogSender> callLogSenderProvider, Provider<CallStatsSender> callStatsSenderProvider, Provider<File> internalFilesDirProvider, Provider<VoipCallManager> voipCallManagerProvider) {
    return new VoipModule_ProvidePrivateTalkSessionFactory$app_releaseFactory(module, getLocalProfileUseCaseProvider, updateTalkStageUseCaseProvider, updateTalkStageHttpUseCaseProvider, sendAnalyticsUseCaseProvider, getTalkStartedEventsUseCaseProvider, getTalkRequestCancelledEventsUseCaseProvider, notificationHelperProvider, appInBackgroundObserverProvider, proximityManagerProvider, callLogSenderProvider, callStatsSenderProvider, internalFilesDirProvider, voipCallManagerProvider);
  }

  /**
   * Callable directly with already resolved values; the result passes through
   * checkNotNullFromProvides, which throws NullPointerException on null.
   */
  public static PrivateTalkSession.Factory providePrivateTalkSessionFactory$app_release(VoipModule instance, GetLocalProfileUseCase getLocalProfileUseCase, UpdateTalkStageUseCase updateTalkStageUseCase, UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase, SendAnalyticsUseCase sendAnalyticsUseCase, GetTalkStartedEventsUseCase getTalkStartedEventsUseCase, GetTalkRequestCancelledEventsUseCase getTalkRequestCancelledEventsUseCase, NotificationHelper notificationHelper, AppInBackgroundObserver appInBackgroundObserver, ProximityManager proximityManager, CallLogSender callLogSender, CallStatsSender callStatsSender, File internalFilesDir, VoipCallManager voipCallManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePrivateTalkSessionFactory$app_release(getLocalProfileUseCase, updateTalkStageUseCase, updateTalkStageHttpUseCase, sendAnalyticsUseCase, getTalkStartedEventsUseCase, getTalkRequestCancelledEventsUseCase, notificationHelper, appInBackgroundObserver, proximityManager, callLogSender, callStatsSender, internalFilesDir, voipCallManager));
  }
}
