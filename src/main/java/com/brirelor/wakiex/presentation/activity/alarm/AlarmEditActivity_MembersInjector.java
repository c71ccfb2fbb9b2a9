/*
 * Sets the activity's appPreferences field from a Provider. Because the provider is asked on each
 * injectMembers call, every injected instance gets whatever the provider supplies at that moment.
 */
package com.brirelor.wakiex.presentation.activity.alarm;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmEditActivity_MembersInjector implements MembersInjector<AlarmEditActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public AlarmEditActivity_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public void injectMembers(AlarmEditActivity instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is package-visible and this class is
   * in the same package.
   */
  public static void injectAppPreferences(AlarmEditActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
