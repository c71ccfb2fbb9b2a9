/*
 * Fills four dependency fields of an IncomingCallActionsBroadcastReceiver through Dagger's
 * MembersInjector. The constructor stores the providers. injectMembers asks each provider for a
 * value and passes it to a static setter that assigns the receiver's field directly. A provider
 * left null here fails only when injectMembers runs.
 */
package com.brirelor.wakiex.presentation.receiver;

import com.twilio.audioswitch.AudioSwitch;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IncomingCallActionsBroadcastReceiver_MembersInjector implements MembersInjector<IncomingCallActionsBroadcastReceiver> {
  private final Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;
  private final Provider<TalkSessionManager> managerProvider;
  private final Provider<AudioSwitch> audioSwitchProvider;

  public IncomingCallActionsBroadcastReceiver_MembersInjector(
      Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TalkSessionManager> managerProvider,
      Provider<AudioSwitch> audioSwitchProvider) {
    this.updateTalkStageHttpUseCaseProvider = updateTalkStageHttpUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.managerProvider = managerProvider;
    this.audioSwitchProvider = audioSwitchProvider;
  }

  /**
   * The order is use case, notification helper, session manager, audio switch. Each get() runs
   * once per call, so injecting the same receiver twice replaces all four fields with whatever the
   * providers return the second time.
   */
  @Override
  public void injectMembers(IncomingCallActionsBroadcastReceiver instance) {
    injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCaseProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectManager(instance, managerProvider.get());
    injectAudioSwitch(instance, audioSwitchProvider.get());
  }

  public static void injectUpdateTalkStageHttpUseCase(IncomingCallActionsBroadcastReceiver receiver,
      UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase) {
    receiver.updateTalkStageHttpUseCase = updateTalkStageHttpUseCase;
  }

  public static void injectNotificationHelper(IncomingCallActionsBroadcastReceiver receiver,
      NotificationHelper notificationHelper) {
    receiver.notificationHelper = notificationHelper;
  }

  /**
   * Writes the TalkSessionManager into the field named manager, so this setter's name follows the
   * field rather than the type.
   */
  public static void injectManager(IncomingCallActionsBroadcastReceiver receiver, TalkSessionManager manager) {
    receiver.manager = manager;
  }

  public static void injectAudioSwitch(IncomingCallActionsBroadcastReceiver receiver, AudioSwitch audioSwitch) {
    receiver.audioSwitch = audioSwitch;
  }
}
