/*
 * Builds GlobalPreferences for the injector through its two-argument @Inject constructor. attach
 * requests the Context and TelephonyManager bindings, and getDependencies reports both so the
 * graph can link them. get reads them to construct the object; both bindings are null until attach
 * runs.
 */
package com.brirelor.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GlobalPreferences$$InjectAdapter extends Binding<GlobalPreferences> implements Provider<GlobalPreferences> {
  private Binding<Context> contextBinding;
  private Binding<TelephonyManager> telephonyManagerBinding;

  public GlobalPreferences$$InjectAdapter() {
    super("com.brirelor.android.GlobalPreferences", "members/com.brirelor.android.GlobalPreferences", true, GlobalPreferences.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", GlobalPreferences.class, getClass().getClassLoader());
    // TelephonyManager is requested by its own key, so it must be bound somewhere in the graph,
    // just like Context.
    telephonyManagerBinding = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", GlobalPreferences.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> plugins) {
    dependencies.add(contextBinding);
    dependencies.add(telephonyManagerBinding);
  }

  @Override public GlobalPreferences get() {
    // Arguments follow the constructor's order: Context first, then TelephonyManager.
    GlobalPreferences result = new GlobalPreferences(contextBinding.get(), telephonyManagerBinding.get());
    return result;
  }
}
