/*
 * Injects three dependencies into an existing IncomingCallService: a Vibrator, a
 * NotificationManager and an UpdateTalkStageHttpUseCase. The constructor keeps one provider per
 * dependency. injectMembers calls each provider once and hands the result to the matching static
 * setter, which writes the service's field directly. The setters can also be called on their own.
 */
package com.brirelor.wakiex.presentation.service;

import android.app.NotificationManager;
import android.os.Vibrator;

import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IncomingCallService_MembersInjector implements MembersInjector<IncomingCallService> {
  private final Provider<Vibrator> vibratorProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;

  public IncomingCallService_MembersInjector(Provider<Vibrator> vibratorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider) {
    this.vibratorProvider = vibratorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.updateTalkStageHttpUseCaseProvider = updateTalkStageHttpUseCaseProvider;
  }

  @Override
  public void injectMembers(IncomingCallService instance) {
    // Fields are set in this order: vibrator, then notification manager, then use case. If a
    // provider throws, the fields after it stay unset.
    injectVibrator(instance, vibratorProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCaseProvider.get());
  }

  public static void injectVibrator(IncomingCallService instance, Vibrator vibrator) {
    instance.vibrator = vibrator;
  }

  public static void injectNotificationManager(IncomingCallService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectUpdateTalkStageHttpUseCase(IncomingCallService instance,
      UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase) {
    instance.updateTalkStageHttpUseCase = updateTalkStageHttpUseCase;
  }
}
