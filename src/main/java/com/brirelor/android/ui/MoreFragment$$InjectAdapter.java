package com.brirelor.android.ui;

import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link MoreFragment} instances and injects their fields.
 */
public final class MoreFragment$$InjectAdapter extends Binding<MoreFragment> implements MembersInjector<MoreFragment>, Provider<MoreFragment> {
  private Binding<ProfileController> controllerBinding;
  private Binding<Preferences> prefsBinding;
  private Binding<BaseFragment> fragmentBinding;

  /**
   * Creates the binding for the fragment and its members key.
   */
  public MoreFragment$$InjectAdapter() {
    // The first key provides new instances, and the "members/" key injects into existing ones.
    // false marks the binding as not a singleton.
    super("com.brirelor.android.ui.MoreFragment", "members/com.brirelor.android.ui.MoreFragment", false, MoreFragment.class);
  }

  /**
   * Requests the bindings for the injected fields and for the superclass members.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    controllerBinding = (Binding<ProfileController>)linker.requestBinding("com.brirelor.android.controllers.ProfileController", MoreFragment.class, getClass().getClassLoader());
    prefsBinding = (Binding<Preferences>)linker.requestBinding("com.brirelor.android.legacy.util.Preferences", MoreFragment.class, getClass().getClassLoader());
    // Requested by the superclass's members key, so BaseFragment's own injected fields are filled
    // too.
    fragmentBinding = (Binding<BaseFragment>)linker.requestBinding("members/com.brirelor.android.ui.BaseFragment", MoreFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for member injection to {@code dependencies}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies) {
    // Listing these lets the graph link and validate them before injectMembers runs.
    dependencies.add(controllerBinding);
    dependencies.add(prefsBinding);
    dependencies.add(fragmentBinding);
  }

  /**
   * Creates a new fragment and injects its members.
   */
  @Override
  public MoreFragment get() {
    MoreFragment result = new MoreFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@code object}, then those of its superclass.
   */
  @Override
  public void injectMembers(MoreFragment object) {
    object.controller = controllerBinding.get();
    object.prefs = prefsBinding.get();
    // The subclass fields are set first, then the superclass members.
    fragmentBinding.injectMembers(object);
  }

}
