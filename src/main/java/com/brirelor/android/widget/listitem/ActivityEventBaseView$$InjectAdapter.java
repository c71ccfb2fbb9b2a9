/*
 * Dagger members-injection binding for ActivityEventBaseView. attach resolves the
 * ActivityController binding through the linker, getDependencies reports it as a members
 * dependency, and injectMembers copies its instance into the view's controller field. attach must
 * run before injectMembers, which reads the resolved binding.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.controllers.ActivityController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ActivityEventBaseView$$InjectAdapter extends Binding<ActivityEventBaseView> implements MembersInjector<ActivityEventBaseView> {
  private Binding<ActivityController> controller;

  public ActivityEventBaseView$$InjectAdapter() {
    // The null provide key and the members/ key make this a field-injection binding rather than a
    // provider of new instances.
    super(null, "members/com.brirelor.android.widget.listitem.ActivityEventBaseView", NOT_SINGLETON, ActivityEventBaseView.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<ActivityController>) linker.requestBinding("com.brirelor.android.controllers.ActivityController", ActivityEventBaseView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
  }

  @Override
  public void injectMembers(ActivityEventBaseView object) {
    object.controller = controller.get();
  }

}
