/*
 * Supplies the onboarding fake-dialer presenter by holding a module and seven providers. On each
 * get call it pulls one value from every provider and passes them all to the module's
 * provideFakeDialerPresenter. create only wraps the constructor. proxyProvideFakeDialerPresenter
 * takes values that are already resolved instead of providers. Both paths reject a null presenter
 * with the same message, so the module method must not return null. Nothing is cached here, so
 * whether the presenter is shared depends on how this factory is wrapped where it is used.
 */
package com.brirelor.wakiex.presentation.dagger.module.onboarding;

import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.AudioManager;

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager;
import com.brirelor.wakiex.presentation.helper.ProximityManager;
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeDialerContract;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FakeDialerModule_ProvideFakeDialerPresenterFactory implements Factory<FakeDialerContract.IFakeDialerPresenter> {
  /**
   * Module whose provideFakeDialerPresenter builds the presenter; it and every provider below are
   * assigned once in the constructor and never reassigned.
   */
  private FakeDialerModule module;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<SensorManager> sensorManagerProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<ProximityManager> proximityManagerProvider;

  private Provider<IFakeCallRecordManager> fakeCallRecordManagerProvider;

  private Provider<SendAnalyticsUseCase> analyticsUseCaseProvider;

  /**
   * Only stores the arguments and calls no provider, so no dependency is resolved until get runs.
   */
  public FakeDialerModule_ProvideFakeDialerPresenterFactory(
      FakeDialerModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<SensorManager> sensorManagerProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<ProximityManager> proximityManagerProvider,
      Provider<IFakeCallRecordManager> fakeCallRecordManagerProvider,
      Provider<SendAnalyticsUseCase> analyticsUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.proximityManagerProvider = proximityManagerProvider;
    this.fakeCallRecordManagerProvider = fakeCallRecordManagerProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  public static FakeDialerModule_ProvideFakeDialerPresenterFactory create(
      FakeDialerModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<SensorManager> sensorManagerProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<ProximityManager> proximityManagerProvider,
      Provider<IFakeCallRecordManager> fakeCallRecordManagerProvider,
      Provider<SendAnalyticsUseCase> analyticsUseCaseProvider) {
    return new FakeDialerModule_ProvideFakeDialerPresenterFactory(module, appPreferencesProvider, audioManagerProvider, sensorManagerProvider, packageManagerProvider, proximityManagerProvider, fakeCallRecordManagerProvider, analyticsUseCaseProvider);
  }

  /**
   * Each call resolves all seven providers in the listed order and asks the module for a
   * presenter. If the module returns null, Preconditions.checkNotNull throws a
   * NullPointerException carrying the given message.
   */
  @Override
  public FakeDialerContract.IFakeDialerPresenter get() {  
    return Preconditions.checkNotNull(
            module.provideFakeDialerPresenter(appPreferencesProvider.get(), audioManagerProvider.get(), sensorManagerProvider.get(), packageManagerProvider.get(), proximityManagerProvider.get(), fakeCallRecordManagerProvider.get(), analyticsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the presenter through any module instance from values the caller already holds,
   * touching no provider, and applies the same null check as get.
   */
  public static FakeDialerContract.IFakeDialerPresenter proxyProvideFakeDialerPresenter(
      FakeDialerModule instance,
      AppPreferences appPreferences,
      AudioManager audioManager,
      SensorManager sensorManager,
      PackageManager packageManager,
      ProximityManager proximityManager,
      IFakeCallRecordManager fakeCallRecordManager,
      SendAnalyticsUseCase analyticsUseCase) {  
    return Preconditions.checkNotNull(
            instance.provideFakeDialerPresenter(appPreferences, audioManager, sensorManager, packageManager, proximityManager, fakeCallRecordManager, analyticsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
