/*
 * Gives a BaseTextClubMessageItemView its Vibrator through Dagger's MembersInjector. The provider
 * is read once per injectMembers call, and injectVibrator, which can also be called alone, writes
 * the field directly, so it cannot be private.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat;

import android.os.Vibrator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseTextClubMessageItemView_MembersInjector implements MembersInjector<BaseTextClubMessageItemView> {
  private final Provider<Vibrator> vibratorProvider;

  public BaseTextClubMessageItemView_MembersInjector(Provider<Vibrator> vibratorProvider) {
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public void injectMembers(BaseTextClubMessageItemView instance) {
    injectVibrator(instance, vibratorProvider.get());
  }

  public static void injectVibrator(BaseTextClubMessageItemView view, Vibrator vibrator) {
    view.vibrator = vibrator;
  }
}
