/*
 * Binds the domain-level ThreadExecutor type to whatever AppModule builds from a WsExecutor, so
 * code that injects the executor sees only its ThreadExecutor type. get() resolves the WsExecutor
 * provider and hands the value to the module, and a null result throws a NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.presentation.executor.WsExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideThreadExecutor$app_releaseFactory implements Factory<ThreadExecutor> {
  private final AppModule module;

  private final Provider<WsExecutor> wsExecutorProvider;

  public AppModule_ProvideThreadExecutor$app_releaseFactory(AppModule module,
      Provider<WsExecutor> wsExecutorProvider) {
    this.module = module;
    this.wsExecutorProvider = wsExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // Resolves the WsExecutor on each call; no executor is kept in this class, so sharing depends
    // on how the graph scopes this binding.
    return provideThreadExecutor$app_release(module, wsExecutorProvider.get());
  }

  public static AppModule_ProvideThreadExecutor$app_releaseFactory create(AppModule module,
      Provider<WsExecutor> wsExecutorProvider) {
    return new AppModule_ProvideThreadExecutor$app_releaseFactory(module, wsExecutorProvider);
  }

  public static ThreadExecutor provideThreadExecutor$app_release(AppModule instance,
      WsExecutor wsExecutor) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideThreadExecutor$app_release(wsExecutor));
  }
}
