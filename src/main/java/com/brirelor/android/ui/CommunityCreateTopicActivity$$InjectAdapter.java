/*
 * Dagger binding that builds CommunityCreateTopicActivity instances and fills their injected
 * fields. attach must run first to look up the bindings for the community controller, the profile
 * controller, the preferences and the BaseActivity members. injectMembers then assigns the three
 * fields and hands the object to the base-class binding. get combines the no-argument constructor
 * with that injection, and getDependencies reports all four bindings as members-injection
 * dependencies so the graph links them before use.
 */
package com.brirelor.android.ui;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CommunityCreateTopicActivity$$InjectAdapter extends Binding<CommunityCreateTopicActivity> implements Provider<CommunityCreateTopicActivity>, MembersInjector<CommunityCreateTopicActivity> {
  private Binding<CommunityController> controllerBinding;
  private Binding<ProfileController> profileControllerBinding;
  private Binding<GlobalPreferences> prefsBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public CommunityCreateTopicActivity$$InjectAdapter() {
    // The first key provides instances and the second identifies members injection. false marks
    // the binding as not a singleton, so every get call builds a new activity.
    super("com.brirelor.android.ui.CommunityCreateTopicActivity", "members/com.brirelor.android.ui.CommunityCreateTopicActivity", false, CommunityCreateTopicActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    controllerBinding = (Binding<CommunityController>) linker.requestBinding("com.brirelor.android.controllers.CommunityController", CommunityCreateTopicActivity.class, getClass().getClassLoader());
    profileControllerBinding = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", CommunityCreateTopicActivity.class, getClass().getClassLoader());
    prefsBinding = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", CommunityCreateTopicActivity.class, getClass().getClassLoader());
    // The members/ key asks for BaseActivity's field-injection binding rather than a provider, so
    // base-class fields are filled through it.
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.brirelor.android.ui.BaseActivity", CommunityCreateTopicActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because get only calls the no-argument constructor.
    injectMembersBindings.add(controllerBinding);
    injectMembersBindings.add(profileControllerBinding);
    injectMembersBindings.add(prefsBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public CommunityCreateTopicActivity get() {
    CommunityCreateTopicActivity result = new CommunityCreateTopicActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CommunityCreateTopicActivity object) {
    object.controller = controllerBinding.get();
    object.profileController = profileControllerBinding.get();
    object.prefs = prefsBinding.get();
    // Base-class injection runs after this class's own fields. Each binding stays null until
    // attach has run.
    baseActivityBinding.injectMembers(object);
  }
}
