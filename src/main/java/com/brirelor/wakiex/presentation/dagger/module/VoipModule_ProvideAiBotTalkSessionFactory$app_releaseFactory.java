/*
 * Builds an AiBotTalkSessionFactory by pulling seven dependencies from providers and handing them
 * to the VoipModule method that constructs it. get() resolves the providers in argument order,
 * from the Context to the paid-features repository, and delegates to the static helper, which
 * rejects a null result. The class keeps only the module and the providers, never a built
 * instance, so reuse across calls depends on how those providers and this binding are scoped.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver;
import com.brirelor.wakiex.presentation.helper.ProximityManager;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.session.AiBotTalkSessionFactory;
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoipModule_ProvideAiBotTalkSessionFactory$app_releaseFactory implements Factory<AiBotTalkSessionFactory> {
  /**
   * Module instance whose method does the construction; it is stored as given and not checked for
   * null here.
   */
  private final VoipModule module;

  /**
   * Resolved first, since Java evaluates the provider calls in get() left to right.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AppInBackgroundObserver> appInBackgroundObserverProvider;

  private final Provider<ProximityManager> proximityManagerProvider;

  private final Provider<VoipCallManager> voipCallManagerProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Only stores the references; no provider is called until get().
   */
  public VoipModule_ProvideAiBotTalkSessionFactory$app_releaseFactory(VoipModule module, Provider<Context> contextProvider, Provider<ITalkRepository> talkRepositoryProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<AppInBackgroundObserver> appInBackgroundObserverProvider, Provider<ProximityManager> proximityManagerProvider, Provider<VoipCallManager> voipCallManagerProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.appInBackgroundObserverProvider = appInBackgroundObserverProvider;
    this.proximityManagerProvider = proximityManagerProvider;
    this.voipCallManagerProvider = voipCallManagerProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Every call asks all seven providers again, so whether each returned factory gets fresh or
   * shared dependencies depends on those providers.
   */
  @Override
  public AiBotTalkSessionFactory get() {
    return provideAiBotTalkSessionFactory$app_release(module, contextProvider.get(), talkRepositoryProvider.get(), notificationHelperProvider.get(), appInBackgroundObserverProvider.get(), proximityManagerProvider.get(), voipCallManagerProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight arguments in the same order.
   */
  public static VoipModule_ProvideAiBotTalkSessionFactory$app_releaseFactory create(VoipModule module, Provider<Context> contextProvider, Provider<ITalkRepository> talkRepositoryProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<AppInBackgroundObserver> appInBackgroundObserverProvider, Provider<ProximityManager> proximityManagerProvider, Provider<VoipCallManager> voipCallManagerProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new VoipModule_ProvideAiBotTalkSessionFactory$app_releaseFactory(module, contextProvider, talkRepositoryProvider, notificationHelperProvider, appInBackgroundObserverProvider, proximityManagerProvider, voipCallManagerProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies build the factory without Providers; a
   * null from the module method throws NullPointerException.
   */
  public static AiBotTalkSessionFactory provideAiBotTalkSessionFactory$app_release(VoipModule instance, Context context, ITalkRepository talkRepository, NotificationHelper notificationHelper, AppInBackgroundObserver appInBackgroundObserver, ProximityManager proximityManager, VoipCallManager voipCallManager, IPaidFeaturesRepository paidFeaturesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAiBotTalkSessionFactory$app_release(context, talkRepository, notificationHelper, appInBackgroundObserver, proximityManager, voipCallManager, paidFeaturesRepository));
  }
}
