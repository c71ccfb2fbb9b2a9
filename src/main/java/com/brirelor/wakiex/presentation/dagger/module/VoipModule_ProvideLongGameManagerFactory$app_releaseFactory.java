/*
 * Builds LongGameManager.Factory instances for injection from a VoipModule and eight providers:
 * six long-game use cases, a Vibrator and a File for internal files. The constructor and create
 * only store the providers, and nothing is resolved until get(). get() pulls one value from each
 * provider and hands them all to the static helper. The helper calls the module's provides method
 * and rejects a null result. No instance is kept, so every get() asks the module again, and any
 * caching must come from the providers or the caller.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.os.Vibrator;

import com.brirelor.wakiex.domain.interactor.talk.FinishMiniGameLongGameUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameFinishedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameNextStepEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameQuestionSelectedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.NextMiniGameLongGameStepUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameLongGameQuestionUseCase;
import com.brirelor.wakiex.presentation.minigames.LongGameManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class VoipModule_ProvideLongGameManagerFactory$app_releaseFactory implements Factory<LongGameManager.Factory> {
  private final VoipModule module;

  /**
   * Each use case provider is fetched once per get() call. Whether that gives a new or a shared
   * object depends on the provider, not on this class.
   */
  private final Provider<NextMiniGameLongGameStepUseCase> nextMiniGameLongGameStepUseCaseProvider;

  private final Provider<SelectMiniGameLongGameQuestionUseCase> selectMiniGameLongGameQuestionUseCaseProvider;

  private final Provider<FinishMiniGameLongGameUseCase> finishMiniGameLongGameUseCaseProvider;

  private final Provider<GetMiniGameLongGameFinishedEventsUseCase> getMiniGameLongGameFinishedEventsUseCaseProvider;

  private final Provider<GetMiniGameLongGameNextStepEventsUseCase> getMiniGameLongGameNextStepEventsUseCaseProvider;

  private final Provider<GetMiniGameLongGameQuestionSelectedEventsUseCase> getMiniGameLongGameQuestionSelectedEventsUseCaseProvider;

  private final Provider<Vibrator> vibratorProvider;

  /**
   * Resolved in the same get() call as the use cases and passed as the last argument. This class
   * never reads or checks the File itself.
   */
  private final Provider<File> internalFilesDirProvider;

  /**
   * Stores each provider without calling it, so building this object has no side effects. A
   * provider that would fail only fails later, inside get().
   */
  public VoipModule_ProvideLongGameManagerFactory$app_releaseFactory(VoipModule module,
      Provider<NextMiniGameLongGameStepUseCase> nextMiniGameLongGameStepUseCaseProvider,
      Provider<SelectMiniGameLongGameQuestionUseCase> selectMiniGameLongGameQuestionUseCaseProvider,
      Provider<FinishMiniGameLongGameUseCase> finishMiniGameLongGameUseCaseProvider,
      Provider<GetMiniGameLongGameFinishedEventsUseCase> getMiniGameLongGameFinishedEventsUseCaseProvider,
      Provider<GetMiniGameLongGameNextStepEventsUseCase> getMiniGameLongGameNextStepEventsUseCaseProvider,
      Provider<GetMiniGameLongGameQuestionSelectedEventsUseCase> getMiniGameLongGameQuestionSelectedEventsUseCaseProvider,
      Provider<Vibrator> vibratorProvider, Provider<File> internalFilesDirProvider) {
    this.module = module;
    this.nextMiniGameLongGameStepUseCaseProvider = nextMiniGameLongGameStepUseCaseProvider;
    this.selectMiniGameLongGameQuestionUseCaseProvider = selectMiniGameLongGameQuestionUseCaseProvider;
    this.finishMiniGameLongGameUseCaseProvider = finishMiniGameLongGameUseCaseProvider;
    this.getMiniGameLongGameFinishedEventsUseCaseProvider = getMiniGameLongGameFinishedEventsUseCaseProvider;
    this.getMiniGameLongGameNextStepEventsUseCaseProvider = getMiniGameLongGameNextStepEventsUseCaseProvider;
    this.getMiniGameLongGameQuestionSelectedEventsUseCaseProvider = getMiniGameLongGameQuestionSelectedEventsUseCaseProvider;
    this.vibratorProvider = vibratorProvider;
    this.internalFilesDirProvider = internalFilesDirProvider;
  }

  @Override
  public LongGameManager.Factory get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. If
    // one throws, the later providers are not called and the module method never runs. For
    // example, if vibratorProvider throws, internalFilesDirProvider.get() is skipped.
    return provideLongGameManagerFactory$app_release(module, nextMiniGameLongGameStepUseCaseProvider.get(), selectMiniGameLongGameQuestionUseCaseProvider.get(), finishMiniGameLongGameUseCaseProvider.get(), getMiniGameLongGameFinishedEventsUseCaseProvider.get(), getMiniGameLongGameNextStepEventsUseCaseProvider.get(), getMiniGameLongGameQuestionSelectedEventsUseCaseProvider.get(), vibratorProvider.get(), internalFilesDirProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor with the same arguments in the same order, so both
   * ways of building this class behave the same.
   */
  public static VoipModule_ProvideLongGameManagerFactory$app_releaseFactory create(
      VoipModule module,
      Provider<NextMiniGameLongGameStepUseCase> nextMiniGameLongGameStepUseCaseProvider,
      Provider<SelectMiniGameLongGameQuestionUseCase> selectMiniGameLongGameQuestionUseCaseProvider,
      Provider<FinishMiniGameLongGameUseCase> finishMiniGameLongGameUseCaseProvider,
      Provider<GetMiniGameLongGameFinishedEventsUseCase> getMiniGameLongGameFinishedEventsUseCaseProvider,
      Provider<GetMiniGameLongGameNextStepEventsUseCase> getMiniGameLongGameNextStepEventsUseCaseProvider,
      Provider<GetMiniGameLongGameQuestionSelectedEventsUseCase> getMiniGameLongGameQuestionSelectedEventsUseCaseProvider,
      Provider<Vibrator> vibratorProvider, Provider<File> internalFilesDirProvider) {
    return new VoipModule_ProvideLongGameManagerFactory$app_releaseFactory(module, nextMiniGameLongGameStepUseCaseProvider, selectMiniGameLongGameQuestionUseCaseProvider, finishMiniGameLongGameUseCaseProvider, getMiniGameLongGameFinishedEventsUseCaseProvider, getMiniGameLongGameNextStepEventsUseCaseProvider, getMiniGameLongGameQuestionSelectedEventsUseCaseProvider, vibratorProvider, internalFilesDirProvider);
  }

  /**
   * Takes values that are already resolved, so it works without providers. Every parameter has a
   * different type, so passing the use cases in the wrong order fails to compile.
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static LongGameManager.Factory provideLongGameManagerFactory$app_release(
      VoipModule instance, NextMiniGameLongGameStepUseCase nextMiniGameLongGameStepUseCase,
      SelectMiniGameLongGameQuestionUseCase selectMiniGameLongGameQuestionUseCase,
      FinishMiniGameLongGameUseCase finishMiniGameLongGameUseCase,
      GetMiniGameLongGameFinishedEventsUseCase getMiniGameLongGameFinishedEventsUseCase,
      GetMiniGameLongGameNextStepEventsUseCase getMiniGameLongGameNextStepEventsUseCase,
      GetMiniGameLongGameQuestionSelectedEventsUseCase getMiniGameLongGameQuestionSelectedEventsUseCase,
      Vibrator vibrator, File internalFilesDir) {
    return Preconditions.checkNotNullFromProvides(instance.provideLongGameManagerFactory$app_release(nextMiniGameLongGameStepUseCase, selectMiniGameLongGameQuestionUseCase, finishMiniGameLongGameUseCase, getMiniGameLongGameFinishedEventsUseCase, getMiniGameLongGameNextStepEventsUseCase, getMiniGameLongGameQuestionSelectedEventsUseCase, vibrator, internalFilesDir));
  }
}
