/*
 * Dagger members-injection binding for the greeting row: it fills the row's own analytics field,
 * then delegates to the base view's members binding for the inherited controller field. attach
 * resolves both bindings and must run before injectMembers.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ActivityEventGreetingView$$InjectAdapter extends Binding<ActivityEventGreetingView> implements MembersInjector<ActivityEventGreetingView> {
  private Binding<Analytics> analytics;
  private Binding<ActivityEventBaseView> baseViewBinding;

  public ActivityEventGreetingView$$InjectAdapter() {
    super(null, "members/com.brirelor.android.widget.listitem.ActivityEventGreetingView", NOT_SINGLETON, ActivityEventGreetingView.class);
  }

  @Override
  public void attach(Linker linker) {
    analytics = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", ActivityEventGreetingView.class, getClass().getClassLoader());
    // Requests the base class's members binding by its members/ key so the inherited @Inject
    // fields are filled through the same graph.
    baseViewBinding = (Binding<ActivityEventBaseView>) linker.requestBinding("members/com.brirelor.android.widget.listitem.ActivityEventBaseView", ActivityEventGreetingView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(baseViewBinding);
  }

  @Override
  public void injectMembers(ActivityEventGreetingView object) {
    object.analytics = analytics.get();
    // The subclass field is set first, then the base binding fills the inherited fields on the
    // same object.
    baseViewBinding.injectMembers(object);
  }

}
