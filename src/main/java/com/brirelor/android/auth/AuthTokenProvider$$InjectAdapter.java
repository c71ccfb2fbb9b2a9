/*
 * Lets Dagger create AuthTokenProvider through its constructor. attach must run before get, to
 * resolve the Context binding. getDependencies lists only that binding, and with no
 * MembersInjector there is no field injection.
 */
package com.brirelor.android.auth;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link AuthTokenProvider}: constructor injection of the context.
 */
public final class AuthTokenProvider$$InjectAdapter extends Binding<AuthTokenProvider> implements Provider<AuthTokenProvider> {
  private Binding<Context> contextBinding;

  public AuthTokenProvider$$InjectAdapter() {
    // The true flag marks the binding as singleton, so Dagger hands out a single
    // AuthTokenProvider.
    super("com.brirelor.android.auth.AuthTokenProvider", "members/com.brirelor.android.auth.AuthTokenProvider", true, AuthTokenProvider.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AuthTokenProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
  }

  @Override
  public AuthTokenProvider get() {
    return new AuthTokenProvider(contextBinding.get());
  }
}
