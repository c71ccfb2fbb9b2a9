/*
 * Builds the visitors presenter for dependency injection by handing the work to VisitorsModule.
 * The constructor, or the static create wrapper, stores the module and nine providers. Each get
 * call then asks every provider for an instance, in a fixed order, and passes them to the static
 * provideVisitorsPresenter. That method calls the module's own provide method and rejects a null
 * result. The factory never keeps a presenter, so whether repeated get calls share one object
 * depends on the module and the providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.visitors;

import com.brirelor.wakiex.presentation.mvp.contract.visitors.VisitorsContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisitorsModule_ProvideVisitorsPresenterFactory
    implements Factory<VisitorsContract.IVisitorsPresenter> {
  /**
   * Module whose instance method provideVisitorsPresenter actually constructs the presenter, which
   * is why an object and not a class is stored.
   */
  private final VisitorsModule module;
  /**
   * Providers are queried only inside get, so building this factory creates none of the
   * dependencies.
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
  private final Provider<GetVisitorsUseCase> getVisitorsUseCaseProvider;
  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;
  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;
  private final Provider<GetVisitorCounterUpdatedEventsUseCase>
      getVisitorCounterUpdatedEventsUseCaseProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<INavigationManager> navigationManagerProvider;
  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * Only stores its arguments; no provider is invoked and no argument is checked for null here.
   */
  public VisitorsModule_ProvideVisitorsPresenterFactory(VisitorsModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetVisitorsUseCase> getVisitorsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<Gson> gsonProvider) {this.module = module;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getVisitorsUseCaseProvider = getVisitorsUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getVisitorCounterUpdatedEventsUseCaseProvider = getVisitorCounterUpdatedEventsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Calls get on all nine providers on every call, in the order of the provide method's
   * parameters, so a provider that builds new objects yields fresh dependencies for each
   * presenter.
   */
  @Override
  public VisitorsContract.IVisitorsPresenter get() {
    return provideVisitorsPresenter(module, getLocalTakeoffStatusUseCaseProvider.get(), getVisitorsUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getVisitorCounterUpdatedEventsUseCaseProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), paidFeaturesManagerProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it caches nothing and returns a new factory on
   * every call.
   */
  public static VisitorsModule_ProvideVisitorsPresenterFactory create(VisitorsModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetVisitorsUseCase> getVisitorsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<Gson> gsonProvider) {
    return new VisitorsModule_ProvideVisitorsPresenterFactory(module, getLocalTakeoffStatusUseCaseProvider, getVisitorsUseCaseProvider, sendAnalyticsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getVisitorCounterUpdatedEventsUseCaseProvider, appPreferencesProvider, navigationManagerProvider, paidFeaturesManagerProvider, gsonProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the presenter directly, without
   * wrapping them in providers.
   */
  public static VisitorsContract.IVisitorsPresenter provideVisitorsPresenter(
      VisitorsModule instance, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetVisitorsUseCase getVisitorsUseCase, SendAnalyticsUseCase sendAnalyticsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetVisitorCounterUpdatedEventsUseCase getVisitorCounterUpdatedEventsUseCase,
      AppPreferences appPreferences, INavigationManager navigationManager,
      IPaidFeaturesManager paidFeaturesManager, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // presenter never reaches an injection target.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitorsPresenter(getLocalTakeoffStatusUseCase, getVisitorsUseCase, sendAnalyticsUseCase, getAuthorUpdatedEventsUseCase, getVisitorCounterUpdatedEventsUseCase, appPreferences, navigationManager, paidFeaturesManager, gson));
  }
}
