/*
 * Fills the vibrator field of an OtherClubMessageItemView: injectMembers takes a Vibrator from the
 * provider and hands it to the static injectVibrator, which assigns the field directly.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat;

import android.os.Vibrator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherClubMessageItemView_MembersInjector implements MembersInjector<OtherClubMessageItemView> {
  private final Provider<Vibrator> vibrator;

  public OtherClubMessageItemView_MembersInjector(Provider<Vibrator> vibrator) {
    this.vibrator = vibrator;
  }

  @Override
  public void injectMembers(OtherClubMessageItemView instance) {
    // The provider is asked on every injection, so its binding decides whether views share one
    // Vibrator.
    injectVibrator(instance, vibrator.get());
  }

  public static void injectVibrator(OtherClubMessageItemView instance, Vibrator vibrator) {
    instance.vibrator = vibrator;
  }
}
