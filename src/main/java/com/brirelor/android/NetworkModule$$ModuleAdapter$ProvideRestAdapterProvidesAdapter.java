/*
 * Turns the bound RestAdapter.Builder into the singleton RestAdapter by calling
 * NetworkModule.provideRestAdapter. Its single dependency is requested under the nested-class key
 * that the builder binding registers, which links the chain from Gson and the interceptor, through
 * the builder and the adapter, to the API proxy.
 */
package com.brirelor.android;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
    implements Provider<RestAdapter> {
  private Binding<RestAdapter.Builder> restAdapterBuilderBinding;
  private final NetworkModule module;

  public NetworkModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter(NetworkModule module) {
    super("retrofit.RestAdapter", true, "com.brirelor.android.NetworkModule", "provideRestAdapter");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    restAdapterBuilderBinding = (Binding<RestAdapter.Builder>) linker.requestBinding("retrofit.RestAdapter$Builder", NetworkModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> injectablesLazy) {
    injectables.add(restAdapterBuilderBinding);
  }

  /**
   * Because this binding is flagged singleton, the graph calls build only once and reuses that
   * RestAdapter for every later request.
   */
  @Override public RestAdapter get() {
    return module.provideRestAdapter(restAdapterBuilderBinding.get());
  }
}
