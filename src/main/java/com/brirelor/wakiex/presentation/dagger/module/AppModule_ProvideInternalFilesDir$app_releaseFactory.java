/*
 * Supplies a java.io.File for the Dagger graph: AppModule derives it from a Context that get()
 * pulls from the held Provider on each call. The static helper runs the module call directly and
 * rejects a null File.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ProvideInternalFilesDir$app_releaseFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideInternalFilesDir$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public File get() {  
    // The File is obtained again on each get(), so it follows whatever Context the provider
    // returns at that moment.
    return provideInternalFilesDir$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideInternalFilesDir$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    // Same inputs as the constructor: the module and the Context provider.
    return new AppModule_ProvideInternalFilesDir$app_releaseFactory(module, contextProvider);
  }

  public static File provideInternalFilesDir$app_release(AppModule module, Context context) {  
    // A null File from the module causes NullPointerException here instead of reaching the
    // injected class.
    return Preconditions.checkNotNullFromProvides(module.provideInternalFilesDir$app_release(context));
  }
}
