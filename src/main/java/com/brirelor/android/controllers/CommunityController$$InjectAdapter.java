package com.brirelor.android.controllers;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Supplies CommunityController with its three constructor arguments, then injects the fields
 * declared on BaseController.
 */
public final class CommunityController$$InjectAdapter extends Binding<CommunityController> implements Provider<CommunityController>, MembersInjector<CommunityController> {
  private Binding<SpiceManager> spiceManagerBinding;
  private Binding<Bus> busBinding;
  private Binding<Preferences> preferencesBinding;
  private Binding<BaseController> baseBinding;

  public CommunityController$$InjectAdapter() {
    // The true marks this binding as a singleton, matching @Singleton on the class.
    super("com.brirelor.android.controllers.CommunityController", "members/com.brirelor.android.controllers.CommunityController", true, com.brirelor.android.controllers.CommunityController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    spiceManagerBinding = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", com.brirelor.android.controllers.CommunityController.class, getClass().getClassLoader());
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.brirelor.android.controllers.CommunityController.class, getClass().getClassLoader());
    preferencesBinding = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", com.brirelor.android.controllers.CommunityController.class, getClass().getClassLoader());
    // A members binding: BaseController is not constructed here, only its injected fields are
    // filled in on the instance.
    baseBinding = (Binding<BaseController>) linker.requestBinding("members/com.brirelor.android.controllers.BaseController", com.brirelor.android.controllers.CommunityController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * Adds the bindings that are required to provide instances of this type
   * to the given sets.
   *
   * @param getBindings Set of Bindings to add to.
   * @param injectMembersBindings Set of MembersInjectors bindings to add to.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(spiceManagerBinding);
    getBindings.add(busBinding);
    getBindings.add(preferencesBinding);
    // Constructor arguments are needed to create the instance. The base binding is only needed to
    // inject members afterwards.
    injectMembersBindings.add(baseBinding);
  }

  /**
   * Injects any member fields on the given instance.
   *
   * @param object An object on which to inject fields.
   */
  @Override
  public void injectMembers(CommunityController object) {
    baseBinding.injectMembers(object);
  }

  @Override
  public com.brirelor.android.controllers.CommunityController get() {
    // Base class fields are injected only after the constructor returns, so the constructor cannot
    // use them.
    CommunityController result = new CommunityController(spiceManagerBinding.get(), busBinding.get(), preferencesBinding.get());
    injectMembers(result);
    return result;
  }
}
