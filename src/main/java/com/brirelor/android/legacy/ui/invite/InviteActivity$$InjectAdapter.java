/*
 * Dagger binding that fills the injected fields of an InviteActivity instance created elsewhere.
 * The linker calls attach first, which resolves one binding for each dependency plus the
 * superclass members binding. getDependencies then reports those bindings for graph checking.
 * injectMembers copies each resolved value into the activity and hands the object to the
 * superclass binding.
 */
package com.brirelor.android.legacy.ui.invite;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.legacy.APIActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding&lt;InviteActivity&gt;} implementation which injects the
 * annotated fields in InviteActivity.
 */
public final class InviteActivity$$InjectAdapter extends Binding<InviteActivity>
    implements MembersInjector<InviteActivity>  {
  private Binding<ProfileController> controller;
  private Binding<Bus> bus;
  private Binding<SpiceManager> spice;
  private Binding<Analytics> analytics;
  private Binding<APIActivity> supertype;

  /**
   * The provide key is null and only a members key is given, so this binding injects into an
   * existing instance and never constructs one. The false argument marks it as not a singleton.
   */
  public InviteActivity$$InjectAdapter() {
    super(null, "members/com.brirelor.android.legacy.ui.invite.InviteActivity", false, InviteActivity.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    controller = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", InviteActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", InviteActivity.class, getClass().getClassLoader());
    spice = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", InviteActivity.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", InviteActivity.class, getClass().getClassLoader());
    // Requests the members binding of APIActivity, so the fields that superclass declares as
    // injected are filled as well.
    supertype = (Binding<APIActivity>) linker.requestBinding("members/com.brirelor.android.legacy.APIActivity", InviteActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is registered as a members dependency and none goes into getBindings, because
    // no constructor is invoked.
    injectMembersBindings.add(controller);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(spice);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(InviteActivity object) {
    // The binding fields are only set by attach, so injectMembers must run after linking. The
    // superclass members are injected last.
    object.controller = controller.get();
    object.bus = bus.get();
    object.spice = spice.get();
    object.analytics = analytics.get();
    supertype.injectMembers(object);
  }

}
