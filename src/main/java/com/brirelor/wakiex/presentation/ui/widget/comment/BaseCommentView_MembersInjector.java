/*
 * Injects a Vibrator into a BaseCommentView: the constructor keeps the provider, and injectMembers
 * calls its get() and passes the result to injectVibrator, which assigns the view's field with no
 * null check.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment;

import android.os.Vibrator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseCommentView_MembersInjector implements MembersInjector<BaseCommentView> {
  private final Provider<Vibrator> vibratorProvider;

  public BaseCommentView_MembersInjector(Provider<Vibrator> vibratorProvider) {
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public void injectMembers(BaseCommentView instance) {
    injectVibrator(instance, vibratorProvider.get());
  }

  public static void injectVibrator(BaseCommentView view, Vibrator vibrator) {
    view.vibrator = vibrator;
  }
}
