/*
 * Supplies BaseInfoInputActivity instances and fills their injected members for the Dagger 1
 * object graph. attach asks the Linker for the ProfileController binding and for BaseActivity's
 * members binding, and getDependencies reports both so the graph can be checked. get builds an
 * activity with the no-argument constructor and passes it to injectMembers. injectMembers sets
 * controller and then lets the supertype binding fill the fields declared in BaseActivity.
 */
package com.brirelor.android.ui;

import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseInfoInputActivity$$InjectAdapter extends Binding<BaseInfoInputActivity> implements MembersInjector<BaseInfoInputActivity>, Provider<BaseInfoInputActivity> {
  private Binding<ProfileController> controller;
  private Binding<BaseActivity> supertype;

  public BaseInfoInputActivity$$InjectAdapter() {
    // Both a provider key and a members key are given, and the binding is not a singleton, so each
    // get call yields a new activity.
    super("com.brirelor.android.ui.BaseInfoInputActivity", "members/com.brirelor.android.ui.BaseInfoInputActivity", false, BaseInfoInputActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", BaseInfoInputActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.brirelor.android.ui.BaseActivity", BaseInfoInputActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BaseInfoInputActivity get() {
    BaseInfoInputActivity result = new BaseInfoInputActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseInfoInputActivity object) {
    object.controller = controller.get();
    supertype.injectMembers(object);
  }

}
