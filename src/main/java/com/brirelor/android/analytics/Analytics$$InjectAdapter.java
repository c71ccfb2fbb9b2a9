/*
 * Lets Dagger build and fill Analytics objects. attach must run before the other methods, because
 * it resolves both EasyTracker bindings that they read. get calls the constructor with one
 * tracker, then injectMembers writes the second into the tracker field, so a built instance has
 * that field set twice. getDependencies reports the constructor binding as a get dependency and
 * the field binding as a members dependency.
 */
package com.brirelor.android.analytics;

import com.google.analytics.tracking.android.EasyTracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link Analytics}: constructor injection plus field injection of the tracker.
 */
public final class Analytics$$InjectAdapter extends Binding<Analytics> implements MembersInjector<Analytics>, Provider<Analytics> {
  private Binding<EasyTracker> ctorTrackerBinding;
  private Binding<EasyTracker> trackerBinding;

  public Analytics$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key; the true
    // flag marks the binding as singleton, matching @Singleton on Analytics.
    super("com.brirelor.android.analytics.Analytics", "members/com.brirelor.android.analytics.Analytics", true, Analytics.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    ctorTrackerBinding = (Binding<EasyTracker>) linker.requestBinding("com.google.analytics.tracking.android.EasyTracker", Analytics.class, getClass().getClassLoader());
    trackerBinding = (Binding<EasyTracker>) linker.requestBinding("com.google.analytics.tracking.android.EasyTracker", Analytics.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(ctorTrackerBinding);
    injectMembersBindings.add(trackerBinding);
  }

  @Override
  public Analytics get() {
    Analytics result = new Analytics(ctorTrackerBinding.get());
    // Field injection runs after construction, so the tracker field ends up holding the field
    // binding's value, not the constructor argument.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(Analytics object) {
    object.tracker = trackerBinding.get();
  }
}
