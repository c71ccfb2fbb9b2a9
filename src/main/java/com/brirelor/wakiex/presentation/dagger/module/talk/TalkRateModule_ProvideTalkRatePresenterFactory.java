/*
 * Builds the talk-rating presenter for dependency injection. The factory holds the TalkRateModule
 * plus eight Providers. get resolves all eight and passes them to the static
 * provideTalkRatePresenter, which calls the module's provideTalkRatePresenter and throws instead
 * of returning null. No presenter is cached here, so each get call repeats every Provider lookup
 * and the module call; any sharing comes from the module or from how the factory is wrapped.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRateContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListAfterTalkUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SendGiftAfterTalkUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TalkRateModule_ProvideTalkRatePresenterFactory implements Factory<TalkRateContract.ITalkRatePresenter> {
  /**
   * Receiver of provideTalkRatePresenter; stored as given, so a null module only surfaces when get
   * runs.
   */
  private final TalkRateModule module;

  /**
   * Each of the eight Provider fields is final and read only in get; none is resolved while the
   * factory is constructed.
   */
  private final Provider<GetGiftListAfterTalkUseCase> getGiftListAfterTalkUseCaseProvider;

  private final Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider;

  private final Provider<RateTalkUseCase> rateTalkUseCaseProvider;

  private final Provider<SendGiftAfterTalkUseCase> sendGiftAfterTalkUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * AppPreferences and IPaidFeaturesManager are resolved on every get call alongside the use
   * cases, so the presenter receives whatever instance each Provider returns at that moment.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Every parameter has a distinct type, so passing arguments in the wrong order fails to compile
   * rather than injecting the wrong dependency.
   */
  public TalkRateModule_ProvideTalkRatePresenterFactory(TalkRateModule module,
      Provider<GetGiftListAfterTalkUseCase> getGiftListAfterTalkUseCaseProvider,
      Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider,
      Provider<RateTalkUseCase> rateTalkUseCaseProvider,
      Provider<SendGiftAfterTalkUseCase> sendGiftAfterTalkUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    this.module = module;
    this.getGiftListAfterTalkUseCaseProvider = getGiftListAfterTalkUseCaseProvider;
    this.getTalkComplaintReasonsUseCaseProvider = getTalkComplaintReasonsUseCaseProvider;
    this.rateTalkUseCaseProvider = rateTalkUseCaseProvider;
    this.sendGiftAfterTalkUseCaseProvider = sendGiftAfterTalkUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
  }

  @Override
  public TalkRateContract.ITalkRatePresenter get() {
    // Arguments are evaluated left to right, gift list first and paid features last; if, for
    // example, the fourth Provider throws, the last four are never asked and no presenter is
    // built.
    return provideTalkRatePresenter(module, getGiftListAfterTalkUseCaseProvider.get(), getTalkComplaintReasonsUseCaseProvider.get(), rateTalkUseCaseProvider.get(), sendGiftAfterTalkUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), navigationManagerProvider.get(), appPreferencesProvider.get(), paidFeaturesManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same nine arguments in the same order and
   * returns a new factory each time.
   */
  public static TalkRateModule_ProvideTalkRatePresenterFactory create(TalkRateModule module,
      Provider<GetGiftListAfterTalkUseCase> getGiftListAfterTalkUseCaseProvider,
      Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider,
      Provider<RateTalkUseCase> rateTalkUseCaseProvider,
      Provider<SendGiftAfterTalkUseCase> sendGiftAfterTalkUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    return new TalkRateModule_ProvideTalkRatePresenterFactory(module, getGiftListAfterTalkUseCaseProvider, getTalkComplaintReasonsUseCaseProvider, rateTalkUseCaseProvider, sendGiftAfterTalkUseCaseProvider, sendAnalyticsUseCaseProvider, navigationManagerProvider, appPreferencesProvider, paidFeaturesManagerProvider);
  }

  /**
   * Lets a caller with already resolved dependencies build the presenter directly, bypassing every
   * Provider.
   */
  public static TalkRateContract.ITalkRatePresenter provideTalkRatePresenter(TalkRateModule instance,
      GetGiftListAfterTalkUseCase getGiftListAfterTalkUseCase,
      GetTalkComplaintReasonsUseCase getTalkComplaintReasonsUseCase,
      RateTalkUseCase rateTalkUseCase, SendGiftAfterTalkUseCase sendGiftAfterTalkUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase, INavigationManager navigationManager,
      AppPreferences appPreferences, IPaidFeaturesManager paidFeaturesManager) {
    // checkNotNullFromProvides returns the module's presenter unchanged and throws a
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideTalkRatePresenter(getGiftListAfterTalkUseCase, getTalkComplaintReasonsUseCase, rateTalkUseCase, sendGiftAfterTalkUseCase, sendAnalyticsUseCase, navigationManager, appPreferences, paidFeaturesManager));
  }
}
