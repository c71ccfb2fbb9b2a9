/*
 * Builds MiniGameManager.Factory instances from a VoipModule and fourteen providers. These are ten
 * mini-game use cases for requesting, accepting, declining, cancelling, dropping and finishing
 * games and for their event streams, plus a ShortGameManager.Factory, a LongGameManager.Factory, a
 * Vibrator and an internal files File. The constructor and create store the providers untouched.
 * get() resolves each provider once, in field order, and passes the values to the static helper,
 * which calls the module's provides method and throws on a null result. The two sub-manager
 * factory types are the same types that the short- and long-game factory classes in this package
 * return. No result is cached between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.os.Vibrator;

import com.brirelor.wakiex.domain.interactor.talk.AcceptMiniGameRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelMiniGameRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.DeclineMiniGameRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.DropMiniGameUseCase;
import com.brirelor.wakiex.domain.interactor.talk.FinishMiniGameUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameDroppedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameRequestCancelledEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameRequestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameStartedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.RequestMiniGameUseCase;
import com.brirelor.wakiex.presentation.minigames.LongGameManager;
import com.brirelor.wakiex.presentation.minigames.MiniGameManager;
import com.brirelor.wakiex.presentation.minigames.ShortGameManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Holds no changing state: all fifteen fields are final and set once in the constructor, so one
 * instance can serve repeated get() calls.
 */
public final class VoipModule_ProvideMiniGameManagerFactory$app_releaseFactory implements Factory<MiniGameManager.Factory> {
  private final VoipModule module;

  /**
   * The six action use case providers come first in the fields and in every parameter list,
   * followed by the four event-stream providers. get(), create and the static helper all rely on
   * this same positional order.
   */
  private final Provider<AcceptMiniGameRequestUseCase> acceptMiniGameRequestUseCaseProvider;

  private final Provider<CancelMiniGameRequestUseCase> cancelMiniGameRequestUseCaseProvider;

  private final Provider<DeclineMiniGameRequestUseCase> declineMiniGameRequestUseCaseProvider;

  private final Provider<DropMiniGameUseCase> dropMiniGameUseCaseProvider;

  private final Provider<FinishMiniGameUseCase> finishMiniGameUseCaseProvider;

  private final Provider<RequestMiniGameUseCase> requestMiniGameUseCaseProvider;

  private final Provider<GetMiniGameDroppedEventsUseCase> getMiniGameDroppedEventsUseCaseProvider;

  private final Provider<GetMiniGameRequestCancelledEventsUseCase> getMiniGameRequestCancelledEventsUseCaseProvider;

  private final Provider<GetMiniGameRequestedEventsUseCase> getMiniGameRequestedEventsUseCaseProvider;

  private final Provider<GetMiniGameStartedEventsUseCase> getMiniGameStartedEventsUseCaseProvider;

  /**
   * Resolving this provider, like the one below it, gives a factory object. This class only passes
   * that object on and never calls it.
   */
  private final Provider<ShortGameManager.Factory> shortGameManagerFactoryProvider;

  private final Provider<LongGameManager.Factory> longGameManagerFactoryProvider;

  /**
   * Like every other provider, this one is asked once per get(). Whether the Vibrator is shared
   * between calls is up to the provider.
   */
  private final Provider<Vibrator> vibratorProvider;

  private final Provider<File> internalFilesDirProvider;

  /**
   * Keeps each provider reference as given, without calling it or checking it for null. A null
   * provider only shows up as a NullPointerException when get() reaches it.
   */
  public VoipModule_ProvideMiniGameManagerFactory$app_releaseFactory(VoipModule module,
      Provider<AcceptMiniGameRequestUseCase> acceptMiniGameRequestUseCaseProvider,
      Provider<CancelMiniGameRequestUseCase> cancelMiniGameRequestUseCaseProvider,
      Provider<DeclineMiniGameRequestUseCase> declineMiniGameRequestUseCaseProvider,
      Provider<DropMiniGameUseCase> dropMiniGameUseCaseProvider,
      Provider<FinishMiniGameUseCase> finishMiniGameUseCaseProvider,
      Provider<RequestMiniGameUseCase> requestMiniGameUseCaseProvider,
      Provider<GetMiniGameDroppedEventsUseCase> getMiniGameDroppedEventsUseCaseProvider,
      Provider<GetMiniGameRequestCancelledEventsUseCase> getMiniGameRequestCancelledEventsUseCaseProvider,
      Provider<GetMiniGameRequestedEventsUseCase> getMiniGameRequestedEventsUseCaseProvider,
      Provider<GetMiniGameStartedEventsUseCase> getMiniGameStartedEventsUseCaseProvider,
      Provider<ShortGameManager.Factory> shortGameManagerFactoryProvider,
      Provider<LongGameManager.Factory> longGameManagerFactoryProvider,
      Provider<Vibrator> vibratorProvider, Provider<File> internalFilesDirProvider) {
    this.module = module;
    this.acceptMiniGameRequestUseCaseProvider = acceptMiniGameRequestUseCaseProvider;
    this.cancelMiniGameRequestUseCaseProvider = cancelMiniGameRequestUseCaseProvider;
    this.declineMiniGameRequestUseCaseProvider = declineMiniGameRequestUseCaseProvider;
    this.dropMiniGameUseCaseProvider = dropMiniGameUseCaseProvider;
    this.finishMiniGameUseCaseProvider = finishMiniGameUseCaseProvider;
    this.requestMiniGameUseCaseProvider = requestMiniGameUseCaseProvider;
    this.getMiniGameDroppedEventsUseCaseProvider = getMiniGameDroppedEventsUseCaseProvider;
    this.getMiniGameRequestCancelledEventsUseCaseProvider = getMiniGameRequestCancelledEventsUseCaseProvider;
    this.getMiniGameRequestedEventsUseCaseProvider = getMiniGameRequestedEventsUseCaseProvider;
    this.getMiniGameStartedEventsUseCaseProvider = getMiniGameStartedEventsUseCaseProvider;
    this.shortGameManagerFactoryProvider = shortGameManagerFactoryProvider;
    this.longGameManagerFactoryProvider = longGameManagerFactoryProvider;
    this.vibratorProvider = vibratorProvider;
    this.internalFilesDirProvider = internalFilesDirProvider;
  }

