/*
 * Dagger binding that builds MediaPlayerController: attach asks the linker for a main-thread
 * Handler binding and a Bus binding, getDependencies reports both, and get constructs the
 * controller from their current values. attach must run before get, because get reads the two
 * binding fields that attach fills.
 */
package com.brirelor.android.util;

import android.os.Handler;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MediaPlayerController$$InjectAdapter extends Binding<MediaPlayerController> implements Provider<MediaPlayerController> {
  private Binding<Handler> handlerBinding;
  private Binding<Bus> busBinding;

  public MediaPlayerController$$InjectAdapter() {
    // The true argument marks this binding as a singleton, matching the controller's @Singleton
    // annotation.
    super("com.brirelor.android.util.MediaPlayerController", "members/com.brirelor.android.util.MediaPlayerController", true, MediaPlayerController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    handlerBinding = (Binding<Handler>) linker.requestBinding("@com.brirelor.android.inject.MainThread()/android.os.Handler", MediaPlayerController.class, getClass().getClassLoader());
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MediaPlayerController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(handlerBinding);
    getBindings.add(busBinding);
  }

  @Override
  public MediaPlayerController get() {
    MediaPlayerController result = new MediaPlayerController(handlerBinding.get(), busBinding.get());
    return result;
  }
}
