package com.brirelor.android;

import com.brirelor.android.network.BrirelorApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Binds BrirelorApi as a singleton. Its only input is the shared RestAdapter.
 */
public final class NetworkModule$$ModuleAdapter$ProvideBrirelorApiProvidesAdapter extends ProvidesBinding<BrirelorApi>
    implements Provider<BrirelorApi> {
  private Binding<RestAdapter> restAdapterBinding;
  private final NetworkModule module;

  public NetworkModule$$ModuleAdapter$ProvideBrirelorApiProvidesAdapter(NetworkModule module) {
    super("com.brirelor.android.network.BrirelorApi", true, "com.brirelor.android.NetworkModule", "provideBrirelorApi");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", NetworkModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> injectablesLazy) {
    injectables.add(restAdapterBinding);
  }

  /**
   * Delegates to provideBrirelorApi. The singleton flag keeps a single proxy for the whole graph.
   */
  @Override public BrirelorApi get() {
    return module.provideBrirelorApi(restAdapterBinding.get());
  }
}
