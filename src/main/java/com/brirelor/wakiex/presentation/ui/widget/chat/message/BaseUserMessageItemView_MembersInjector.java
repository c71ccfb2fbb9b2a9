/*
 * Sets the vibrator field of a BaseUserMessageItemView: injectMembers takes one Vibrator from the
 * stored provider per call and the static setter assigns it directly, so a second injection
 * replaces the field with the provider's next result.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message;

import android.os.Vibrator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseUserMessageItemView_MembersInjector implements MembersInjector<BaseUserMessageItemView> {
  private final Provider<Vibrator> vibratorProvider;

  public BaseUserMessageItemView_MembersInjector(Provider<Vibrator> vibratorProvider) {
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public void injectMembers(BaseUserMessageItemView instance) {
    injectVibrator(instance, vibratorProvider.get());
  }

  public static void injectVibrator(BaseUserMessageItemView view, Vibrator vibrator) {
    view.vibrator = vibrator;
  }
}
