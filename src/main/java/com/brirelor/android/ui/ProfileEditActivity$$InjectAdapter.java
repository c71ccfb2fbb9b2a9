/*
 * Lets Dagger build and inject a ProfileEditActivity. attach asks the linker for a
 * ProfileController binding and for BaseActivity's members binding, and getDependencies reports
 * both. get and injectMembers then use them, so attach must run before either call, because they
 * read the fields it sets.
 */
package com.brirelor.android.ui;

import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileEditActivity$$InjectAdapter extends Binding<ProfileEditActivity> implements Provider<ProfileEditActivity>, MembersInjector<ProfileEditActivity> {
  private Binding<ProfileController> controller;
  private Binding<BaseActivity> supertype;

  public ProfileEditActivity$$InjectAdapter() {
    super("com.brirelor.android.ui.ProfileEditActivity", "members/com.brirelor.android.ui.ProfileEditActivity", false, ProfileEditActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", ProfileEditActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.brirelor.android.ui.BaseActivity", ProfileEditActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileEditActivity get() {
    ProfileEditActivity result = new ProfileEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileEditActivity object) {
    object.controller = controller.get();
    // The activity's own field is set first. BaseActivity's binding then fills the fields declared
    // in the base class, so a new field on BaseActivity needs no change here.
    supertype.injectMembers(object);
  }

}
