/*
 * Supplies a MoreContract.IMorePresenter to a Dagger graph by holding one Provider per dependency
 * and turning them into real objects only when asked. The constructor and the static create method
 * just store the module and the nineteen providers, so nothing is resolved at construction time.
 * Each get() call asks every provider for its value in parameter order and hands the results to
 * the static provideMorePresenter$app_release. That method forwards them to the module method of
 * the same name and rejects a null result. Callers that already hold built dependencies can call
 * the static method directly and skip the providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.MoreContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetOwnUserGiftsUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUploadingAvatarEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so get() is how a component obtains the presenter. This class keeps
 * no copy of what it returns, so any reuse of one presenter across calls depends on the module or
 * on whatever holds this factory, never on the factory itself.
 */
public final class MoreModule_ProvideMorePresenter$app_releaseFactory implements Factory<MoreContract.IMorePresenter> {
  /**
   * Receiver of provideMorePresenter$app_release on every get(). Because the same module instance
   * is used each time, any state the module holds is shared by all presenters built through this
   * factory.
   */
  private final MoreModule module;

  /**
   * Each Provider field is read only inside get(), once per call. Whether the object it returns is
   * new for each presenter or shared depends on how that dependency is bound in the graph, not on
   * this class.
   */
  private final Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider;

  private final Provider<ResetProfileBackgroundUseCase> resetProfileBackgroundUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider;

  private final Provider<GetOwnUserGiftsUpdatedEventsUseCase>
      getOwnUserGiftsUpdatedEventsUseCaseProvider;

  private final Provider<GetVisitorCounterUpdatedEventsUseCase>
      getVisitorCounterUpdatedEventsUseCaseProvider;

  /**
   * Provider fields appear in the same order as the module method's parameters. That order matters
   * only as the order in which get() resolves them, since every dependency here has a distinct
   * type and a swap would not compile.
   */
  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private final Provider<GetUploadingAvatarEventsUseCase> getUploadingAvatarEventsUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * ClipboardManager is the Android platform clipboard service. Like every other dependency, it is
   * looked up through its provider at get() time rather than captured when the factory is made.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<NetworkSettings> networkSettingsProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Only assigns the twenty references: the module plus nineteen providers. No argument is checked
   * for null and no provider is called. A null provider therefore surfaces later as a
   * NullPointerException inside get(), and a null module surfaces inside the static provide
   * method, not here.
   */
  public MoreModule_ProvideMorePresenter$app_releaseFactory(
      MoreModule module,
      Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<ResetProfileBackgroundUseCase> resetProfileBackgroundUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider,
      Provider<GetOwnUserGiftsUpdatedEventsUseCase> getOwnUserGiftsUpdatedEventsUseCaseProvider,
      Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<GetUploadingAvatarEventsUseCase> getUploadingAvatarEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<NetworkSettings> networkSettingsProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    this.module = module;
    this.getCloudProfileUseCaseProvider = getCloudProfileUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.uploadAvatarUseCaseProvider = uploadAvatarUseCaseProvider;
    this.resetProfileBackgroundUseCaseProvider = resetProfileBackgroundUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getUserGiftsInfoUseCaseProvider = getUserGiftsInfoUseCaseProvider;
    this.getOwnUserGiftsUpdatedEventsUseCaseProvider = getOwnUserGiftsUpdatedEventsUseCaseProvider;
    this.getVisitorCounterUpdatedEventsUseCaseProvider =
        getVisitorCounterUpdatedEventsUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.getUploadingAvatarEventsUseCaseProvider = getUploadingAvatarEventsUseCaseProvider;
    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
  }

