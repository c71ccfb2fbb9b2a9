/*
 * Dagger factory that creates a NotificationHelper from a Context provider and a
 * NotificationManager provider. Each get() call reads both providers and builds a new helper, so
 * whether the same context or manager is reused depends on the providers passed to create.
 * newInstance skips the providers and builds from values already in hand.
 */
package com.brirelor.wakiex.presentation.push;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> managerProvider;

  public NotificationHelper_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public NotificationHelper get() {
    return newInstance(contextProvider.get(), managerProvider.get());
  }

  public static NotificationHelper_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> managerProvider) {
    return new NotificationHelper_Factory(contextProvider, managerProvider);
  }

  public static NotificationHelper newInstance(Context context, NotificationManager manager) {
    return new NotificationHelper(context, manager);
  }
}
