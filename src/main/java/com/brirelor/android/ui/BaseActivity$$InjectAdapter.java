/*
 * Injects BaseActivity's six dependencies through Dagger's runtime linker. attach() resolves each
 * one by its key string, getDependencies() reports all six as members-injection dependencies, and
 * injectMembers() assigns each binding's value to the matching field. Only members injection is
 * offered and there is no get(), since BaseActivity is abstract and cannot be constructed here.
 * attach() must run before injectMembers(), or every binding field is still null.
 */
package com.brirelor.android.ui;

import com.google.analytics.tracking.android.EasyTracker;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.network.BrirelorApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {
  private Binding<Bus> busBinding;
  private Binding<EasyTracker> trackerBinding;
  private Binding<Analytics> analyticsBinding;
  private Binding<WakeModeController> wakeModeControllerBinding;
  private Binding<SpiceManager> spiceManagerBinding;
  private Binding<BrirelorApi> brirelorApiBinding;

  public BaseActivity$$InjectAdapter() {
    // The null provide key means this binding can only fill an existing instance, never create
    // one; false marks it as not a singleton.
    super(null, "members/com.brirelor.android.ui.BaseActivity", false, BaseActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseActivity.class, getClass().getClassLoader());
    trackerBinding = (Binding<EasyTracker>) linker.requestBinding("com.google.analytics.tracking.android.EasyTracker", BaseActivity.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", BaseActivity.class, getClass().getClassLoader());
    wakeModeControllerBinding = (Binding<WakeModeController>) linker.requestBinding("com.brirelor.android.controllers.WakeModeController", BaseActivity.class, getClass().getClassLoader());
    spiceManagerBinding = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", BaseActivity.class, getClass().getClassLoader());
    brirelorApiBinding = (Binding<BrirelorApi>) linker.requestBinding("com.brirelor.android.network.BrirelorApi", BaseActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(trackerBinding);
    injectMembersBindings.add(analyticsBinding);
    injectMembersBindings.add(wakeModeControllerBinding);
    injectMembersBindings.add(spiceManagerBinding);
    injectMembersBindings.add(brirelorApiBinding);
  }

  @Override
  public void injectMembers(BaseActivity object) {
    // Each value comes from the linked binding; whether an instance is shared or fresh depends on
    // that binding's own scope, not on this adapter.
    object.bus = busBinding.get();
    object.tracker = trackerBinding.get();
    object.analytics = analyticsBinding.get();
    object.wakeModeController = wakeModeControllerBinding.get();
    object.spice = spiceManagerBinding.get();
    object.api = brirelorApiBinding.get();
  }
}
