/*
 * Wires AlarmsFragment's injected fields through Dagger's runtime linker. attach() looks up one
 * binding per dependency by its key string, and getDependencies() reports all of them as
 * members-injection dependencies. injectMembers() copies each binding's value into the fragment's
 * package-private fields, then passes the same object to the BaseListFragment members binding for
 * the inherited fields. get() builds a fresh fragment with the no-argument constructor and injects
 * it, so attach() must already have run or every binding field is still null.
 */
package com.brirelor.android.ui;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.AlarmsController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AlarmsFragment$$InjectAdapter extends Binding<AlarmsFragment> implements MembersInjector<AlarmsFragment>, Provider<AlarmsFragment> {
  private Binding<AlarmsController> alarmsControllerBinding;
  private Binding<ProfileController> profileControllerBinding;
  private Binding<GlobalPreferences> globalPrefsBinding;
  private Binding<Preferences> prefsBinding;
  private Binding<BaseListFragment> baseListFragmentBinding;

  public AlarmsFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() returns a new fragment;
    // the plain key serves provision and the "members/" key serves injection into an existing
    // instance.
    super("com.brirelor.android.ui.AlarmsFragment", "members/com.brirelor.android.ui.AlarmsFragment", false, AlarmsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    alarmsControllerBinding = (Binding<AlarmsController>) linker.requestBinding("com.brirelor.android.controllers.AlarmsController", AlarmsFragment.class, getClass().getClassLoader());
    profileControllerBinding = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", AlarmsFragment.class, getClass().getClassLoader());
    globalPrefsBinding = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", AlarmsFragment.class, getClass().getClassLoader());
    prefsBinding = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", AlarmsFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for the supertype's members injection, not for a way to
    // construct a BaseListFragment; this binding runs after the four fields above are assigned.
    baseListFragmentBinding = (Binding<BaseListFragment>) linker.requestBinding("members/com.brirelor.android.ui.BaseListFragment", AlarmsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(alarmsControllerBinding);
    injectMembersBindings.add(profileControllerBinding);
    injectMembersBindings.add(globalPrefsBinding);
    injectMembersBindings.add(prefsBinding);
    injectMembersBindings.add(baseListFragmentBinding);
  }

  @Override
  public AlarmsFragment get() {
    AlarmsFragment result = new AlarmsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmsFragment object) {
    object.controller = alarmsControllerBinding.get();
    object.profileController = profileControllerBinding.get();
    object.globalPrefs = globalPrefsBinding.get();
    object.prefs = prefsBinding.get();
    baseListFragmentBinding.injectMembers(object);
  }
}
