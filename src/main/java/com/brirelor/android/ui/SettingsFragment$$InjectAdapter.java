package com.brirelor.android.ui;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that returns instances of
 * a particular class, injecting its {@code @Inject} annotated members.
 * <p/>
 * This object must be {@linkplain #attach(Linker) attached} to its
 * {@link Linker} before {@code #get()} is called. This is necessary so
 * that the provider can delegate to other bindings.
 */
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment>
        implements MembersInjector<SettingsFragment>, Provider<SettingsFragment> {
  /**
   * Bindings are null until attach(); get() and injectMembers() need it to have run first.
   */
  private Binding<Bus> busBinding;
  private Binding<SharedPreferences> prefsBinding;
  private Binding<ProfileController> controllerBinding;
  private Binding<Analytics> analyticsBinding;

  public SettingsFragment$$InjectAdapter() {
    // The keys are the class name as a string, so renaming or moving SettingsFragment must update
    // them. false marks the binding as not a singleton.
    super("com.brirelor.android.ui.SettingsFragment", "members/com.brirelor.android.ui.SettingsFragment", false, SettingsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names; each must match a binding the object graph provides.
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SettingsFragment.class, getClass().getClassLoader());
    prefsBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SettingsFragment.class, getClass().getClassLoader());
    controllerBinding = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", SettingsFragment.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", SettingsFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is field-injected, so all go into injectMembersBindings and none into
    // getBindings.
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(prefsBinding);
    injectMembersBindings.add(controllerBinding);
    injectMembersBindings.add(analyticsBinding);
  }

  /**
   * Returns a fully injected instance of {@code SettingsFragment}.
   */
  @Override public SettingsFragment get() {
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override public void injectMembers(SettingsFragment object) {
    // Assigns the fields SettingsFragment reads after injectObject, in its onCreate.
    object.bus = busBinding.get();
    object.prefs = prefsBinding.get();
    object.controller = controllerBinding.get();
    object.analytics = analyticsBinding.get();
  }
}
