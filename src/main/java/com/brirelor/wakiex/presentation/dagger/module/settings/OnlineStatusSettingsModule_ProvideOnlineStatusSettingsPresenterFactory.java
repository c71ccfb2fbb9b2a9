/*
 * Supplies an online-status settings presenter by keeping one provider for each presenter
 * dependency and resolving them all when the presenter is requested. Creating the factory, through
 * create or the constructor, only stores references; nothing is resolved until get runs. get draws
 * one value from each provider and passes them, with the module, to the static
 * provideOnlineStatusSettingsPresenter. That static method can also be called directly with
 * dependencies that are already built, and it rejects a null result from the module. The factory
 * keeps no presenter of its own, so whether repeated requests share one object depends on the
 * module and on the providers behind it.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.OnlineStatusSettingsContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnlineStatusSettingsModule_ProvideOnlineStatusSettingsPresenterFactory implements Factory<OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter> {
  /**
   * Module whose provideOnlineStatusSettingsPresenter builds the presenter; the same module
   * instance is reused on every get call.
   */
  private final OnlineStatusSettingsModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Stores the module and the six providers without checking them, so a null argument fails only
   * later, when get dereferences it.
   */
  public OnlineStatusSettingsModule_ProvideOnlineStatusSettingsPresenterFactory(
      OnlineStatusSettingsModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;

    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;

    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;

    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;

    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;

    this.gsonProvider = gsonProvider;

    this.navigationManagerProvider = navigationManagerProvider;

  }

  @Override
  public OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried from the profile lookup
    // through to the navigation manager. If one of them throws, the later ones are never queried
    // and the module is never called.
    return provideOnlineStatusSettingsPresenter(module,
    getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), gsonProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, so the component can wire the
   * factory without calling new itself.
   */
  public static OnlineStatusSettingsModule_ProvideOnlineStatusSettingsPresenterFactory create(
      OnlineStatusSettingsModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<INavigationManager> navigationManagerProvider) {
    return new OnlineStatusSettingsModule_ProvideOnlineStatusSettingsPresenterFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, gsonProvider, navigationManagerProvider);
  }

  public static OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter provideOnlineStatusSettingsPresenter(
      OnlineStatusSettingsModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      SaveProfileUseCase saveProfileUseCase, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase, Gson gson,
      INavigationManager navigationManager) {
    // checkNotNullFromProvides returns a non-null result unchanged and throws NullPointerException
    // if the module returned null, so callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineStatusSettingsPresenter(getLocalProfileUseCase, saveProfileUseCase, getLocalTakeoffStatusUseCase, getProfileUpdatedEventsUseCase, gson, navigationManager));
  }
}
