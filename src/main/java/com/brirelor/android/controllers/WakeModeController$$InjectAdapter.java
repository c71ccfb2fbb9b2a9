/*
 * Dagger 1 binding that builds WakeModeController instances. attach resolves bindings for
 * SpiceManager, Bus and SharedPreferences plus a members binding for BaseController. get
 * constructs the controller and then injects the BaseController members, and getDependencies
 * reports both groups to the graph. attach must run first, because the binding fields are null
 * until it does.
 */
package com.brirelor.android.controllers;

import android.content.SharedPreferences;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WakeModeController$$InjectAdapter extends Binding<WakeModeController> implements MembersInjector<WakeModeController>, Provider<WakeModeController> {
  private Binding<SpiceManager> spiceManager;
  private Binding<Bus> bus;
  private Binding<SharedPreferences> prefs;
  private Binding<BaseController> supertype;

  public WakeModeController$$InjectAdapter() {
    // The first key provides instances and the members/ key is used for member injection; true
    // marks the binding as a singleton, which matches the @Singleton class.
    super("com.brirelor.android.controllers.WakeModeController", "members/com.brirelor.android.controllers.WakeModeController", true, WakeModeController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    spiceManager = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", WakeModeController.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", WakeModeController.class, getClass().getClassLoader());
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", WakeModeController.class, getClass().getClassLoader());
    // The members/ key asks for BaseController's members to be injected into the existing instance
    // instead of creating a BaseController.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.brirelor.android.controllers.BaseController", WakeModeController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public WakeModeController get() {
    // The arguments follow the constructor order: SpiceManager, Bus, SharedPreferences.
    WakeModeController result = new WakeModeController(spiceManager.get(), bus.get(), prefs.get());
    // Runs after construction, so the constructor cannot use BaseController's injected members.
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to assemble the dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go in getBindings and the superclass members binding goes in
    // injectMembersBindings.
    getBindings.add(spiceManager);
    getBindings.add(bus);
    getBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to inject members to an instance that this
   * binding represents.
   */
  @Override
  public void injectMembers(WakeModeController object) {
    // WakeModeController declares no injected fields, so only the BaseController members are
    // injected.
    supertype.injectMembers(object);
  }

}
