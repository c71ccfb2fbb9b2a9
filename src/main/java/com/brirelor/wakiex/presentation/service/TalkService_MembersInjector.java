/*
 * Sets the single notificationHelper field of a TalkService: injectMembers takes one value from
 * the stored provider per call and assigns it directly, so that field cannot be private.
 */
package com.brirelor.wakiex.presentation.service;

import com.brirelor.wakiex.presentation.push.NotificationHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TalkService_MembersInjector implements MembersInjector<TalkService> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public TalkService_MembersInjector(Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public void injectMembers(TalkService instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Can also be called alone to set the field without an injector or provider.
   */
  public static void injectNotificationHelper(TalkService service, NotificationHelper notificationHelper) {
    service.notificationHelper = notificationHelper;
  }
}
