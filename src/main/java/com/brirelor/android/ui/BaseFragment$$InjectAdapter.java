/*
 * Injects BaseFragment's bus and analytics fields through Dagger's runtime linker. attach()
 * resolves both bindings by key, getDependencies() lists them as members-injection dependencies,
 * and get() builds a new fragment with the no-argument constructor and injects it. attach() must
 * have run first.
 */
package com.brirelor.android.ui;

import com.squareup.otto.Bus;
import com.brirelor.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements Provider<BaseFragment>, MembersInjector<BaseFragment> {
  private Binding<Bus> busBinding;
  private Binding<Analytics> analyticsBinding;

  public BaseFragment$$InjectAdapter() {
    // false marks it as not a singleton, so each get() yields a separate fragment.
    super("com.brirelor.android.ui.BaseFragment", "members/com.brirelor.android.ui.BaseFragment", false, BaseFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseFragment.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", BaseFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(analyticsBinding);
  }

  @Override
  public BaseFragment get() {
    BaseFragment result = new BaseFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseFragment object) {
    // The linked bindings decide whether these instances are shared or fresh.
    object.bus = busBinding.get();
    object.analytics = analyticsBinding.get();
  }
}
