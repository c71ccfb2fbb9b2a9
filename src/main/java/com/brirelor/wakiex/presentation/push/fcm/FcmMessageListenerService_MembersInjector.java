/*
 * Fills the dependency fields of an FcmMessageListenerService instance through Dagger's
 * MembersInjector contract. The constructor keeps seven providers without calling them. Only
 * injectMembers pulls a value from each provider and hands it to the matching static setter. Each
 * setter writes straight into a field of the service, so those fields cannot be private, and the
 * service runs no setter or constructor of its own. The static setters can also be called alone to
 * fill a single field without building this injector.
 */
package com.brirelor.wakiex.presentation.push.fcm;

import com.google.gson.Gson;
import com.twilio.audioswitch.AudioSwitch;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FcmMessageListenerService_MembersInjector implements MembersInjector<FcmMessageListenerService> {
  /**
   * There is one provider per injected field, and none is called until injectMembers runs. A null
   * provider passed to the constructor therefore fails only later, with a NullPointerException at
   * its get() call.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;
  private final Provider<AuthTokenProvider> authTokenProvider;
  private final Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;
  private final Provider<TalkSessionManager> talkSessionManagerProvider;
  private final Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;
  private final Provider<AudioSwitch> audioSwitchProvider;

  public FcmMessageListenerService_MembersInjector(Provider<Gson> gsonProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthTokenProvider> authTokenProvider,
      Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider,
      Provider<AudioSwitch> audioSwitchProvider) {
    this.gsonProvider = gsonProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.authTokenProvider = authTokenProvider;
    this.updateTalkStageHttpUseCaseProvider = updateTalkStageHttpUseCaseProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.updateZendeskDataUseCaseProvider = updateZendeskDataUseCaseProvider;
    this.audioSwitchProvider = audioSwitchProvider;
  }

  /**
   * Calls get() on all seven providers once per call, in a fixed order from gson to audioSwitch.
   * Whether two injected services share objects depends on how each provider is bound. If a get()
   * throws, the fields set before it keep their new values and the rest stay as they were. A null
   * instance fails at the first setter, after gsonProvider.get() has already run.
   */
  @Override
  public void injectMembers(FcmMessageListenerService instance) {
    injectGson(instance, gsonProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectAuthTokenProvider(instance, authTokenProvider.get());
    injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCaseProvider.get());
    injectTalkSessionManager(instance, talkSessionManagerProvider.get());
    injectUpdateZendeskDataUseCase(instance, updateZendeskDataUseCaseProvider.get());
    injectAudioSwitch(instance, audioSwitchProvider.get());
  }

  public static void injectGson(FcmMessageListenerService service, Gson gson) {
    service.gson = gson;
  }

  public static void injectNotificationHelper(FcmMessageListenerService service,
      NotificationHelper notificationHelper) {
    service.notificationHelper = notificationHelper;
  }

  public static void injectAuthTokenProvider(FcmMessageListenerService service, AuthTokenProvider authTokenProvider) {
    service.authTokenProvider = authTokenProvider;
  }

  public static void injectUpdateTalkStageHttpUseCase(FcmMessageListenerService service,
      UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase) {
    service.updateTalkStageHttpUseCase = updateTalkStageHttpUseCase;
  }

  public static void injectTalkSessionManager(FcmMessageListenerService service,
      TalkSessionManager talkSessionManager) {
    service.talkSessionManager = talkSessionManager;
  }

  public static void injectUpdateZendeskDataUseCase(FcmMessageListenerService service,
      UpdateZendeskDataUseCase updateZendeskDataUseCase) {
    service.updateZendeskDataUseCase = updateZendeskDataUseCase;
  }

  public static void injectAudioSwitch(FcmMessageListenerService service, AudioSwitch audioSwitch) {
    service.audioSwitch = audioSwitch;
  }
}
