/*
 * Supplies WrongCountryActivity instances and fills their injected fields for the Dagger 1
 * runtime. attach must run first: it resolves the bindings for the profile controller, global
 * preferences, analytics and the BaseActivity members, and stores them in the four fields.
 * getDependencies reports those fields and injectMembers reads them. get builds the activity with
 * its no-argument constructor and then hands it to injectMembers. injectMembers sets this class's
 * three fields and then passes the object to the BaseActivity members binding for the inherited
 * ones.
 */
package com.brirelor.android.ui;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of {@code com.brirelor.android.ui.WrongCountryActivity}
 * and its members.
 */
public final class WrongCountryActivity$$InjectAdapter extends Binding<WrongCountryActivity>
      implements Provider<WrongCountryActivity>, MembersInjector<WrongCountryActivity> {
    private Binding<ProfileController> profileControllerBinding;
    private Binding<GlobalPreferences> globalPrefsBinding;
    private Binding<Analytics> analyticsBinding;
    /**
     * Members-only binding for the superclass, used to inject fields declared on BaseActivity
     * rather than to create an instance.
     */
    private Binding<BaseActivity> baseActivityBinding;

  public WrongCountryActivity$$InjectAdapter() {
    // The first key names the provided type and the second, prefixed with members/, the members
    // injection; NOT_SINGLETON makes each get call build a new activity.
    super("com.brirelor.android.ui.WrongCountryActivity", "members/com.brirelor.android.ui.WrongCountryActivity", NOT_SINGLETON, WrongCountryActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    profileControllerBinding = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", WrongCountryActivity.class, getClass().getClassLoader());
    globalPrefsBinding = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", WrongCountryActivity.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", WrongCountryActivity.class, getClass().getClassLoader());
    // The false argument lets linking succeed even if BaseActivity declares no injectable fields
    // of its own.
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.brirelor.android.ui.BaseActivity", WrongCountryActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies again.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into getBindings, since the activity is built with
    // no constructor arguments.
    injectMembersBindings.add(profileControllerBinding);
    injectMembersBindings.add(globalPrefsBinding);
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  /**
   * Used internally to obtain an instance according to the binding's dependencies.
   */
  @Override
  public WrongCountryActivity get() {
    WrongCountryActivity result = new WrongCountryActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject the fields of the provided object.
   */
  @Override
  public void injectMembers(WrongCountryActivity object) {
    object.controller = profileControllerBinding.get();
    object.globalPrefs = globalPrefsBinding.get();
    object.analytics = analyticsBinding.get();
    baseActivityBinding.injectMembers(object);
  }

}
