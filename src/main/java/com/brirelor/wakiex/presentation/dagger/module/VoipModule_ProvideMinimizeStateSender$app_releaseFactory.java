/*
 * Supplies a MinimizeStateSender by passing a SendDialerMinimizeUseCase, a
 * SendDialerUnminimizeUseCase and a TalkSessionManager to the VoipModule. Construction and create
 * only record the Providers. Each get() resolves them left to right and delegates to the static
 * method, which calls the module and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.navigation.SendDialerMinimizeUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerUnminimizeUseCase;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoipModule_ProvideMinimizeStateSender$app_releaseFactory implements Factory<MinimizeStateSender> {
  private final VoipModule module;

  private final Provider<SendDialerMinimizeUseCase> sendDialerMinimizeUseCaseProvider;

  private final Provider<SendDialerUnminimizeUseCase> sendDialerUnminimizeUseCaseProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  /**
   * The two use case Providers have different types. As a result, create, get() and the static
   * method cannot silently swap them, because the compiler rejects a mismatched order.
   */
  public VoipModule_ProvideMinimizeStateSender$app_releaseFactory(VoipModule module,
      Provider<SendDialerMinimizeUseCase> sendDialerMinimizeUseCaseProvider,
      Provider<SendDialerUnminimizeUseCase> sendDialerUnminimizeUseCaseProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider) {
    this.module = module;
    this.sendDialerMinimizeUseCaseProvider = sendDialerMinimizeUseCaseProvider;
    this.sendDialerUnminimizeUseCaseProvider = sendDialerUnminimizeUseCaseProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
  }

  /**
   * The minimize Provider is asked first, then the unminimize one, then the TalkSessionManager. If
   * an earlier one throws, the later ones and the module method are skipped.
   */
  @Override
  public MinimizeStateSender get() {
    return provideMinimizeStateSender$app_release(module, sendDialerMinimizeUseCaseProvider.get(), sendDialerUnminimizeUseCaseProvider.get(), talkSessionManagerProvider.get());
  }

  public static VoipModule_ProvideMinimizeStateSender$app_releaseFactory create(
      VoipModule module,
      Provider<SendDialerMinimizeUseCase> sendDialerMinimizeUseCaseProvider,
      Provider<SendDialerUnminimizeUseCase> sendDialerUnminimizeUseCaseProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider) {
    return new VoipModule_ProvideMinimizeStateSender$app_releaseFactory(module, sendDialerMinimizeUseCaseProvider, sendDialerUnminimizeUseCaseProvider, talkSessionManagerProvider);
  }

  public static MinimizeStateSender provideMinimizeStateSender$app_release(VoipModule instance,
      SendDialerMinimizeUseCase sendDialerMinimizeUseCase,
      SendDialerUnminimizeUseCase sendDialerUnminimizeUseCase,
      TalkSessionManager talkSessionManager) {
    // A non-null result passes through unchanged. A null from the module becomes a
    // NullPointerException here rather than a null handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMinimizeStateSender$app_release(sendDialerMinimizeUseCase, sendDialerUnminimizeUseCase, talkSessionManager));
  }
}
