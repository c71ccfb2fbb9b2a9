/*
 * Builds the call-countdown presenter for dependency injection: the factory keeps the module and
 * one Provider per dependency, get resolves those Providers and passes the values to the static
 * provideCallCountdownPresenter, and that method delegates to the module's method of the same
 * name. Nothing is cached here, so each get call asks the module again, and whether callers share
 * one presenter depends on the module and on how this factory is wrapped. A null result from the
 * module is rejected before it reaches the caller.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.CallCountdownContract;
import android.media.AudioManager;
import android.os.Vibrator;

import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ConfirmGiverCallUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallCountdownModule_ProvideCallCountdownPresenterFactory implements Factory<CallCountdownContract.ICallCountdownPresenter> {
  /**
   * Receiver for provideCallCountdownPresenter; stored as passed in, with no null check here.
   */
  private final CallCountdownModule module;

  private final Provider<ConfirmGiverCallUseCase> confirmGiverCallUseCaseProvider;

  private final Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * Only stores the module and the six Providers; none of them is queried until get runs.
   */
  public CallCountdownModule_ProvideCallCountdownPresenterFactory(CallCountdownModule module,
      Provider<ConfirmGiverCallUseCase> confirmGiverCallUseCaseProvider,
      Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<Vibrator> vibratorProvider, Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.confirmGiverCallUseCaseProvider = confirmGiverCallUseCaseProvider;
    this.cancelGiverRequestUseCaseProvider = cancelGiverRequestUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.vibratorProvider = vibratorProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public CallCountdownContract.ICallCountdownPresenter get() {
    // Java evaluates the arguments left to right, so the Providers are asked in the listed order;
    // if one throws, the later ones are never asked and no presenter is built.
    return provideCallCountdownPresenter(module, confirmGiverCallUseCaseProvider.get(), cancelGiverRequestUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), talkSessionManagerProvider.get(), vibratorProvider.get(), audioManagerProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with identical arguments.
   */
  public static CallCountdownModule_ProvideCallCountdownPresenterFactory create(
      CallCountdownModule module,
      Provider<ConfirmGiverCallUseCase> confirmGiverCallUseCaseProvider,
      Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<Vibrator> vibratorProvider, Provider<AudioManager> audioManagerProvider) {
    return new CallCountdownModule_ProvideCallCountdownPresenterFactory(module, confirmGiverCallUseCaseProvider, cancelGiverRequestUseCaseProvider, getLocalProfileUseCaseProvider, talkSessionManagerProvider, vibratorProvider, audioManagerProvider);
  }

  /**
   * Can be called without a factory when the dependencies are already resolved;
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static CallCountdownContract.ICallCountdownPresenter provideCallCountdownPresenter(
      CallCountdownModule instance, ConfirmGiverCallUseCase confirmGiverCallUseCase,
      CancelGiverRequestUseCase cancelGiverRequestUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase, TalkSessionManager talkSessionManager,
      Vibrator vibrator, AudioManager audioManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallCountdownPresenter(confirmGiverCallUseCase, cancelGiverRequestUseCase, getLocalProfileUseCase, talkSessionManager, vibrator, audioManager));
  }
}