  /**
   * Resolves all nineteen providers before the module runs. Java evaluates arguments left to
   * right, so if, say, the fifth provider throws, the later fourteen are never asked and the
   * module method is never reached.
   */
  @Override
  public MoreContract.IMorePresenter get() {
    // Delegates to the static method rather than calling the module directly, so get() and direct
    // callers of the static method share one null check.
    return provideMorePresenter$app_release(
        module,
        getCloudProfileUseCaseProvider.get(),
        getLocalProfileUseCaseProvider.get(),
        uploadAvatarUseCaseProvider.get(),
        resetProfileBackgroundUseCaseProvider.get(),
        getAuthorUpdatedEventsUseCaseProvider.get(),
        getUserGiftsInfoUseCaseProvider.get(),
        getOwnUserGiftsUpdatedEventsUseCaseProvider.get(),
        getVisitorCounterUpdatedEventsUseCaseProvider.get(),
        sendAnalyticsUseCaseProvider.get(),
        getLocalTakeoffStatusUseCaseProvider.get(),
        getGiftUpdatedEventsUseCaseProvider.get(),
        getUploadingAvatarEventsUseCaseProvider.get(),
        getProfileUpdatedEventsUseCaseProvider.get(),
        appPreferencesProvider.get(),
        gsonProvider.get(),
        clipboardManagerProvider.get(),
        networkSettingsProvider.get(),
        navigationManagerProvider.get(),
        paidFeaturesManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order. It returns a new factory
   * on every call, so two calls give two factories that share the same module and provider
   * objects.
   */
  public static MoreModule_ProvideMorePresenter$app_releaseFactory create(
      MoreModule module,
      Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<ResetProfileBackgroundUseCase> resetProfileBackgroundUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider,
      Provider<GetOwnUserGiftsUpdatedEventsUseCase> getOwnUserGiftsUpdatedEventsUseCaseProvider,
      Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<GetUploadingAvatarEventsUseCase> getUploadingAvatarEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<NetworkSettings> networkSettingsProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    return new MoreModule_ProvideMorePresenter$app_releaseFactory(
        module,
        getCloudProfileUseCaseProvider,
        getLocalProfileUseCaseProvider,
        uploadAvatarUseCaseProvider,
        resetProfileBackgroundUseCaseProvider,
        getAuthorUpdatedEventsUseCaseProvider,
        getUserGiftsInfoUseCaseProvider,
        getOwnUserGiftsUpdatedEventsUseCaseProvider,
        getVisitorCounterUpdatedEventsUseCaseProvider,
        sendAnalyticsUseCaseProvider,
        getLocalTakeoffStatusUseCaseProvider,
        getGiftUpdatedEventsUseCaseProvider,
        getUploadingAvatarEventsUseCaseProvider,
        getProfileUpdatedEventsUseCaseProvider,
        appPreferencesProvider,
        gsonProvider,
        clipboardManagerProvider,
        networkSettingsProvider,
        navigationManagerProvider,
        paidFeaturesManagerProvider);
  }

  /**
   * Path that bypasses the providers. It takes already-built dependencies plus the module
   * instance, so tests or other code can build the presenter under the same non-null rule that
   * get() applies.
   */
  public static MoreContract.IMorePresenter provideMorePresenter$app_release(
      MoreModule instance,
      GetCloudProfileUseCase getCloudProfileUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      UploadAvatarUseCase uploadAvatarUseCase,
      ResetProfileBackgroundUseCase resetProfileBackgroundUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetUserGiftsInfoUseCase getUserGiftsInfoUseCase,
      GetOwnUserGiftsUpdatedEventsUseCase getOwnUserGiftsUpdatedEventsUseCase,
      GetVisitorCounterUpdatedEventsUseCase getVisitorCounterUpdatedEventsUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase,
      GetUploadingAvatarEventsUseCase getUploadingAvatarEventsUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase,
      AppPreferences appPreferences,
      Gson gson,
      ClipboardManager clipboardManager,
      NetworkSettings networkSettings,
      INavigationManager navigationManager,
      IPaidFeaturesManager paidFeaturesManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null and
    // otherwise returns the presenter unchanged. As a result, neither get() nor this static method
    // ever yields null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMorePresenter$app_release(
            getCloudProfileUseCase,
            getLocalProfileUseCase,
            uploadAvatarUseCase,
            resetProfileBackgroundUseCase,
            getAuthorUpdatedEventsUseCase,
            getUserGiftsInfoUseCase,
            getOwnUserGiftsUpdatedEventsUseCase,
            getVisitorCounterUpdatedEventsUseCase,
            sendAnalyticsUseCase,
            getLocalTakeoffStatusUseCase,
            getGiftUpdatedEventsUseCase,
            getUploadingAvatarEventsUseCase,
            getProfileUpdatedEventsUseCase,
            appPreferences,
            gson,
            clipboardManager,
            networkSettings,
            navigationManager,
            paidFeaturesManager));
  }
}
