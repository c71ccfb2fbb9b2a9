/*
 * Dagger 1 binding that builds InvitesController instances. attach resolves bindings for the four
 * constructor arguments and a members binding for BaseController. get calls the constructor with
 * those values and then injects the BaseController members. getDependencies reports both groups to
 * the graph. attach must run before get or injectMembers, because every binding field is null
 * until it does.
 */
package com.brirelor.android.controllers;

import android.content.SharedPreferences;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.brirelor.android.util.SmsInviteHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InvitesController$$InjectAdapter extends Binding<InvitesController> implements MembersInjector<InvitesController>, Provider<InvitesController> {
  private Binding<SpiceManager> spiceManager;
  private Binding<Bus> bus;
  private Binding<SharedPreferences> prefs;
  private Binding<SmsInviteHelper> smsInviteHelper;
  private Binding<BaseController> supertype;

  public InvitesController$$InjectAdapter() {
    // The first key is used to provide instances and the members/ key is used for member
    // injection; true marks the binding as a singleton, which matches @Singleton on
    // InvitesController.
    super("com.brirelor.android.controllers.InvitesController", "members/com.brirelor.android.controllers.InvitesController", true, InvitesController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. The order of these lookups does not affect
    // construction, which follows the argument order in get.
    spiceManager = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", InvitesController.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", InvitesController.class, getClass().getClassLoader());
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", InvitesController.class, getClass().getClassLoader());
    smsInviteHelper = (Binding<SmsInviteHelper>) linker.requestBinding("com.brirelor.android.util.SmsInviteHelper", InvitesController.class, getClass().getClassLoader());
    // The members/ key asks for BaseController's fields and methods to be injected into the
    // existing instance, not for a new BaseController to be provided.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.brirelor.android.controllers.BaseController", InvitesController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public InvitesController get() {
    // The argument order must match the InvitesController constructor: SpiceManager, Bus,
    // SharedPreferences, SmsInviteHelper.
    InvitesController result = new InvitesController(spiceManager.get(), bus.get(), prefs.get(), smsInviteHelper.get());
    // Member injection happens after the constructor returns, so the constructor cannot use
    // BaseController's injected members.
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to assemble the dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go in getBindings and the superclass members binding goes in
    // injectMembersBindings, matching how get and injectMembers use them.
    getBindings.add(spiceManager);
    getBindings.add(bus);
    getBindings.add(prefs);
    getBindings.add(smsInviteHelper);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to inject members to an instance that this
   * binding represents.
   */
  @Override
  public void injectMembers(InvitesController object) {
    // InvitesController declares no injected fields of its own, so member injection consists only
    // of the BaseController part.
    supertype.injectMembers(object);
  }

}
