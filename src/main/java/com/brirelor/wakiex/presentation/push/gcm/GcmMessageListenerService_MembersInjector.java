/*
 * Writes four collaborators into the matching fields of a GcmMessageListenerService: a Gson
 * instance, a notification helper, an auth token provider and a talk-stage update use case. The
 * methods share no state and can run in any order. Each one plainly overwrites its field, so
 * calling it twice keeps only the last value.
 */
package com.brirelor.wakiex.presentation.push.gcm;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

public final class GcmMessageListenerService_MembersInjector {
  public static void injectGson(GcmMessageListenerService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectNotificationHelper(GcmMessageListenerService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectAuthTokenProvider(GcmMessageListenerService instance,
      AuthTokenProvider authTokenProvider) {
    instance.authTokenProvider = authTokenProvider;
  }

  public static void injectUpdateTalkStageUseCase(GcmMessageListenerService instance,
      UpdateTalkStageUseCase updateTalkStageUseCase) {
    instance.updateTalkStageUseCase = updateTalkStageUseCase;
  }
}
