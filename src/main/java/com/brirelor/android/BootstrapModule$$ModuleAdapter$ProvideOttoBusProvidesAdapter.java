/*
 * Exposes BootstrapModule.provideOttoBus to the injector as the Bus binding; because that method
 * takes no arguments, no attach or getDependencies step is needed and get simply delegates to the
 * module.
 */
package com.brirelor.android;

import com.squareup.otto.Bus;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BootstrapModule$$ModuleAdapter$ProvideOttoBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
  private final BootstrapModule module;

  public BootstrapModule$$ModuleAdapter$ProvideOttoBusProvidesAdapter(BootstrapModule module) {
    super("com.squareup.otto.Bus", true, "com.brirelor.android.BootstrapModule", "provideOttoBus");
    this.module = module;
    setLibrary(true);
  }

  @Override public Bus get() {
    return module.provideOttoBus();
  }
}
