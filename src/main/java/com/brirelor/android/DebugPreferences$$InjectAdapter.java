/*
 * Builds DebugPreferences for the injector through its @Inject constructor. attach looks up the
 * Context binding, getDependencies reports it, and get constructs the object with the linked
 * Context, so attach must precede get.
 */
package com.brirelor.android;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DebugPreferences$$InjectAdapter extends Binding<DebugPreferences> implements Provider<DebugPreferences> {
  private Binding<Context> contextBinding;

  public DebugPreferences$$InjectAdapter() {
    // The first key serves injection requests and the members/ key serves members injection; true
    // mirrors @Singleton on the class.
    super("com.brirelor.android.DebugPreferences", "members/com.brirelor.android.DebugPreferences", true, DebugPreferences.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", DebugPreferences.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> plugins) {
    dependencies.add(contextBinding);
  }

  @Override public DebugPreferences get() {
    DebugPreferences result = new DebugPreferences(contextBinding.get());
    return result;
  }
}
