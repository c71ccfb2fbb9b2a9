/*
 * Supplies a ClipboardManager to the Dagger graph. get() resolves a Context from the held Provider
 * on each call, AppModule turns that Context into the manager, and the static helper rejects a
 * null result. create() and the constructor build the same factory from a module and a Context
 * provider.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClipboardManager$app_releaseFactory implements Factory<ClipboardManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideClipboardManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ClipboardManager get() {  
    // The Context is pulled at call time, so the manager comes from whatever Context the provider
    // returns at that moment.
    return provideClipboardManager$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideClipboardManager$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideClipboardManager$app_releaseFactory(module, contextProvider);
  }

  public static ClipboardManager provideClipboardManager$app_release(AppModule module, Context context) {  
    // Throws NullPointerException if AppModule returns null for the given Context.
    return Preconditions.checkNotNullFromProvides(module.provideClipboardManager$app_release(context));
  }
}
