/*
 * Fills the injected members of BaseInputPhoneFragment subclasses for Dagger 1. attach resolves
 * the ProfileController binding and BaseFragment's members binding, and getDependencies reports
 * both. injectMembers sets controller and then delegates to the supertype for inherited fields.
 */
package com.brirelor.android.ui;

import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseInputPhoneFragment$$InjectAdapter extends Binding<BaseInputPhoneFragment> implements MembersInjector<BaseInputPhoneFragment> {
  private Binding<ProfileController> controller;
  private Binding<BaseFragment> supertype;

  public BaseInputPhoneFragment$$InjectAdapter() {
    // The provider key is null, so this binding only injects into instances created elsewhere and
    // never constructs one, which fits the class being abstract.
    super(null, "members/com.brirelor.android.ui.BaseInputPhoneFragment", false, BaseInputPhoneFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", BaseInputPhoneFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.brirelor.android.ui.BaseFragment", BaseInputPhoneFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseInputPhoneFragment object) {
    object.controller = controller.get();
    supertype.injectMembers(object);
  }

}
