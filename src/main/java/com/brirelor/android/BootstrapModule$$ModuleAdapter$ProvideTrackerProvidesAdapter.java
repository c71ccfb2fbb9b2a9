/*
 * Exposes BootstrapModule.provideTracker to the injector as the EasyTracker binding. attach
 * resolves the Context binding, and getDependencies reports it so the graph can validate and link
 * it. get then passes the linked Context to the module method.
 */
package com.brirelor.android;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class BootstrapModule$$ModuleAdapter$ProvideTrackerProvidesAdapter extends ProvidesBinding<EasyTracker> implements Provider<EasyTracker> {
  private final BootstrapModule module;
  private Binding<Context> contextBinding;

  public BootstrapModule$$ModuleAdapter$ProvideTrackerProvidesAdapter(BootstrapModule module) {
    super("com.google.analytics.tracking.android.EasyTracker", true, "com.brirelor.android.BootstrapModule", "provideTracker");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", BootstrapModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> plugins) {
    dependencies.add(contextBinding);
  }

  /**
   * contextBinding is null until attach has run, so the injector must link this adapter before
   * calling get.
   */
  @Override public EasyTracker get() {
    return module.provideTracker(contextBinding.get());
  }
}
