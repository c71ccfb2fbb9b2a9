/*
 * Builds the poll editing presenter for injection by handing five dependencies to EditPollModule:
 * a takeoff-status use case, an analytics use case, app preferences, a navigation manager and a
 * paid-features manager. The providers are stored at construction and only called inside get(),
 * which resolves them in parameter order and forwards the results to the static
 * provideEditPollPresenter. Callers that already hold the dependency objects can use that static
 * method directly. It rejects a null presenter from the module with an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.attachments;

import com.brirelor.wakiex.presentation.mvp.contract.attachments.EditPollContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPollModule_ProvideEditPollPresenterFactory implements Factory<EditPollContract.IEditPollPresenter> {
  /**
   * The module's method decides which presenter is returned; this factory adds nothing beyond
   * resolving the arguments.
   */
  private final EditPollModule module;

  private final Provider<GetLocalTakeoffStatusUseCase> localTakeoffStatusUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Only stores the providers; none of them is called until get(), so building this factory
   * creates no dependencies.
   */
  public EditPollModule_ProvideEditPollPresenterFactory(
      EditPollModule module,
      Provider<GetLocalTakeoffStatusUseCase> localTakeoffStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    this.module = module;
    this.localTakeoffStatusUseCaseProvider = localTakeoffStatusUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
  }

  @Override
  public EditPollContract.IEditPollPresenter get() {
    // Java evaluates arguments left to right, so the five providers are asked in the order listed.
    // If one throws, the later ones are not called and no presenter is built. Each get() asks them
    // again rather than reusing earlier results.
    return provideEditPollPresenter(
        module,
        localTakeoffStatusUseCaseProvider.get(),
        sendAnalyticsUseCaseProvider.get(),
        appPreferencesProvider.get(),
        navigationManagerProvider.get(),
        paidFeaturesManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static EditPollModule_ProvideEditPollPresenterFactory create(
      EditPollModule module,
      Provider<GetLocalTakeoffStatusUseCase> localTakeoffStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    return new EditPollModule_ProvideEditPollPresenterFactory(
        module,
        localTakeoffStatusUseCaseProvider,
        sendAnalyticsUseCaseProvider,
        appPreferencesProvider,
        navigationManagerProvider,
        paidFeaturesManagerProvider);
  }

  public static EditPollContract.IEditPollPresenter provideEditPollPresenter(
      EditPollModule instance,
      GetLocalTakeoffStatusUseCase localTakeoffStatusUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      AppPreferences appPreferences,
      INavigationManager navigationManager,
      IPaidFeaturesManager paidFeaturesManager) {
    // Throws a NullPointerException if the module returns null, so a null presenter never reaches
    // the place where it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEditPollPresenter(
        localTakeoffStatusUseCase,
        sendAnalyticsUseCase,
        appPreferences,
        navigationManager,
        paidFeaturesManager));
  }
}
