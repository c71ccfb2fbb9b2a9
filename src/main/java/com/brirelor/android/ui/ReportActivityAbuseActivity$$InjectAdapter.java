/*
 * Lets Dagger build and inject a ReportActivityAbuseActivity. attach requests an
 * ActivityController binding and BaseActivity's members binding from the linker, and
 * getDependencies lists both. get creates the activity and passes it to injectMembers. Both read
 * the bindings that attach stores, so attach has to come first.
 */
package com.brirelor.android.ui;

import com.brirelor.android.controllers.ActivityController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReportActivityAbuseActivity$$InjectAdapter extends Binding<ReportActivityAbuseActivity> implements Provider<ReportActivityAbuseActivity>, MembersInjector<ReportActivityAbuseActivity> {
  private Binding<ActivityController> controller;
  private Binding<BaseActivity> supertype;

  public ReportActivityAbuseActivity$$InjectAdapter() {
    super("com.brirelor.android.ui.ReportActivityAbuseActivity", "members/com.brirelor.android.ui.ReportActivityAbuseActivity", false, ReportActivityAbuseActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<ActivityController>) linker.requestBinding("com.brirelor.android.controllers.ActivityController", ReportActivityAbuseActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.brirelor.android.ui.BaseActivity", ReportActivityAbuseActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReportActivityAbuseActivity get() {
    ReportActivityAbuseActivity result = new ReportActivityAbuseActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReportActivityAbuseActivity object) {
    object.controller = controller.get();
    // The controller field is set first, and then BaseActivity's own binding injects the fields
    // declared in the base class. The base class's members are not repeated here.
    supertype.injectMembers(object);
  }

}
