/*
 * Supplies an AssetManager to the Dagger graph. get() fetches a fresh Context from the held
 * Provider on each call and passes it to AppModule, and the static helper runs the module call
 * directly.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAssetManager$app_releaseFactory implements Factory<AssetManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAssetManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public AssetManager get() {  
    return provideAssetManager$app_release(module, contextProvider.get());
  }

  public static AssetManager provideAssetManager$app_release(AppModule module, Context context) {  
    // A null result from the module is turned into a NullPointerException here rather than
    // injected.
    return Preconditions.checkNotNullFromProvides(module.provideAssetManager$app_release(context));
  }
}
