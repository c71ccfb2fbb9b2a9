/*
 * Supplies BaseListFragment instances and injects their bus and analytics fields for Dagger 1.
 * attach resolves both bindings plus LoadingListFragment's members binding, and getDependencies
 * reports all three. get builds a fragment with the no-argument constructor. injectMembers sets
 * the two fields and then delegates inherited fields to the supertype.
 */
package com.brirelor.android.ui;

import com.squareup.otto.Bus;
import com.brirelor.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseListFragment$$InjectAdapter extends Binding<BaseListFragment> implements MembersInjector<BaseListFragment>, Provider<BaseListFragment> {
  private Binding<Bus> bus;
  private Binding<Analytics> analytics;
  private Binding<LoadingListFragment> supertype;

  public BaseListFragment$$InjectAdapter() {
    super("com.brirelor.android.ui.BaseListFragment", "members/com.brirelor.android.ui.BaseListFragment", false, BaseListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseListFragment.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", BaseListFragment.class, getClass().getClassLoader());
    // The trailing flags request a members-only binding that need not have injections of its own,
    // so linking still works for a superclass without injected fields.
    supertype = (Binding<LoadingListFragment>) linker.requestBinding("members/com.brirelor.android.ui.LoadingListFragment", BaseListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BaseListFragment get() {
    BaseListFragment result = new BaseListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseListFragment object) {
    object.bus = bus.get();
    object.analytics = analytics.get();
    supertype.injectMembers(object);
  }

}
