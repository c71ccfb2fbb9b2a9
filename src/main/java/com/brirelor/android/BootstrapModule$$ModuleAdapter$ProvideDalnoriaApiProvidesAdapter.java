package com.brirelor.android;

import android.content.Context;

import com.dalnoria.dalnoria.DalnoriaAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binds DalnoriaAPI to provideDalnoriaApi. The key string passed to super must equal the key used
 * for this adapter in BootstrapModule$$ModuleAdapter.
 */
public final class BootstrapModule$$ModuleAdapter$ProvideDalnoriaApiProvidesAdapter extends ProvidesBinding<DalnoriaAPI> implements Provider<DalnoriaAPI> {
  private final BootstrapModule module;
  private Binding<Context> contextBinding;

  public BootstrapModule$$ModuleAdapter$ProvideDalnoriaApiProvidesAdapter(BootstrapModule module) {
    super("com.dalnoria.dalnoria.DalnoriaAPI", true, "com.brirelor.android.BootstrapModule", "provideDalnoriaApi");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // No binding for Context exists in this module, so another module must supply it.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", BootstrapModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> plugins) {
    dependencies.add(contextBinding);
  }

  @Override public DalnoriaAPI get() {
    // Every call runs provideDalnoriaApi, including its setAndroidContext attempt.
    return module.provideDalnoriaApi(contextBinding.get());
  }
}
