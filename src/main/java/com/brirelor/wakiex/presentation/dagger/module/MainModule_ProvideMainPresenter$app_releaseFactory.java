/*
 * Builds a MainContract.IMainPresenter on demand. The constructor only stores a module instance
 * and twenty providers. Each get() call resolves every provider once, in the listed order, and
 * passes the values to the module's provideMainPresenter$app_release method. The static create
 * method is a plain alternative to the constructor, and the static provide method makes the module
 * call on values that are already resolved and rejects a null result. Nothing is cached here, so
 * every get() call runs the module method again and returns whatever that call produces.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetActivityCounterUpdatedUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedLoadedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdatePushTokenUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.main.MainContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger's Factory extends javax.inject.Provider, so this object can be handed to any consumer
 * that expects a Provider of IMainPresenter.
 */
public final class MainModule_ProvideMainPresenter$app_releaseFactory implements Factory<MainContract.IMainPresenter> {
  /**
   * The module instance whose instance method creates the presenter. The constructor does not
   * check it for null, so a null module only shows up as a NullPointerException on the first
   * get().
   */
  private final MainModule module;

  /**
   * No provider is queried at construction, only inside get(). A dependency is therefore not
   * touched until a presenter is actually requested, and a null provider likewise fails only then.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<NewFeedCardBrakes> newFeedCardBrakesProvider;

  private final Provider<Carousel> carouselProvider;

  private final Provider<TalkRequestManager> talkRequestManagerProvider;

  /**
   * The use-case providers from here down follow the same lazy rule as those above. Their order is
   * the order in which get() queries them and passes them on.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<AddFavUseCase> addFavUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetFeedLoadedEventsUseCase> getFeedLoadedEventsUseCaseProvider;

  private final Provider<GetVisitorsUseCase> getVisitorsUseCaseProvider;

  private final Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

  private final Provider<GetActivityCounterUpdatedUseCase> getActivityCounterUpdatedUseCaseProvider;

  private final Provider<GetChatCounterUpdatedEventsUseCase> getChatCounterUpdatedEventsUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  private final Provider<GetTalkRequestCounterUpdatedEventsUseCase> getTalkRequestCounterUpdatedEventsUseCaseProvider;

  private final Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider;

  /**
   * The constructor stores references only. It neither calls the providers nor validates any
   * argument, so building the factory costs nothing even if the dependencies are not yet usable.
   */
  public MainModule_ProvideMainPresenter$app_releaseFactory(MainModule module,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<NewFeedCardBrakes> newFeedCardBrakesProvider,
      Provider<Carousel> carouselProvider,
      Provider<TalkRequestManager> talkRequestManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetFeedLoadedEventsUseCase> getFeedLoadedEventsUseCaseProvider,
      Provider<GetVisitorsUseCase> getVisitorsUseCaseProvider,
      Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider,
      Provider<GetActivityCounterUpdatedUseCase> getActivityCounterUpdatedUseCaseProvider,
      Provider<GetChatCounterUpdatedEventsUseCase> getChatCounterUpdatedEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetTalkRequestCounterUpdatedEventsUseCase> getTalkRequestCounterUpdatedEventsUseCaseProvider,
      Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider) {
    // Each assignment matches its parameter one to one. Because every field has a distinct
    // Provider type, a swapped pair would fail to compile rather than silently cross-wire two
    // dependencies.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.newFeedCardBrakesProvider = newFeedCardBrakesProvider;
    this.carouselProvider = carouselProvider;
    this.talkRequestManagerProvider = talkRequestManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.addFavUseCaseProvider = addFavUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.updatePushTokenUseCaseProvider = updatePushTokenUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getFeedLoadedEventsUseCaseProvider = getFeedLoadedEventsUseCaseProvider;
    this.getVisitorsUseCaseProvider = getVisitorsUseCaseProvider;
    this.getFaveSuggestedEventsUseCaseProvider = getFaveSuggestedEventsUseCaseProvider;
    this.getActivityCounterUpdatedUseCaseProvider = getActivityCounterUpdatedUseCaseProvider;
    this.getChatCounterUpdatedEventsUseCaseProvider = getChatCounterUpdatedEventsUseCaseProvider;
    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
    this.getTalkRequestCounterUpdatedEventsUseCaseProvider = getTalkRequestCounterUpdatedEventsUseCaseProvider;
    this.getVisitorCounterUpdatedEventsUseCaseProvider = getVisitorCounterUpdatedEventsUseCaseProvider;
  }