  @Override
  public MiniGameManager.Factory get() {
    // Fourteen get() calls run left to right in field order before the module is touched. For
    // example, if getMiniGameStartedEventsUseCaseProvider throws, the ShortGameManager.Factory,
    // LongGameManager.Factory, Vibrator and File providers are never asked, and no
    // MiniGameManager.Factory is built.
    return provideMiniGameManagerFactory$app_release(module, acceptMiniGameRequestUseCaseProvider.get(), cancelMiniGameRequestUseCaseProvider.get(), declineMiniGameRequestUseCaseProvider.get(), dropMiniGameUseCaseProvider.get(), finishMiniGameUseCaseProvider.get(), requestMiniGameUseCaseProvider.get(), getMiniGameDroppedEventsUseCaseProvider.get(), getMiniGameRequestCancelledEventsUseCaseProvider.get(), getMiniGameRequestedEventsUseCaseProvider.get(), getMiniGameStartedEventsUseCaseProvider.get(), shortGameManagerFactoryProvider.get(), longGameManagerFactoryProvider.get(), vibratorProvider.get(), internalFilesDirProvider.get());
  }

  /**
   * Only forwards its fifteen arguments to the constructor, in the same order.
   */
  public static VoipModule_ProvideMiniGameManagerFactory$app_releaseFactory create(
      VoipModule module,
      Provider<AcceptMiniGameRequestUseCase> acceptMiniGameRequestUseCaseProvider,
      Provider<CancelMiniGameRequestUseCase> cancelMiniGameRequestUseCaseProvider,
      Provider<DeclineMiniGameRequestUseCase> declineMiniGameRequestUseCaseProvider,
      Provider<DropMiniGameUseCase> dropMiniGameUseCaseProvider,
      Provider<FinishMiniGameUseCase> finishMiniGameUseCaseProvider,
      Provider<RequestMiniGameUseCase> requestMiniGameUseCaseProvider,
      Provider<GetMiniGameDroppedEventsUseCase> getMiniGameDroppedEventsUseCaseProvider,
      Provider<GetMiniGameRequestCancelledEventsUseCase> getMiniGameRequestCancelledEventsUseCaseProvider,
      Provider<GetMiniGameRequestedEventsUseCase> getMiniGameRequestedEventsUseCaseProvider,
      Provider<GetMiniGameStartedEventsUseCase> getMiniGameStartedEventsUseCaseProvider,
      Provider<ShortGameManager.Factory> shortGameManagerFactoryProvider,
      Provider<LongGameManager.Factory> longGameManagerFactoryProvider,
      Provider<Vibrator> vibratorProvider, Provider<File> internalFilesDirProvider) {
    return new VoipModule_ProvideMiniGameManagerFactory$app_releaseFactory(module, acceptMiniGameRequestUseCaseProvider, cancelMiniGameRequestUseCaseProvider, declineMiniGameRequestUseCaseProvider, dropMiniGameUseCaseProvider, finishMiniGameUseCaseProvider, requestMiniGameUseCaseProvider, getMiniGameDroppedEventsUseCaseProvider, getMiniGameRequestCancelledEventsUseCaseProvider, getMiniGameRequestedEventsUseCaseProvider, getMiniGameStartedEventsUseCaseProvider, shortGameManagerFactoryProvider, longGameManagerFactoryProvider, vibratorProvider, internalFilesDirProvider);
  }

  /**
   * Can be used with values that are already resolved, skipping the providers entirely. The
   * arguments go to the module method by position, but every parameter type differs, so a mix-up
   * fails to compile rather than passing silently. checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static MiniGameManager.Factory provideMiniGameManagerFactory$app_release(VoipModule instance,
      AcceptMiniGameRequestUseCase acceptMiniGameRequestUseCase,
      CancelMiniGameRequestUseCase cancelMiniGameRequestUseCase,
      DeclineMiniGameRequestUseCase declineMiniGameRequestUseCase,
      DropMiniGameUseCase dropMiniGameUseCase, FinishMiniGameUseCase finishMiniGameUseCase,
      RequestMiniGameUseCase requestMiniGameUseCase,
      GetMiniGameDroppedEventsUseCase getMiniGameDroppedEventsUseCase,
      GetMiniGameRequestCancelledEventsUseCase getMiniGameRequestCancelledEventsUseCase,
      GetMiniGameRequestedEventsUseCase getMiniGameRequestedEventsUseCase,
      GetMiniGameStartedEventsUseCase getMiniGameStartedEventsUseCase,
      ShortGameManager.Factory shortGameManagerFactory,
      LongGameManager.Factory longGameManagerFactory, Vibrator vibrator, File internalFilesDir) {
    return Preconditions.checkNotNullFromProvides(instance.provideMiniGameManagerFactory$app_release(acceptMiniGameRequestUseCase, cancelMiniGameRequestUseCase, declineMiniGameRequestUseCase, dropMiniGameUseCase, finishMiniGameUseCase, requestMiniGameUseCase, getMiniGameDroppedEventsUseCase, getMiniGameRequestCancelledEventsUseCase, getMiniGameRequestedEventsUseCase, getMiniGameStartedEventsUseCase, shortGameManagerFactory, longGameManagerFactory, vibrator, internalFilesDir));
  }
}
