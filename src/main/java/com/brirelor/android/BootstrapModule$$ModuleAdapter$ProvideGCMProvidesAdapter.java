/*
 * Exposes BootstrapModule.provideGCM to the injector as the binding for GoogleCloudMessaging. The
 * injector calls attach to look up the Context binding, then getDependencies to report it, then
 * get to build the value. get reads contextBinding, so attach must have run first.
 */
package com.brirelor.android;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class BootstrapModule$$ModuleAdapter$ProvideGCMProvidesAdapter extends ProvidesBinding<GoogleCloudMessaging> implements Provider<GoogleCloudMessaging> {
  private final BootstrapModule module;
  private Binding<Context> contextBinding;

  public BootstrapModule$$ModuleAdapter$ProvideGCMProvidesAdapter(BootstrapModule module) {
    // The key string matches the one getBindings registers this adapter under, and true mirrors
    // the @Singleton on provideGCM.
    super("com.google.android.gms.gcm.GoogleCloudMessaging", true, "com.brirelor.android.BootstrapModule", "provideGCM");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", BootstrapModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> plugins) {
    dependencies.add(contextBinding);
  }

  @Override public GoogleCloudMessaging get() {
    return module.provideGCM(contextBinding.get());
  }
}
