/*
 * Supplies the talk-rules presenter by resolving the single rules-acceptance provider on each
 * get() call and passing it to the module's provide method. A null result from the module is
 * turned into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract;
import com.brirelor.wakiex.domain.interactor.talk.AcceptTalkRulesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TalkRulesModule_ProvideTalkRulesPresenterFactory implements Factory<TalkRulesContract.ITalkRulesPresenter> {
  private final TalkRulesModule module;

  private final Provider<AcceptTalkRulesUseCase> acceptTalkRulesUseCaseProvider;

  public TalkRulesModule_ProvideTalkRulesPresenterFactory(TalkRulesModule module, Provider<AcceptTalkRulesUseCase> acceptTalkRulesUseCaseProvider) {
    this.module = module;
    this.acceptTalkRulesUseCaseProvider = acceptTalkRulesUseCaseProvider;
  }

  @Override
  public TalkRulesContract.ITalkRulesPresenter get() {
    // The provider is resolved anew on every call, and the module is asked again each time.
    return provideTalkRulesPresenter(module, acceptTalkRulesUseCaseProvider.get());
  }

  public static TalkRulesModule_ProvideTalkRulesPresenterFactory create(TalkRulesModule module,
      Provider<AcceptTalkRulesUseCase> acceptTalkRulesUseCaseProvider) {
    return new TalkRulesModule_ProvideTalkRulesPresenterFactory(module, acceptTalkRulesUseCaseProvider);
  }

  public static TalkRulesContract.ITalkRulesPresenter provideTalkRulesPresenter(
      TalkRulesModule instance, AcceptTalkRulesUseCase acceptTalkRulesUseCase) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideTalkRulesPresenter(acceptTalkRulesUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
