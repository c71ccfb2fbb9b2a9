/*
 * Lets Dagger build ActivityController. attach resolves the three constructor dependencies and the
 * field injector of BaseController. get constructs the controller, then injects members.
 * getDependencies reports the constructor bindings apart from the members binding. The adapter
 * injects no field of ActivityController itself; injectMembers only delegates to the superclass's
 * members binding.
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

/**
 * Dagger binding for {@link ActivityController}: constructor injection plus the members of
 * {@link BaseController}.
 */
public final class ActivityController$$InjectAdapter extends Binding<ActivityController> implements MembersInjector<ActivityController>, Provider<ActivityController> {
  private Binding<SpiceManager> spiceManagerBinding;
  private Binding<Bus> busBinding;
  private Binding<SharedPreferences> prefsBinding;
  private Binding<BaseController> baseControllerBinding;

  public ActivityController$$InjectAdapter() {
    super("com.brirelor.android.controllers.ActivityController", "members/com.brirelor.android.controllers.ActivityController", true, ActivityController.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    spiceManagerBinding = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", ActivityController.class, getClass().getClassLoader());
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ActivityController.class, getClass().getClassLoader());
    prefsBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ActivityController.class, getClass().getClassLoader());
    // The members/ key asks for BaseController's field injector rather than a provider of
    // BaseController instances.
    baseControllerBinding = (Binding<BaseController>) linker.requestBinding("members/com.brirelor.android.controllers.BaseController", ActivityController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(spiceManagerBinding);
    getBindings.add(busBinding);
    getBindings.add(prefsBinding);
    injectMembersBindings.add(baseControllerBinding);
  }

  @Override
  public ActivityController get() {
    ActivityController result = new ActivityController(spiceManagerBinding.get(), busBinding.get(), prefsBinding.get());
    // Members are injected only after the constructor returns, so BaseController's injected fields
    // are not yet set while the constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivityController object) {
    // Delegating to the superclass injector fills the @Inject fields declared in BaseController on
    // this controller.
    baseControllerBinding.injectMembers(object);
  }
}
