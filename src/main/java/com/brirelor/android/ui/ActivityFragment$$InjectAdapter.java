/*
 * Supplies ActivityFragment instances to the Dagger object graph and fills their injected fields.
 * attach resolves two bindings through the Linker: the ActivityController, and the members of
 * BaseListFragment. getDependencies reports both so the graph can link them, and get and
 * injectMembers use them afterwards. attach must run before injectMembers, because both binding
 * fields stay null until it does.
 */
package com.brirelor.android.ui;

import com.brirelor.android.controllers.ActivityController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection to members of {@link com.brirelor.android.ui.ActivityFragment}.
 *
 */
public final class ActivityFragment$$InjectAdapter extends Binding<ActivityFragment>
    implements MembersInjector<ActivityFragment>, Provider<ActivityFragment> {

  private Binding<ActivityController> controllerBinding;
  private Binding<BaseListFragment> baseListFragmentBinding;

  public ActivityFragment$$InjectAdapter() {
    // The first key provides instances and the "members/" key injects into existing ones;
    // NOT_SINGLETON makes each get call build a new fragment.
    super("com.brirelor.android.ui.ActivityFragment", "members/com.brirelor.android.ui.ActivityFragment", NOT_SINGLETON, ActivityFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    controllerBinding = (Binding<ActivityController>) linker.requestBinding("com.brirelor.android.controllers.ActivityController", ActivityFragment.class, getClass().getClassLoader());
    baseListFragmentBinding = (Binding<BaseListFragment>) linker.requestBinding("members/com.brirelor.android.ui.BaseListFragment", ActivityFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
    // Both bindings go into the field set and none into the members set.
    injectFieldsBindings.add(controllerBinding);
    injectFieldsBindings.add(baseListFragmentBinding);
  }

  @Override
  public ActivityFragment get() {
    ActivityFragment result = new ActivityFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivityFragment object) {
    object.controller = controllerBinding.get();
    // Inherited injected fields are filled after this class's own field, through the superclass
    // members binding.
    baseListFragmentBinding.injectMembers(object);
  }

}
