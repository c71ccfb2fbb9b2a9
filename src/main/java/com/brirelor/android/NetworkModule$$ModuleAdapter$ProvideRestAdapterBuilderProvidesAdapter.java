/*
 * Supplies the RestAdapter.Builder from NetworkModule.provideRestAdapterBuilder, which needs the
 * RequestInterceptor and Gson bindings. attach looks both up by key, getDependencies lists them
 * for linking, and get passes their values to the module. The key uses the binary name with a
 * dollar sign for the nested Builder class, and it must match the key the RestAdapter binding
 * requests.
 */
package com.brirelor.android;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public final class NetworkModule$$ModuleAdapter$ProvideRestAdapterBuilderProvidesAdapter extends ProvidesBinding<RestAdapter.Builder>
    implements Provider<RestAdapter.Builder> {
  private Binding<RequestInterceptor> requestInterceptorBinding;
  private Binding<Gson> gsonBinding;
  private final NetworkModule module;

  public NetworkModule$$ModuleAdapter$ProvideRestAdapterBuilderProvidesAdapter(NetworkModule module) {
    super("retrofit.RestAdapter$Builder", true, "com.brirelor.android.NetworkModule", "provideRestAdapterBuilder");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    requestInterceptorBinding = (Binding<RequestInterceptor>) linker.requestBinding("retrofit.RequestInterceptor", NetworkModule.class, getClass().getClassLoader());
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", NetworkModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> injectablesLazy) {
    injectables.add(requestInterceptorBinding);
    injectables.add(gsonBinding);
  }

  /**
   * The interceptor goes first and Gson second, matching the parameters of
   * provideRestAdapterBuilder.
   */
  @Override public RestAdapter.Builder get() {
    return module.provideRestAdapterBuilder(requestInterceptorBinding.get(), gsonBinding.get());
  }
}
