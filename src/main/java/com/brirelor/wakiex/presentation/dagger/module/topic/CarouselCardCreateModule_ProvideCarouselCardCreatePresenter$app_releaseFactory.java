/*
 * Supplies the carousel-card-create presenter to Dagger by pulling eight dependencies from their
 * providers and handing them to the module's provide method. The constructor or the static create
 * method stores the module and the providers once. After that, each get() call resolves every
 * provider and runs the module method, and the result passes a non-null check. The factory keeps
 * no presenter of its own, so every get() builds through the module again.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see com.brirelor.wakiex.presentation.dagger.module.topic.CarouselCardCreateModule#provideCarouselCardCreatePresenter$app_release(GetRecentTopicsUseCase, GetPresetTopicsUseCase, GetLocalProfileUseCase, GetAlarmUseCase, UpdateAlarmUseCase, GetAlarmUpdatedEventsUseCase, AppPreferences, INavigationManager)
 */
public final class CarouselCardCreateModule_ProvideCarouselCardCreatePresenter$app_releaseFactory implements Factory<CarouselCardCreateContract.ICarouselCardCreatePresenter> {
  /**
   * The same module object serves every get() call for this factory's lifetime; a null module
   * fails with a NullPointerException only when get() or the static provide method calls through
   * it.
   */
  private final CarouselCardCreateModule module;

  /**
   * Each provider field from here down is asked for a value on every get() call, and none of the
   * values it returns are kept in this class.
   */
  private final Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider;

  private final Provider<GetPresetTopicsUseCase> getPresetTopicsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetAlarmUseCase> getAlarmUseCaseProvider;

  private final Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;

  private final Provider<GetAlarmUpdatedEventsUseCase> getAlarmUpdatedEventsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  public CarouselCardCreateModule_ProvideCarouselCardCreatePresenter$app_releaseFactory(
      CarouselCardCreateModule module,
      Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider,
      Provider<GetPresetTopicsUseCase> getPresetTopicsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAlarmUseCase> getAlarmUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<GetAlarmUpdatedEventsUseCase> getAlarmUpdatedEventsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    // Nothing is null-checked here; a null provider is only noticed as a NullPointerException the
    // first time get() calls it.
    this.module = module;
    this.getRecentTopicsUseCaseProvider = getRecentTopicsUseCaseProvider;
    this.getPresetTopicsUseCaseProvider = getPresetTopicsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getAlarmUseCaseProvider = getAlarmUseCaseProvider;
    this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
    this.getAlarmUpdatedEventsUseCaseProvider = getAlarmUpdatedEventsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the recent-topics provider is queried first and
   * the navigation provider last. If any provider throws, the providers after it are not queried
   * and the module method never runs. Two get() calls mean two module calls.
   */
  @Override
  public CarouselCardCreateContract.ICarouselCardCreatePresenter get() {
    return provideCarouselCardCreatePresenter$app_release(module, getRecentTopicsUseCaseProvider.get(), getPresetTopicsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getAlarmUseCaseProvider.get(), updateAlarmUseCaseProvider.get(), getAlarmUpdatedEventsUseCaseProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Does the same as the constructor. All eight provider types differ, so passing two of them in
   * swapped places fails to compile instead of wiring the wrong dependency.
   */
  public static CarouselCardCreateModule_ProvideCarouselCardCreatePresenter$app_releaseFactory create(
      CarouselCardCreateModule module,
      Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider,
      Provider<GetPresetTopicsUseCase> getPresetTopicsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetAlarmUseCase> getAlarmUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<GetAlarmUpdatedEventsUseCase> getAlarmUpdatedEventsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new CarouselCardCreateModule_ProvideCarouselCardCreatePresenter$app_releaseFactory(
        module, getRecentTopicsUseCaseProvider, getPresetTopicsUseCaseProvider, getLocalProfileUseCaseProvider, getAlarmUseCaseProvider, updateAlarmUseCaseProvider, getAlarmUpdatedEventsUseCaseProvider, appPreferencesProvider, navigationManagerProvider);
  }

  /**
   * Lets a caller that already holds the eight dependency instances build the presenter directly,
   * without going through providers.
   */
  public static CarouselCardCreateContract.ICarouselCardCreatePresenter provideCarouselCardCreatePresenter$app_release(
      CarouselCardCreateModule instance,
      GetRecentTopicsUseCase getRecentTopicsUseCase,
      GetPresetTopicsUseCase getPresetTopicsUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetAlarmUseCase getAlarmUseCase,
      UpdateAlarmUseCase updateAlarmUseCase,
      GetAlarmUpdatedEventsUseCase getAlarmUpdatedEventsUseCase,
      AppPreferences appPreferences,
      INavigationManager navigationManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideCarouselCardCreatePresenter$app_release(getRecentTopicsUseCase, getPresetTopicsUseCase, getLocalProfileUseCase, getAlarmUseCase, updateAlarmUseCase, getAlarmUpdatedEventsUseCase, appPreferences, navigationManager));
  }
}
