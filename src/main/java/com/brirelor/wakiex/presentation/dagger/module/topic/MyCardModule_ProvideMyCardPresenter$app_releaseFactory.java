/*
 * Supplies the my-card presenter to Dagger from a local-profile use case, the start and stop boost
 * use cases, the navigation manager and the app preferences. The module and the five providers are
 * stored at construction. Every get() resolves all five providers in order, calls the module's
 * provide method and checks that the result is not null. No presenter is cached here.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.MyCardContract;
import com.brirelor.wakiex.domain.interactor.topic.StartBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.StopBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see com.brirelor.wakiex.presentation.dagger.module.topic.MyCardModule#provideMyCardPresenter$app_release(GetLocalProfileUseCase, StartBoostTopicUseCase, StopBoostTopicUseCase, INavigationManager, AppPreferences)
 */
public final class MyCardModule_ProvideMyCardPresenter$app_releaseFactory implements Factory<MyCardContract.IMyCardPresenter> {
  /**
   * The same module object is reused for every presenter this factory builds.
   */
  private final MyCardModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<StartBoostTopicUseCase> startBoostTopicUseCaseProvider;

  private final Provider<StopBoostTopicUseCase> stopBoostTopicUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MyCardModule_ProvideMyCardPresenter$app_releaseFactory(MyCardModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<StartBoostTopicUseCase> startBoostTopicUseCaseProvider,
      Provider<StopBoostTopicUseCase> stopBoostTopicUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // The stored providers are not checked; a null one only shows up as a NullPointerException
    // inside get().
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.startBoostTopicUseCaseProvider = startBoostTopicUseCaseProvider;
    this.stopBoostTopicUseCaseProvider = stopBoostTopicUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Providers are resolved left to right, from the local profile through to the preferences. An
   * exception from one of them stops the build before the module method is called. Repeated calls
   * each go through the module again.
   */
  @Override
  public MyCardContract.IMyCardPresenter get() {
    return provideMyCardPresenter$app_release(module, getLocalProfileUseCaseProvider.get(), startBoostTopicUseCaseProvider.get(), stopBoostTopicUseCaseProvider.get(), navigationManagerProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Matches the constructor argument for argument. The navigation manager comes before the
   * preferences here, as it does in the module method, and the distinct types keep a swap from
   * compiling.
   */
  public static MyCardModule_ProvideMyCardPresenter$app_releaseFactory create(MyCardModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<StartBoostTopicUseCase> startBoostTopicUseCaseProvider,
      Provider<StopBoostTopicUseCase> stopBoostTopicUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MyCardModule_ProvideMyCardPresenter$app_releaseFactory(module, getLocalProfileUseCaseProvider, startBoostTopicUseCaseProvider, stopBoostTopicUseCaseProvider, navigationManagerProvider, appPreferencesProvider);
  }

  public static MyCardContract.IMyCardPresenter provideMyCardPresenter$app_release(MyCardModule instance,
      GetLocalProfileUseCase getLocalProfileUseCase,
      StartBoostTopicUseCase startBoostTopicUseCase,
      StopBoostTopicUseCase stopBoostTopicUseCase, INavigationManager navigationManager,
      AppPreferences appPreferences) {
    // The module's result goes through checkNotNullFromProvides, so a null return becomes a
    // NullPointerException instead of a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideMyCardPresenter$app_release(getLocalProfileUseCase, startBoostTopicUseCase, stopBoostTopicUseCase, navigationManager, appPreferences));
  }
}
