/*
 * Supplies an AccountManager to the Dagger graph: get() asks the held Provider for a Context on
 * each call and passes it to AppModule's provider method. The static helper runs that same module
 * call for callers that already have a Context.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountManager$app_releaseFactory implements Factory<AccountManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAccountManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public AccountManager get() {  
    return provideAccountManager$app_release(module, contextProvider.get());
  }

  public static AccountManager provideAccountManager$app_release(AppModule module, Context context) {  
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here, so no
    // null account manager reaches an injected class.
    return Preconditions.checkNotNullFromProvides(module.provideAccountManager$app_release(context));
  }
}
