/*
 * Builds the rocket ignition popup presenter from eight dependencies: three topic-related use
 * cases, paid-feature handling, local profile, analytics, Gson and preferences. These are passed
 * to IgniteRocketPopupModule. The constructor and create store the module and eight providers.
 * Each get() resolves every provider in order and sends the results through the static helper,
 * which calls the module and refuses a null presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.IgniteRocketUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IgniteRocketPopupModule_ProvideIgniteRocketPopupPresenterFactory
    implements Factory<IgniteRocketPopupContract.IIgniteRocketPopupPresenter> {
  /**
   * Used only inside get() through the static helper. If it is null, the first get() throws a
   * NullPointerException at the module call.
   */
  private final IgniteRocketPopupModule module;

  /**
   * Only the provider is stored, and the use case itself is obtained anew on every get(). The same
   * holds for the seven provider fields that follow.
   */
  private final Provider<IgniteRocketUseCase> igniteRocketUseCaseProvider;

  private final Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

  private final Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Assignment only, with no lookups and no null checks. Building the factory therefore cannot
   * fail because a dependency is unavailable; that shows up on the first get().
   */
  public IgniteRocketPopupModule_ProvideIgniteRocketPopupPresenterFactory(
      IgniteRocketPopupModule module,
      Provider<IgniteRocketUseCase> igniteRocketUseCaseProvider,
      Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider,
      Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.igniteRocketUseCaseProvider = igniteRocketUseCaseProvider;
    this.getRocketBackgroundListUseCaseProvider = getRocketBackgroundListUseCaseProvider;
    this.getTopicUpdatedEventsUseCaseProvider = getTopicUpdatedEventsUseCaseProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Evaluates the eight provider calls left to right before entering the module. A failure in any
   * lookup aborts the call with no presenter created. Each call repeats every lookup and the
   * module call, so the result is shared only if the module or providers make it so.
   */
  @Override
  public IgniteRocketPopupContract.IIgniteRocketPopupPresenter get() {
    return provideIgniteRocketPopupPresenter(
        module,
        igniteRocketUseCaseProvider.get(),
        getRocketBackgroundListUseCaseProvider.get(),
        getTopicUpdatedEventsUseCaseProvider.get(),
        paidFeaturesManagerProvider.get(),
        getLocalProfileUseCaseProvider.get(),
        sendAnalyticsUseCaseProvider.get(),
        gsonProvider.get(),
        appPreferencesProvider.get());
  }

  /**
   * Same as the constructor with identical arguments in identical order. Because all eight
   * provider types differ, passing them in the wrong order is rejected at compile time.
   */
  public static IgniteRocketPopupModule_ProvideIgniteRocketPopupPresenterFactory create(
      IgniteRocketPopupModule module,
      Provider<IgniteRocketUseCase> igniteRocketUseCaseProvider,
      Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider,
      Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new IgniteRocketPopupModule_ProvideIgniteRocketPopupPresenterFactory(
        module,
        igniteRocketUseCaseProvider,
        getRocketBackgroundListUseCaseProvider,
        getTopicUpdatedEventsUseCaseProvider,
        paidFeaturesManagerProvider,
        getLocalProfileUseCaseProvider,
        sendAnalyticsUseCaseProvider,
        gsonProvider,
        appPreferencesProvider);
  }

  /**
   * Static, so a presenter can be built from ready values with no providers. It forwards the eight
   * arguments unchanged and, via checkNotNullFromProvides, throws a NullPointerException if the
   * module returns null.
   */
  public static IgniteRocketPopupContract.IIgniteRocketPopupPresenter
      provideIgniteRocketPopupPresenter(
          IgniteRocketPopupModule instance,
          IgniteRocketUseCase igniteRocketUseCase,
          GetRocketBackgroundListUseCase getRocketBackgroundListUseCase,
          GetTopicUpdatedEventsUseCase getTopicUpdatedEventsUseCase,
          IPaidFeaturesManager paidFeaturesManager,
          GetLocalProfileUseCase getLocalProfileUseCase,
          SendAnalyticsUseCase sendAnalyticsUseCase,
          Gson gson,
          AppPreferences appPreferences) {
    // Arguments go to the module in the order they were received. Adding a dependency means
    // updating the fields, constructor, create, get() and this call in step.
    return Preconditions.checkNotNullFromProvides(
        instance.provideIgniteRocketPopupPresenter(
            igniteRocketUseCase,
            getRocketBackgroundListUseCase,
            getTopicUpdatedEventsUseCase,
            paidFeaturesManager,
            getLocalProfileUseCase,
            sendAnalyticsUseCase,
            gson,
            appPreferences));
  }
}
