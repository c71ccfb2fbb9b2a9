/*
 * Writes an AppPreferences and an UpdatePushTokenUseCase into the matching fields of a
 * GcmRegistrationIntentService. The two setters are independent, can run in either order, and each
 * overwrites any earlier value.
 */
package com.brirelor.wakiex.presentation.push.gcm;

import com.brirelor.wakiex.domain.interactor.users.UpdatePushTokenUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

public final class GcmRegistrationIntentService_MembersInjector {
  public static void injectAppPreferences(GcmRegistrationIntentService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectUpdatePushTokenUseCase(GcmRegistrationIntentService instance,
      UpdatePushTokenUseCase updatePushTokenUseCase) {
    instance.updatePushTokenUseCase = updatePushTokenUseCase;
  }
}
