/*
 * Builds the ITalkRequestNotificationManager for the Dagger graph from sixteen inputs: ten
 * profile, talk-request, takeoff and analytics use cases, the TalkRequestManager and
 * TalkSessionManager, a Gson instance, and the Android Context, Vibrator and AudioManager. The
 * constructor and create only store the module and the sixteen providers, resolving none of them.
 * On each get() every provider is asked for a value in parameter order, and the results go to the
 * static helper, which forwards them to AppModule and throws if it returns null. The declared type
 * is the interface, so injected code depends only on ITalkRequestNotificationManager and not on
 * the class the module chooses.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestNotificationEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SkipTalkRequestNotificationUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTalkRequestsManager$app_releaseFactory implements Factory<ITalkRequestNotificationManager> {
  /**
   * Held only to reach its instance provide method from get(); it is final and never replaced
   * after construction.
   */
  private final AppModule module;

  /**
   * Each of the sixteen provider fields is final and set once by the constructor; their
   * declaration order matches the argument order used in get() and in the module call.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetTalkRequestNotificationEventsUseCase> getTalkRequestNotificationEventsUseCaseProvider;

  private final Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider;

  private final Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider;

  private final Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<SkipTalkRequestNotificationUseCase> skipTalkRequestNotificationUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<SubscribeToTalkRequestUseCase> subscribeToTalkRequestUseCaseProvider;

  private final Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

  /**
   * The two managers arrive through providers like the use cases, so whether this manager shares
   * them with other objects depends on how the graph binds them, not on this class.
   */
  private final Provider<TalkRequestManager> talkRequestManagerProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Context, Vibrator and AudioManager are resolved the same way as the use cases, at each get()
   * and not at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * The sixteen parameter types are all distinct, so passing a provider in the wrong slot here or
   * in create fails to compile instead of miswiring the manager.
   */
  public AppModule_ProvideTalkRequestsManager$app_releaseFactory(AppModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetTalkRequestNotificationEventsUseCase> getTalkRequestNotificationEventsUseCaseProvider,
      Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider,
      Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider,
      Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<SkipTalkRequestNotificationUseCase> skipTalkRequestNotificationUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SubscribeToTalkRequestUseCase> subscribeToTalkRequestUseCaseProvider,
      Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider,
      Provider<TalkRequestManager> talkRequestManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<Vibrator> vibratorProvider,
      Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getTalkRequestNotificationEventsUseCaseProvider = getTalkRequestNotificationEventsUseCaseProvider;
    this.getTalkRequestUpdatedEventsUseCaseProvider = getTalkRequestUpdatedEventsUseCaseProvider;
    this.getTalkRequestGiverUpdatedEventsUseCaseProvider = getTalkRequestGiverUpdatedEventsUseCaseProvider;
    this.approveTalkRequestUseCaseProvider = approveTalkRequestUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.skipTalkRequestNotificationUseCaseProvider = skipTalkRequestNotificationUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.subscribeToTalkRequestUseCaseProvider = subscribeToTalkRequestUseCaseProvider;
    this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
    this.talkRequestManagerProvider = talkRequestManagerProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.vibratorProvider = vibratorProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public ITalkRequestNotificationManager get() {
    // Every call resolves all sixteen providers, left to right, before the module is reached; a
    // provider that throws stops the remaining ones, and since nothing is cached, repeated get()
    // calls repeat the whole resolution.
    return provideTalkRequestsManager$app_release(module, getLocalProfileUseCaseProvider.get(), getTalkRequestNotificationEventsUseCaseProvider.get(), getTalkRequestUpdatedEventsUseCaseProvider.get(), getTalkRequestGiverUpdatedEventsUseCaseProvider.get(), approveTalkRequestUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), skipTalkRequestNotificationUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), subscribeToTalkRequestUseCaseProvider.get(), getTakeoffUpdatesUseCaseProvider.get(), talkRequestManagerProvider.get(), talkSessionManagerProvider.get(), gsonProvider.get(), contextProvider.get(), vibratorProvider.get(), audioManagerProvider.get());
  }

  /**
   * Static route to the constructor used when wiring the graph; it adds no checks and resolves no
   * provider.
   */
  public static AppModule_ProvideTalkRequestsManager$app_releaseFactory create(AppModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetTalkRequestNotificationEventsUseCase> getTalkRequestNotificationEventsUseCaseProvider,
      Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider,
      Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider,
      Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<SkipTalkRequestNotificationUseCase> skipTalkRequestNotificationUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SubscribeToTalkRequestUseCase> subscribeToTalkRequestUseCaseProvider,
      Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider,
      Provider<TalkRequestManager> talkRequestManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<Vibrator> vibratorProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new AppModule_ProvideTalkRequestsManager$app_releaseFactory(module, getLocalProfileUseCaseProvider, getTalkRequestNotificationEventsUseCaseProvider, getTalkRequestUpdatedEventsUseCaseProvider, getTalkRequestGiverUpdatedEventsUseCaseProvider, approveTalkRequestUseCaseProvider, sendAnalyticsUseCaseProvider, skipTalkRequestNotificationUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, subscribeToTalkRequestUseCaseProvider, getTakeoffUpdatesUseCaseProvider, talkRequestManagerProvider, talkSessionManagerProvider, gsonProvider, contextProvider, vibratorProvider, audioManagerProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called directly with hand-built arguments
   * and bypass the providers entirely; the short parameter names map in order onto the ten
   * use-case types.
   */
  public static ITalkRequestNotificationManager provideTalkRequestsManager$app_release(
      AppModule instance, GetLocalProfileUseCase glpuc,
      GetTalkRequestNotificationEventsUseCase gtrneuc,
      GetTalkRequestUpdatedEventsUseCase gtrueuc,
      GetTalkRequestGiverUpdatedEventsUseCase gtrgueuc, ApproveTalkRequestUseCase atruc,
      SendAnalyticsUseCase sauc, SkipTalkRequestNotificationUseCase strnuc,
      GetLocalTakeoffStatusUseCase gltsuc, SubscribeToTalkRequestUseCase sttruc,
      GetTakeoffUpdatesUseCase gtuuc, TalkRequestManager talkRequestManager,
      TalkSessionManager talkSessionManager, Gson gson, Context context, Vibrator vibrator,
      AudioManager audioManager) {
    // A null from AppModule becomes a NullPointerException here instead of reaching whatever
    // injected the manager.
    return Preconditions.checkNotNullFromProvides(instance.provideTalkRequestsManager$app_release(glpuc, gtrneuc, gtrueuc, gtrgueuc, atruc, sauc, strnuc, gltsuc, sttruc, gtuuc, talkRequestManager, talkSessionManager, gson, context, vibrator, audioManager));
  }
}
