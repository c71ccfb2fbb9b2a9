package com.brirelor.android.ui;

import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link ProfileDeleteActivity} instances and injects their fields.
 */
public final class ProfileDeleteActivity$$InjectAdapter extends Binding<ProfileDeleteActivity> implements MembersInjector<ProfileDeleteActivity>, Provider<ProfileDeleteActivity> {
  private Binding<ProfileController> controllerBinding;
  private Binding<BaseActivity> baseBinding;

  /**
   * Creates the binding for the activity and its members key.
   */
  public ProfileDeleteActivity$$InjectAdapter() {
    // The first key provides new instances, and the "members/" key injects into an existing
    // activity. false marks the binding as not a singleton.
    super("com.brirelor.android.ui.ProfileDeleteActivity", "members/com.brirelor.android.ui.ProfileDeleteActivity", false, ProfileDeleteActivity.class);
  }

  /**
   * Requests the bindings for the injected fields and for the superclass members.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    controllerBinding = (Binding<ProfileController>)linker.requestBinding("com.brirelor.android.controllers.ProfileController", ProfileDeleteActivity.class, getClass().getClassLoader());
    // Requested by BaseActivity's members key, so the superclass's injected fields are filled as
    // well.
    baseBinding = (Binding<BaseActivity>)linker.requestBinding("members/com.brirelor.android.ui.BaseActivity", ProfileDeleteActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for member injection to {@code dependencies}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies) {
    // Both bindings must be linked before injectMembers can use them.
    dependencies.add(controllerBinding);
    dependencies.add(baseBinding);
  }

  /**
   * Creates a new activity and injects its members.
   */
  @Override
  public ProfileDeleteActivity get() {
    ProfileDeleteActivity result = new ProfileDeleteActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@code object}, then those of its superclass.
   */
  @Override
  public void injectMembers(ProfileDeleteActivity object) {
    object.controller = controllerBinding.get();
    // The subclass field is set first, then the superclass members.
    baseBinding.injectMembers(object);
  }

}
