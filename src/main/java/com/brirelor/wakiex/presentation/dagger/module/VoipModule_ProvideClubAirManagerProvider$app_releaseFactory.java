/*
 * Supplies a ClubAirManagerProvider by handing a TalkSessionManager and a ClubAirManager.Factory,
 * both taken from Providers on each get(), to the VoipModule's provide method. The static method
 * performs the module call and throws NullPointerException if the module returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.clubair.ClubAirManager;
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoipModule_ProvideClubAirManagerProvider$app_releaseFactory implements Factory<ClubAirManagerProvider> {
  private final VoipModule module;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  private final Provider<ClubAirManager.Factory> clubAirManagerFactoryProvider;

  /**
   * Only stores the module and the two Providers; nothing is resolved until get().
   */
  public VoipModule_ProvideClubAirManagerProvider$app_releaseFactory(VoipModule module,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<ClubAirManager.Factory> clubAirManagerFactoryProvider) {
    this.module = module;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.clubAirManagerFactoryProvider = clubAirManagerFactoryProvider;
  }

  /**
   * talkSessionManagerProvider is resolved before clubAirManagerFactoryProvider. If the first
   * throws, the factory Provider is never asked and the module method is not called. Every call
   * repeats both lookups, since nothing is cached here.
   */
  @Override
  public ClubAirManagerProvider get() {
    return provideClubAirManagerProvider$app_release(module, talkSessionManagerProvider.get(), clubAirManagerFactoryProvider.get());
  }

  public static VoipModule_ProvideClubAirManagerProvider$app_releaseFactory create(
      VoipModule module, Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<ClubAirManager.Factory> clubAirManagerFactoryProvider) {
    return new VoipModule_ProvideClubAirManagerProvider$app_releaseFactory(module, talkSessionManagerProvider, clubAirManagerFactoryProvider);
  }

  public static ClubAirManagerProvider provideClubAirManagerProvider$app_release(
      VoipModule instance, TalkSessionManager talkSessionManager,
      ClubAirManager.Factory clubAirManagerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubAirManagerProvider$app_release(talkSessionManager, clubAirManagerFactory));
  }
}