  /**
   * Each call produces a new result from the module method. Whether the injected values are shared
   * between calls depends only on what each provider returns.
   */
  @Override
  public MainContract.IMainPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in exactly this order
    // before the module method runs. If one throws, the later providers are never queried and no
    // presenter is built. For example, a failure in carouselProvider leaves
    // talkRequestManagerProvider and the thirteen providers after it untouched.
    return provideMainPresenter$app_release(module, gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), paidFeaturesManagerProvider.get(), newFeedCardBrakesProvider.get(), carouselProvider.get(), talkRequestManagerProvider.get(), getLocalProfileUseCaseProvider.get(), addFavUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), updatePushTokenUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getFeedLoadedEventsUseCaseProvider.get(), getVisitorsUseCaseProvider.get(), getFaveSuggestedEventsUseCaseProvider.get(), getActivityCounterUpdatedUseCaseProvider.get(), getChatCounterUpdatedEventsUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), getTalkRequestCounterUpdatedEventsUseCaseProvider.get(), getVisitorCounterUpdatedEventsUseCaseProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor with the same arguments in the same order. Each
   * call returns a new, independent factory that shares only the providers passed in.
   */
  public static MainModule_ProvideMainPresenter$app_releaseFactory create(MainModule module,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<NewFeedCardBrakes> newFeedCardBrakesProvider,
      Provider<Carousel> carouselProvider,
      Provider<TalkRequestManager> talkRequestManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<AddFavUseCase> addFavUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetFeedLoadedEventsUseCase> getFeedLoadedEventsUseCaseProvider,
      Provider<GetVisitorsUseCase> getVisitorsUseCaseProvider,
      Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider,
      Provider<GetActivityCounterUpdatedUseCase> getActivityCounterUpdatedUseCaseProvider,
      Provider<GetChatCounterUpdatedEventsUseCase> getChatCounterUpdatedEventsUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetTalkRequestCounterUpdatedEventsUseCase> getTalkRequestCounterUpdatedEventsUseCaseProvider,
      Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider) {
    return new MainModule_ProvideMainPresenter$app_releaseFactory(module, gsonProvider, appPreferencesProvider, navigationManagerProvider, paidFeaturesManagerProvider, newFeedCardBrakesProvider, carouselProvider, talkRequestManagerProvider, getLocalProfileUseCaseProvider, addFavUseCaseProvider, sendAnalyticsUseCaseProvider, updatePushTokenUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getFeedLoadedEventsUseCaseProvider, getVisitorsUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, getActivityCounterUpdatedUseCaseProvider, getChatCounterUpdatedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getTalkRequestCounterUpdatedEventsUseCaseProvider, getVisitorCounterUpdatedEventsUseCaseProvider);
  }

  /**
   * Performs the construction with already-resolved values, so code that holds the dependencies
   * directly can build a presenter without a factory or providers. The module instance is required
   * because the creating method is an instance method.
   */
  public static MainContract.IMainPresenter provideMainPresenter$app_release(MainModule instance,
      Gson gson, AppPreferences appPreferences, INavigationManager navigationManager,
      IPaidFeaturesManager paidFeaturesManager, NewFeedCardBrakes newFeedCardBrakes,
      Carousel carousel, TalkRequestManager talkRequestManager,
      GetLocalProfileUseCase getLocalProfileUseCase, AddFavUseCase addFavUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase, UpdatePushTokenUseCase updatePushTokenUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetFeedLoadedEventsUseCase getFeedLoadedEventsUseCase,
      GetVisitorsUseCase getVisitorsUseCase,
      GetFaveSuggestedEventsUseCase getFaveSuggestedEventsUseCase,
      GetActivityCounterUpdatedUseCase getActivityCounterUpdatedUseCase,
      GetChatCounterUpdatedEventsUseCase getChatCounterUpdatedEventsUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase,
      GetTalkRequestCounterUpdatedEventsUseCase getTalkRequestCounterUpdatedEventsUseCase,
      GetVisitorCounterUpdatedEventsUseCase getVisitorCounterUpdatedEventsUseCase) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws a
    // NullPointerException otherwise. A module method that returns null therefore fails here, at
    // the point of provision, instead of later inside whoever uses the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideMainPresenter$app_release(gson, appPreferences, navigationManager, paidFeaturesManager, newFeedCardBrakes, carousel, talkRequestManager, getLocalProfileUseCase, addFavUseCase, sendAnalyticsUseCase, updatePushTokenUseCase, getLocalTakeoffStatusUseCase, getFeedLoadedEventsUseCase, getVisitorsUseCase, getFaveSuggestedEventsUseCase, getActivityCounterUpdatedUseCase, getChatCounterUpdatedEventsUseCase, getProfileUpdatedEventsUseCase, getTalkRequestCounterUpdatedEventsUseCase, getVisitorCounterUpdatedEventsUseCase));
  }
}
