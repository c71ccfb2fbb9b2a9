/*
 * Dagger binding for CommunityFragment. attach resolves the controller binding and
 * BaseListFragment's members binding. injectMembers then sets the controller field and injects the
 * base-class members, and get pairs that with the no-argument constructor. Both bindings are
 * declared as members-injection dependencies so they are linked before use.
 */
package com.brirelor.android.ui;

import com.brirelor.android.controllers.CommunityController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CommunityFragment$$InjectAdapter extends Binding<CommunityFragment> implements Provider<CommunityFragment>, MembersInjector<CommunityFragment> {
  private Binding<CommunityController> controllerBinding;
  private Binding<BaseListFragment> baseListFragmentBinding;

  public CommunityFragment$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get returns a new fragment.
    super("com.brirelor.android.ui.CommunityFragment", "members/com.brirelor.android.ui.CommunityFragment", false, CommunityFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    controllerBinding = (Binding<CommunityController>) linker.requestBinding("com.brirelor.android.controllers.CommunityController", CommunityFragment.class, getClass().getClassLoader());
    baseListFragmentBinding = (Binding<BaseListFragment>) linker.requestBinding("members/com.brirelor.android.ui.BaseListFragment", CommunityFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controllerBinding);
    injectMembersBindings.add(baseListFragmentBinding);
  }

  @Override
  public CommunityFragment get() {
    CommunityFragment result = new CommunityFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CommunityFragment object) {
    // attach must have run first, since both bindings start as null.
    object.controller = controllerBinding.get();
    baseListFragmentBinding.injectMembers(object);
  }
}
