/*
 * Binds the RequestInterceptor that NetworkModule.provideHeaders builds, fed by five graph values:
 * Context, PackageInfo, AuthTokenProvider, GlobalPreferences and DebugPreferences. attach turns
 * each key string into a Binding, getDependencies hands those bindings to the graph for linking,
 * and get unwraps them in the order provideHeaders expects. The true flag in the constructor makes
 * the interceptor a singleton.
 */
package com.brirelor.android;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.brirelor.android.auth.AuthTokenProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class NetworkModule$$ModuleAdapter$ProvideHeadersProvidesAdapter extends ProvidesBinding<RequestInterceptor>
    implements Provider<RequestInterceptor> {
  private Binding<Context> contextBinding;
  private Binding<PackageInfo> packageInfoBinding;
  private Binding<AuthTokenProvider> authTokenProviderBinding;
  private Binding<GlobalPreferences> globalPreferencesBinding;
  private Binding<DebugPreferences> debugPreferencesBinding;
  private final NetworkModule module;

  public NetworkModule$$ModuleAdapter$ProvideHeadersProvidesAdapter(NetworkModule module) {
    super("retrofit.RequestInterceptor", true, "com.brirelor.android.NetworkModule", "provideHeaders");
    this.module = module;
    setLibrary(true);
  }

  /**
   * Each key must equal the fully qualified name under which another module binds the type, or
   * this binding cannot link; none of the five is provided by NetworkModule itself.
   */
  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", NetworkModule.class, getClass().getClassLoader());
    packageInfoBinding = (Binding<PackageInfo>) linker.requestBinding("android.content.pm.PackageInfo", NetworkModule.class, getClass().getClassLoader());
    authTokenProviderBinding = (Binding<AuthTokenProvider>) linker.requestBinding("com.brirelor.android.auth.AuthTokenProvider", NetworkModule.class, getClass().getClassLoader());
    globalPreferencesBinding = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", NetworkModule.class, getClass().getClassLoader());
    debugPreferencesBinding = (Binding<DebugPreferences>) linker.requestBinding("com.brirelor.android.DebugPreferences", NetworkModule.class, getClass().getClassLoader());
  }

  /**
   * All five go in the eager set and none in the lazy set, because get reads every one of them
   * each time it runs.
   */
  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> injectablesLazy) {
    injectables.add(contextBinding);
    injectables.add(packageInfoBinding);
    injectables.add(authTokenProviderBinding);
    injectables.add(globalPreferencesBinding);
    injectables.add(debugPreferencesBinding);
  }

  /**
   * Argument order mirrors the provideHeaders signature; every parameter type differs, so a
   * reordering would fail to compile rather than pass the wrong value.
   */
  @Override public RequestInterceptor get() {
    return module.provideHeaders(contextBinding.get(), packageInfoBinding.get(), authTokenProviderBinding.get(), globalPreferencesBinding.get(), debugPreferencesBinding.get());
  }
}
