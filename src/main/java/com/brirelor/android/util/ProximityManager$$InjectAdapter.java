/*
 * Dagger binding that builds ProximityManager: attach looks up the PowerManager binding by key,
 * getDependencies reports it, and get passes its value to the constructor. The true argument marks
 * the binding singleton, matching the class's @Singleton; get fails with a null reference if
 * attach has not run.
 */
package com.brirelor.android.util;

import android.os.PowerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProximityManager$$InjectAdapter extends Binding<ProximityManager> implements Provider<ProximityManager> {
  private Binding<PowerManager> powerManager;

  public ProximityManager$$InjectAdapter() {
    super("com.brirelor.android.util.ProximityManager", "members/com.brirelor.android.util.ProximityManager", true, ProximityManager.class);
  }

  @Override
  public void attach(Linker linker) {
    powerManager = (Binding<PowerManager>) linker.requestBinding("android.os.PowerManager", ProximityManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(powerManager);
  }

  @Override
  public ProximityManager get() {
    ProximityManager result = new ProximityManager(powerManager.get());
    return result;
  }

}
