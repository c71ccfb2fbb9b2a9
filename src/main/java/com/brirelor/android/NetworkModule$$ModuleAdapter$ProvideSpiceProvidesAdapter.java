/*
 * Binds SpiceManager through NetworkModule.provideSpice, which takes no dependencies. Unlike the
 * other NetworkModule bindings, it passes false as the singleton flag to the super constructor, so
 * each injection receives a new manager.
 */
package com.brirelor.android;

import com.octo.android.robospice.SpiceManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class NetworkModule$$ModuleAdapter$ProvideSpiceProvidesAdapter extends ProvidesBinding<SpiceManager>
    implements Provider<SpiceManager> {
  private final NetworkModule module;

  public NetworkModule$$ModuleAdapter$ProvideSpiceProvidesAdapter(NetworkModule module) {
    super("com.octo.android.robospice.SpiceManager", false, "com.brirelor.android.NetworkModule", "provideSpice");
    this.module = module;
    setLibrary(true);
  }

  @Override public SpiceManager get() {
    return module.provideSpice();
  }
}
