/*
 * Supplies AlarmView's injected fields through Dagger. attach looks up the AlarmsController and
 * Analytics bindings by type-name key, getDependencies reports them as members-injection
 * dependencies, and injectMembers copies their values into the view's package-private fields.
 * attach must run before injectMembers, or the binding fields are still null.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.AlarmsController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class responsible for injecting dependencies.
 */
public final class AlarmView$$InjectAdapter extends Binding<AlarmView> implements MembersInjector<AlarmView> {
  private Binding<AlarmsController> controller;
  private Binding<Analytics> analytics;

  public AlarmView$$InjectAdapter() {
    // There is no provide key and it is not a singleton, so this binding only fills the fields of
    // an AlarmView that already exists.
    super(null, "members/com.brirelor.android.widget.listitem.AlarmView", false, AlarmView.class);
  }

  /**
   * Used internally link bindings/provision methods.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // These key strings must match the fully qualified class names, so renaming or moving either
    // class means changing them here too.
    controller = (Binding<AlarmsController>) linker.requestBinding("com.brirelor.android.controllers.AlarmsController", AlarmView.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", AlarmView.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
    injectMembersBindings.add(analytics);
  }

  /**
   * Used internally to inject dependencies.
   */
  @Override
  public void injectMembers(AlarmView object) {
    object.controller = controller.get();
    object.analytics = analytics.get();
  }

}
