/*
 * Binds the domain-layer PostExecutionThread interface for the Dagger graph. get() resolves a
 * UiThread from the held Provider, and the module's provider method receives it and returns it as
 * a PostExecutionThread. Classes that ask for PostExecutionThread therefore get whatever the
 * module builds from UiThread. The static helper rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.presentation.executor.UiThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePostExecutionThread$app_releaseFactory implements Factory<PostExecutionThread> {
  private final AppModule module;

  /**
   * Source of the concrete UiThread; it is queried only when get() runs.
   */
  private final Provider<UiThread> uiThreadProvider;

  public AppModule_ProvidePostExecutionThread$app_releaseFactory(AppModule module, Provider<UiThread> uiThreadProvider) {  
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override 
  public PostExecutionThread get() {  
    // A UiThread is fetched on each call; whether it is the same instance each time depends on the
    // provider passed in.
    return providePostExecutionThread$app_release(module, uiThreadProvider.get());
  }

  public static AppModule_ProvidePostExecutionThread$app_releaseFactory create(AppModule module, Provider<UiThread> uiThreadProvider) {  
    // Builds the factory from a module and a UiThread provider, like the constructor.
    return new AppModule_ProvidePostExecutionThread$app_releaseFactory(module, uiThreadProvider);
  }

  public static PostExecutionThread providePostExecutionThread$app_release(AppModule module, UiThread uiThread) {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePostExecutionThread$app_release(uiThread));
  }
}
