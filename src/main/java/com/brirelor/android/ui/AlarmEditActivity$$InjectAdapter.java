/*
 * Supplies AlarmEditActivity instances to Dagger and injects their fields. attach resolves
 * bindings for AlarmsController, GlobalPreferences and the members of BaseActivity, and
 * getDependencies reports all three to the graph. injectMembers sets the two own fields from their
 * bindings, then hands the inherited fields to the BaseActivity binding. attach must run first,
 * because every binding field is null until it does.
 */
package com.brirelor.android.ui;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.AlarmsController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection to members of {@link com.brirelor.android.ui.AlarmEditActivity}.
 *
 */
public final class AlarmEditActivity$$InjectAdapter extends Binding<AlarmEditActivity>
    implements MembersInjector<AlarmEditActivity>, Provider<AlarmEditActivity> {

  private Binding<AlarmsController> controllerBinding;
  private Binding<GlobalPreferences> globalPrefsBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public AlarmEditActivity$$InjectAdapter() {
    // The first key provides instances and the "members/" key injects into existing ones;
    // NOT_SINGLETON means each get call builds a new activity.
    super("com.brirelor.android.ui.AlarmEditActivity", "members/com.brirelor.android.ui.AlarmEditActivity", NOT_SINGLETON, AlarmEditActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    controllerBinding = (Binding<AlarmsController>) linker.requestBinding("com.brirelor.android.controllers.AlarmsController", AlarmEditActivity.class, getClass().getClassLoader());
    globalPrefsBinding = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", AlarmEditActivity.class, getClass().getClassLoader());
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.brirelor.android.ui.BaseActivity", AlarmEditActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
    // All three bindings go into the field set and none into the members set.
    injectFieldsBindings.add(controllerBinding);
    injectFieldsBindings.add(globalPrefsBinding);
    injectFieldsBindings.add(baseActivityBinding);
  }

  @Override
  public AlarmEditActivity get() {
    // get builds the activity with its no-argument constructor and then injects it.
    AlarmEditActivity result = new AlarmEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmEditActivity object) {
    object.controller = controllerBinding.get();
    object.globalPrefs = globalPrefsBinding.get();
    // Inherited fields are filled last, after this class's own fields.
    baseActivityBinding.injectMembers(object);
  }

}
