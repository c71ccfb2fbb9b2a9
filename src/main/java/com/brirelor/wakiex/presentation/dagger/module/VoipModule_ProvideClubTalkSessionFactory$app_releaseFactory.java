/*
 * Supplies a ClubTalkSession.Factory by passing a ClubAirManager.Factory, a VoipCallManager and a
 * NotificationHelper to the VoipModule. The Providers are stored at construction and resolved only
 * inside get(), in declaration order, once per call. The static method can be called directly with
 * ready instances and applies the same non-null check to the module's result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.clubair.ClubAirManager;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.session.ClubTalkSession;
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoipModule_ProvideClubTalkSessionFactory$app_releaseFactory implements Factory<ClubTalkSession.Factory> {
  private final VoipModule module;

  private final Provider<ClubAirManager.Factory> clubAirManagerFactoryProvider;

  private final Provider<VoipCallManager> voipCallManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public VoipModule_ProvideClubTalkSessionFactory$app_releaseFactory(VoipModule module,
      Provider<ClubAirManager.Factory> clubAirManagerFactoryProvider,
      Provider<VoipCallManager> voipCallManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.clubAirManagerFactoryProvider = clubAirManagerFactoryProvider;
    this.voipCallManagerProvider = voipCallManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * No result is cached here. Every call resolves all three Providers again and asks the module
   * for a value, so any sharing of the returned factory depends on how this Factory is wrapped in
   * the graph.
   */
  @Override
  public ClubTalkSession.Factory get() {
    return provideClubTalkSessionFactory$app_release(module, clubAirManagerFactoryProvider.get(), voipCallManagerProvider.get(), notificationHelperProvider.get());
  }

  public static VoipModule_ProvideClubTalkSessionFactory$app_releaseFactory create(
      VoipModule module, Provider<ClubAirManager.Factory> clubAirManagerFactoryProvider,
      Provider<VoipCallManager> voipCallManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new VoipModule_ProvideClubTalkSessionFactory$app_releaseFactory(module, clubAirManagerFactoryProvider, voipCallManagerProvider, notificationHelperProvider);
  }

  public static ClubTalkSession.Factory provideClubTalkSessionFactory$app_release(VoipModule instance,
      ClubAirManager.Factory clubAirManagerFactory, VoipCallManager voipCallManager,
      NotificationHelper notificationHelper) {
    // Throws NullPointerException if the module method returns null; otherwise the module's value
    // passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideClubTalkSessionFactory$app_release(clubAirManagerFactory, voipCallManager, notificationHelper));
  }
}
