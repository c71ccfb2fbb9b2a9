/*
 * Builds the profile decoration presenter by pulling twelve dependencies from their providers and
 * handing them, with the module instance, to the module's presenter method. The constructor and
 * create only store the module and providers, so nothing is resolved until get is called. get
 * reads each provider once per call and routes the values through the static provide method, which
 * invokes the module and rejects a null result. Callers that already hold the dependencies can
 * call that static method directly and skip the providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetProfileDecorDataUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase;
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileDecorUseCase;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the Factory contract so the graph can request the presenter through a single
 * Provider. It holds no presenter itself. Each get call asks the module again, and whether that
 * yields a new object is up to the module.
 */
public final class ProfileDecorModule_ProvideProfileDecorPresenter$app_releaseFactory implements Factory<ProfileDecorContract.IProfileDecorPresenter> {
  /**
   * Module whose provide method does the actual construction. It is the receiver on every get, and
   * the constructor does not check it, so a null here only fails once get runs.
   */
  private final ProfileDecorModule module;

  /**
   * Providers are kept instead of their values, so each dependency is resolved lazily and again on
   * every get. Any scoping is decided by whoever supplied the provider, not by this class.
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetProfileDecorDataUseCase> getProfileDecorDataUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<ChangeProfileBackgroundUseCase> changeProfileBackgroundUseCaseProvider;

  private final Provider<ResetProfileBackgroundUseCase> resetProfileBackgroundUseCaseProvider;

  private final Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider;

  private final Provider<SaveProfileDecorUseCase> saveProfileDecorUseCaseProvider;

  private final Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ProfileDecorModule_ProvideProfileDecorPresenter$app_releaseFactory(
      ProfileDecorModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetProfileDecorDataUseCase> getProfileDecorDataUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<ChangeProfileBackgroundUseCase> changeProfileBackgroundUseCaseProvider,
      Provider<ResetProfileBackgroundUseCase> resetProfileBackgroundUseCaseProvider,
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<SaveProfileDecorUseCase> saveProfileDecorUseCaseProvider,
      Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // These are plain assignments and no provider is invoked. Construction stays cheap, and the
    // factory can be wired before its dependencies can be built.
    this.module = module;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getProfileDecorDataUseCaseProvider = getProfileDecorDataUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.changeProfileBackgroundUseCaseProvider = changeProfileBackgroundUseCaseProvider;
    this.resetProfileBackgroundUseCaseProvider = resetProfileBackgroundUseCaseProvider;
    this.uploadAvatarUseCaseProvider = uploadAvatarUseCaseProvider;
    this.saveProfileDecorUseCaseProvider = saveProfileDecorUseCaseProvider;
    this.getUserGiftsInfoUseCaseProvider = getUserGiftsInfoUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ProfileDecorContract.IProfileDecorPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked in declaration
    // order. If one throws, the ones after it are never called and no presenter is built. The
    // argument order must match the static method's parameter order exactly.
    return provideProfileDecorPresenter$app_release(module, getLocalTakeoffStatusUseCaseProvider.get(), getProfileDecorDataUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), changeProfileBackgroundUseCaseProvider.get(), resetProfileBackgroundUseCaseProvider.get(), uploadAvatarUseCaseProvider.get(), saveProfileDecorUseCaseProvider.get(), getUserGiftsInfoUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), paidFeaturesManagerProvider.get(), navigationManagerProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, which the graph can use to wire this
   * factory. It adds no checks and no caching.
   */
  public static ProfileDecorModule_ProvideProfileDecorPresenter$app_releaseFactory create(
      ProfileDecorModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetProfileDecorDataUseCase> getProfileDecorDataUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<ChangeProfileBackgroundUseCase> changeProfileBackgroundUseCaseProvider,
      Provider<ResetProfileBackgroundUseCase> resetProfileBackgroundUseCaseProvider,
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<SaveProfileDecorUseCase> saveProfileDecorUseCaseProvider,
      Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ProfileDecorModule_ProvideProfileDecorPresenter$app_releaseFactory(module, getLocalTakeoffStatusUseCaseProvider, getProfileDecorDataUseCaseProvider, getLocalProfileUseCaseProvider, changeProfileBackgroundUseCaseProvider, resetProfileBackgroundUseCaseProvider, uploadAvatarUseCaseProvider, saveProfileDecorUseCaseProvider, getUserGiftsInfoUseCaseProvider, sendAnalyticsUseCaseProvider, paidFeaturesManagerProvider, navigationManagerProvider, appPreferencesProvider);
  }

  /**
   * Usable without providers when the caller already has all twelve dependencies. get also goes
   * through here, so the null check below applies on both paths.
   */
  public static ProfileDecorContract.IProfileDecorPresenter provideProfileDecorPresenter$app_release(
      ProfileDecorModule instance, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetProfileDecorDataUseCase getProfileDecorDataUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      ChangeProfileBackgroundUseCase changeProfileBackgroundUseCase,
      ResetProfileBackgroundUseCase resetProfileBackgroundUseCase,
      UploadAvatarUseCase uploadAvatarUseCase, SaveProfileDecorUseCase saveProfileDecorUseCase,
      GetUserGiftsInfoUseCase getUserGiftsInfoUseCase, SendAnalyticsUseCase sendAnalyticsUseCase,
      IPaidFeaturesManager paidFeaturesManager, INavigationManager navigationManager,
      AppPreferences appPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null presenter therefore fails here, at creation, and not later inside a screen that uses
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileDecorPresenter$app_release(getLocalTakeoffStatusUseCase, getProfileDecorDataUseCase, getLocalProfileUseCase, changeProfileBackgroundUseCase, resetProfileBackgroundUseCase, uploadAvatarUseCase, saveProfileDecorUseCase, getUserGiftsInfoUseCase, sendAnalyticsUseCase, paidFeaturesManager, navigationManager, appPreferences));
  }
}
