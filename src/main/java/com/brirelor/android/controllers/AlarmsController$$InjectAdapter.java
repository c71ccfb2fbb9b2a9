/*
 * Supplies AlarmsController instances to Dagger's object graph. attach must run first: it asks the
 * Linker for one binding per constructor dependency, six in all, plus the members binding of
 * BaseController, each keyed by a fully qualified type name. get builds the controller from those
 * bindings' current values, then injectMembers forwards to the BaseController members binding.
 * getDependencies reports the same seven bindings so the graph can link and check them.
 */
package com.brirelor.android.controllers;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.util.AlarmsHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AlarmsController$$InjectAdapter extends Binding<AlarmsController> implements Provider<AlarmsController>, MembersInjector<AlarmsController> {
  private Binding<SpiceManager> spiceManager;
  private Binding<Bus> bus;
  private Binding<SharedPreferences> preferences;
  private Binding<Gson> gson;
  private Binding<AlarmsHelper> helper;
  private Binding<Preferences> settings;
  /**
   * Members-injection binding for the superclass, used only by injectMembers; it stays null until
   * attach has run.
   */
  private Binding<BaseController> supertype;

  public AlarmsController$$InjectAdapter() {
    // The first key is for providing instances and the second for member injection; true marks the
    // binding as a singleton, so the graph keeps one controller.
    super("com.brirelor.android.controllers.AlarmsController", "members/com.brirelor.android.controllers.AlarmsController", true, AlarmsController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    spiceManager = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", AlarmsController.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AlarmsController.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", AlarmsController.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AlarmsController.class, getClass().getClassLoader());
    helper = (Binding<AlarmsHelper>) linker.requestBinding("com.brirelor.android.util.AlarmsHelper", AlarmsController.class, getClass().getClassLoader());
    settings = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", AlarmsController.class, getClass().getClassLoader());
    // The "members/" key asks for member injection rather than construction; with false,
    // BaseController is not required to declare injected members.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.brirelor.android.controllers.BaseController", AlarmsController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
    injectMembersBindings.add(spiceManager);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(helper);
    injectMembersBindings.add(settings);
    injectFieldsBindings.add(supertype);
  }

  @Override
  public AlarmsController get() {
    // The argument order must match the AlarmsController constructor: spice manager, bus, shared
    // preferences, Gson, helper, settings.
    AlarmsController result = new AlarmsController(spiceManager.get(), bus.get(), preferences.get(), gson.get(), helper.get(), settings.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmsController object) {
    supertype.injectMembers(object);
  }

}
