/*
 * Supplies a File by handing the resolved Context to AppModule, which decides the path; only a
 * null result is rejected here.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ProvideVoiceMessagesDir$app_releaseFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideVoiceMessagesDir$app_releaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Each get() resolves the Context again and calls the module again, and no File is cached, so
    // two calls can yield distinct File objects.
    return provideVoiceMessagesDir$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideVoiceMessagesDir$app_releaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideVoiceMessagesDir$app_releaseFactory(module, contextProvider);
  }

  public static File provideVoiceMessagesDir$app_release(AppModule instance, Context context) {
    // Throws a NullPointerException if the module returns null; an empty or nonexistent path is
    // not checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideVoiceMessagesDir$app_release(context));
  }
}
