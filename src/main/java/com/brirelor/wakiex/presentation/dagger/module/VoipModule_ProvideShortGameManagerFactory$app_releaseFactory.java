/*
 * Builds ShortGameManager.Factory instances from a VoipModule and seven providers. These are two
 * use cases that select answer buttons, one that advances to the next round, two that expose the
 * matching button-selected event streams, a Vibrator and an internal files File. Providers are
 * stored at construction and only resolved in get(), once each and in field order. After that, the
 * static helper calls the module's provides method and throws if it returns null. No result is
 * kept, so each get() builds through the module again.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.os.Vibrator;

import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameChooseAnswerButtonSelectedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.MiniGameNextRoundUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameChooseAnswerButtonUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameChooseRightAnswerButtonUseCase;
import com.brirelor.wakiex.presentation.minigames.ShortGameManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * All eight fields are final and written only in the constructor, so instances carry no state that
 * changes between get() calls.
 */
public final class VoipModule_ProvideShortGameManagerFactory$app_releaseFactory implements Factory<ShortGameManager.Factory> {
  private final VoipModule module;

  /**
   * The two select use cases come first, plain answer button before right answer button. The
   * next-round use case follows, then the two event use cases in the same plain-then-right order.
   * Every argument list here keeps this order.
   */
  private final Provider<SelectMiniGameChooseAnswerButtonUseCase> selectMiniGameChooseAnswerButtonUseCaseProvider;

  private final Provider<SelectMiniGameChooseRightAnswerButtonUseCase> selectMiniGameChooseRightAnswerButtonUseCaseProvider;

  private final Provider<MiniGameNextRoundUseCase> miniGameNextRoundUseCaseProvider;

  private final Provider<GetMiniGameChooseAnswerButtonSelectedEventsUseCase> getMiniGameChooseAnswerButtonSelectedEventsUseCaseProvider;

  private final Provider<GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase> getMiniGameChooseRightAnswerButtonSelectedEventsUseCaseProvider;

  private final Provider<Vibrator> vibratorProvider;

  /**
   * Passed last, after the Vibrator, to the module method. This class never inspects the File.
   */
  private final Provider<File> internalFilesDirProvider;

  /**
   * Does not call or null-check any provider, so a problem with a provider only surfaces once
   * get() runs.
   */
  public VoipModule_ProvideShortGameManagerFactory$app_releaseFactory(VoipModule module,
      Provider<SelectMiniGameChooseAnswerButtonUseCase> selectMiniGameChooseAnswerButtonUseCaseProvider,
      Provider<SelectMiniGameChooseRightAnswerButtonUseCase> selectMiniGameChooseRightAnswerButtonUseCaseProvider,
      Provider<MiniGameNextRoundUseCase> miniGameNextRoundUseCaseProvider,
      Provider<GetMiniGameChooseAnswerButtonSelectedEventsUseCase> getMiniGameChooseAnswerButtonSelectedEventsUseCaseProvider,
      Provider<GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase> getMiniGameChooseRightAnswerButtonSelectedEventsUseCaseProvider,
      Provider<Vibrator> vibratorProvider, Provider<File> internalFilesDirProvider) {
    this.module = module;
    this.selectMiniGameChooseAnswerButtonUseCaseProvider = selectMiniGameChooseAnswerButtonUseCaseProvider;
    this.selectMiniGameChooseRightAnswerButtonUseCaseProvider = selectMiniGameChooseRightAnswerButtonUseCaseProvider;
    this.miniGameNextRoundUseCaseProvider = miniGameNextRoundUseCaseProvider;
    this.getMiniGameChooseAnswerButtonSelectedEventsUseCaseProvider = getMiniGameChooseAnswerButtonSelectedEventsUseCaseProvider;
    this.getMiniGameChooseRightAnswerButtonSelectedEventsUseCaseProvider = getMiniGameChooseRightAnswerButtonSelectedEventsUseCaseProvider;
    this.vibratorProvider = vibratorProvider;
    this.internalFilesDirProvider = internalFilesDirProvider;
  }

  @Override
  public ShortGameManager.Factory get() {
    // Arguments are evaluated left to right, so the module is reached only after all seven
    // providers return. For example, if miniGameNextRoundUseCaseProvider throws, the two event
    // providers, the Vibrator and the File are never requested.
    return provideShortGameManagerFactory$app_release(module, selectMiniGameChooseAnswerButtonUseCaseProvider.get(), selectMiniGameChooseRightAnswerButtonUseCaseProvider.get(), miniGameNextRoundUseCaseProvider.get(), getMiniGameChooseAnswerButtonSelectedEventsUseCaseProvider.get(), getMiniGameChooseRightAnswerButtonSelectedEventsUseCaseProvider.get(), vibratorProvider.get(), internalFilesDirProvider.get());
  }

  /**
   * Forwards to the constructor with the same arguments in the same order, adding no checks.
   */
  public static VoipModule_ProvideShortGameManagerFactory$app_releaseFactory create(
      VoipModule module,
      Provider<SelectMiniGameChooseAnswerButtonUseCase> selectMiniGameChooseAnswerButtonUseCaseProvider,
      Provider<SelectMiniGameChooseRightAnswerButtonUseCase> selectMiniGameChooseRightAnswerButtonUseCaseProvider,
      Provider<MiniGameNextRoundUseCase> miniGameNextRoundUseCaseProvider,
      Provider<GetMiniGameChooseAnswerButtonSelectedEventsUseCase> getMiniGameChooseAnswerButtonSelectedEventsUseCaseProvider,
      Provider<GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase> getMiniGameChooseRightAnswerButtonSelectedEventsUseCaseProvider,
      Provider<Vibrator> vibratorProvider, Provider<File> internalFilesDirProvider) {
    return new VoipModule_ProvideShortGameManagerFactory$app_releaseFactory(module, selectMiniGameChooseAnswerButtonUseCaseProvider, selectMiniGameChooseRightAnswerButtonUseCaseProvider, miniGameNextRoundUseCaseProvider, getMiniGameChooseAnswerButtonSelectedEventsUseCaseProvider, getMiniGameChooseRightAnswerButtonSelectedEventsUseCaseProvider, vibratorProvider, internalFilesDirProvider);
  }

  /**
   * Lets callers pass resolved values directly. Each parameter has a distinct type, so passing
   * them out of order fails to compile. checkNotNullFromProvides throws NullPointerException if
   * the module returns null.
   */
  public static ShortGameManager.Factory provideShortGameManagerFactory$app_release(
      VoipModule instance,
      SelectMiniGameChooseAnswerButtonUseCase selectMiniGameChooseAnswerButtonUseCase,
      SelectMiniGameChooseRightAnswerButtonUseCase selectMiniGameChooseRightAnswerButtonUseCase,
      MiniGameNextRoundUseCase miniGameNextRoundUseCase,
      GetMiniGameChooseAnswerButtonSelectedEventsUseCase getMiniGameChooseAnswerButtonSelectedEventsUseCase,
      GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase getMiniGameChooseRightAnswerButtonSelectedEventsUseCase,
      Vibrator vibrator, File internalFilesDir) {
    return Preconditions.checkNotNullFromProvides(instance.provideShortGameManagerFactory$app_release(selectMiniGameChooseAnswerButtonUseCase, selectMiniGameChooseRightAnswerButtonUseCase, miniGameNextRoundUseCase, getMiniGameChooseAnswerButtonSelectedEventsUseCase, getMiniGameChooseRightAnswerButtonSelectedEventsUseCase, vibrator, internalFilesDir));
  }
}
