/*
 * Builds the incoming-call presenter for dependency injection: get resolves four Providers and
 * passes their values, with the IncomingCallModule, to the static
 * provideWakeupCallPresenter$app_release. That method calls the module method of the same name and
 * rejects a null result. Nothing is cached, so each get call repeats the Provider lookups and the
 * module call.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.IncomingCallContract;
import android.os.Vibrator;

import com.twilio.audioswitch.AudioSwitch;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IncomingCallModule_ProvideWakeupCallPresenter$app_releaseFactory implements Factory<IncomingCallContract.IIncomingCallPresenter> {
  /**
   * Receiver of provideWakeupCallPresenter$app_release; stored without a null check.
   */
  private final IncomingCallModule module;

  private final Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * AudioSwitch comes from the Twilio audioswitch library; it is resolved on each get call like
   * the other three dependencies.
   */
  private final Provider<AudioSwitch> audioSwitchProvider;

  /**
   * Stores the module and four Providers without querying any of them.
   */
  public IncomingCallModule_ProvideWakeupCallPresenter$app_releaseFactory(
      IncomingCallModule module,
      Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AudioSwitch> audioSwitchProvider) {
    this.module = module;
    this.updateTalkStageHttpUseCaseProvider = updateTalkStageHttpUseCaseProvider;
    this.vibratorProvider = vibratorProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.audioSwitchProvider = audioSwitchProvider;
  }

  @Override
  public IncomingCallContract.IIncomingCallPresenter get() {
    // Providers are asked left to right, the update-stage use case first and AudioSwitch last; a
    // throw from any of them stops the rest and the module is never called.
    return provideWakeupCallPresenter$app_release(module, updateTalkStageHttpUseCaseProvider.get(), vibratorProvider.get(), notificationHelperProvider.get(), audioSwitchProvider.get());
  }

  public static IncomingCallModule_ProvideWakeupCallPresenter$app_releaseFactory create(
      IncomingCallModule module,
      Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AudioSwitch> audioSwitchProvider) {
    return new IncomingCallModule_ProvideWakeupCallPresenter$app_releaseFactory(module, updateTalkStageHttpUseCaseProvider, vibratorProvider, notificationHelperProvider, audioSwitchProvider);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides if the module returns null, so
   * callers of get never see null.
   */
  public static IncomingCallContract.IIncomingCallPresenter provideWakeupCallPresenter$app_release(
      IncomingCallModule instance, UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase,
      Vibrator vibrator, NotificationHelper notificationHelper, AudioSwitch audioSwitch) {
    return Preconditions.checkNotNullFromProvides(instance.provideWakeupCallPresenter$app_release(updateTalkStageHttpUseCase, vibrator, notificationHelper, audioSwitch));
  }
}
