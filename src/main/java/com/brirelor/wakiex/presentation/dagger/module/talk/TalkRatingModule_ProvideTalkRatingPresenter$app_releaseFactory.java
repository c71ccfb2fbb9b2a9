/*
 * Builds the talk-rating presenter when asked. It keeps the module plus providers for complaint
 * reasons, rating and navigation, resolves all three on each get() call, and forwards them to the
 * module. A null result from the module is rejected with an exception rather than returned.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TalkRatingModule_ProvideTalkRatingPresenter$app_releaseFactory implements Factory<TalkRatingContract.ITalkRatingPresenter> {
  private final TalkRatingModule module;

  /**
   * Held as providers, so each get() call resolves fresh dependencies from whatever these
   * providers return.
   */
  private final Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider;

  private final Provider<RateTalkUseCase> rateTalkUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Assigns the fields once; none is reassigned afterwards, so the factory holds no state that
   * changes between calls.
   */
  public TalkRatingModule_ProvideTalkRatingPresenter$app_releaseFactory(TalkRatingModule module, Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider, Provider<RateTalkUseCase> rateTalkUseCaseProvider, Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.getTalkComplaintReasonsUseCaseProvider = getTalkComplaintReasonsUseCaseProvider;
    this.rateTalkUseCaseProvider = rateTalkUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public TalkRatingContract.ITalkRatingPresenter get() {
    // Resolves the three providers left to right, then calls the module again, so each get() call
    // asks for a new presenter.
    return provideTalkRatingPresenter$app_release(module, getTalkComplaintReasonsUseCaseProvider.get(), rateTalkUseCaseProvider.get(), navigationManagerProvider.get());
  }

  public static TalkRatingModule_ProvideTalkRatingPresenter$app_releaseFactory create(
      TalkRatingModule module, Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider, Provider<RateTalkUseCase> rateTalkUseCaseProvider, Provider<INavigationManager> navigationManagerProvider) {
    return new TalkRatingModule_ProvideTalkRatingPresenter$app_releaseFactory(module, getTalkComplaintReasonsUseCaseProvider, rateTalkUseCaseProvider, navigationManagerProvider);
  }

  /**
   * Static wrapper so callers with ready dependencies can call the module directly, keeping the
   * null check.
   */
  public static TalkRatingContract.ITalkRatingPresenter provideTalkRatingPresenter$app_release(
      TalkRatingModule instance, GetTalkComplaintReasonsUseCase getTalkComplaintReasonsUseCase, RateTalkUseCase rateTalkUseCase, INavigationManager navigationManager) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // see null.
    return Preconditions.checkNotNull(instance.provideTalkRatingPresenter$app_release(getTalkComplaintReasonsUseCase, rateTalkUseCase, navigationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
