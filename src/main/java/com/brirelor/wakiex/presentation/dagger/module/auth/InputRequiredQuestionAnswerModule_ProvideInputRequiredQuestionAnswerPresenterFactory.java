/*
 * Supplies an InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter from an
 * InputRequiredQuestionAnswerModule and four Providers: AppPreferences, GetCallTutorialUseCase,
 * ChooseCarouselBoostTopicUseCase and SendAnalyticsUseCase. The constructor and create only store
 * these references. Each get() resolves all four in that order and passes them to the static
 * provideInputRequiredQuestionAnswerPresenter. That method calls the module and throws
 * NullPointerException if the module yields null.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetCallTutorialUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputRequiredQuestionAnswerModule_ProvideInputRequiredQuestionAnswerPresenterFactory implements Factory<InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter> {
  /**
   * Module instance whose method builds the presenter on every request.
   */
  private final InputRequiredQuestionAnswerModule module;

  /**
   * The four Providers below are queried only in get(). Until a presenter is requested, none of
   * their objects need to exist.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<GetCallTutorialUseCase> getCallTutorialUseCaseProvider;

  private final Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * Copies the five references without checking them for null. A null Provider would fail only
   * later, inside get().
   */
  public InputRequiredQuestionAnswerModule_ProvideInputRequiredQuestionAnswerPresenterFactory(
      InputRequiredQuestionAnswerModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GetCallTutorialUseCase> getCallTutorialUseCaseProvider,
      Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.getCallTutorialUseCaseProvider = getCallTutorialUseCaseProvider;
    this.chooseCarouselBoostTopicUseCaseProvider = chooseCarouselBoostTopicUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
  }

  @Override
  public InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter get() {
    // Arguments are evaluated left to right. For example, if getCallTutorialUseCaseProvider
    // throws, AppPreferences has already been fetched, but the carousel and analytics Providers
    // are skipped and the module is not called. Each invocation repeats all four lookups and one
    // module call.
    return provideInputRequiredQuestionAnswerPresenter(module, appPreferencesProvider.get(), getCallTutorialUseCaseProvider.get(), chooseCarouselBoostTopicUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get());
  }

  public static InputRequiredQuestionAnswerModule_ProvideInputRequiredQuestionAnswerPresenterFactory create(
      InputRequiredQuestionAnswerModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<GetCallTutorialUseCase> getCallTutorialUseCaseProvider,
      Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    // Static equivalent of the constructor; each call returns a new factory.
    return new InputRequiredQuestionAnswerModule_ProvideInputRequiredQuestionAnswerPresenterFactory(module, appPreferencesProvider, getCallTutorialUseCaseProvider, chooseCarouselBoostTopicUseCaseProvider, sendAnalyticsUseCaseProvider);
  }

  /**
   * Builds the presenter from objects the caller already holds. get() uses this same path, so both
   * share the null check.
   */
  public static InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter provideInputRequiredQuestionAnswerPresenter(
      InputRequiredQuestionAnswerModule instance, AppPreferences appPreferences,
      GetCallTutorialUseCase getCallTutorialUseCase,
      ChooseCarouselBoostTopicUseCase chooseCarouselBoostTopicUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    // The four values are forwarded in the module method's parameter order.
    // checkNotNullFromProvides then returns the presenter unchanged, or throws
    // NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideInputRequiredQuestionAnswerPresenter(appPreferences, getCallTutorialUseCase, chooseCarouselBoostTopicUseCase, sendAnalyticsUseCase));
  }
}
