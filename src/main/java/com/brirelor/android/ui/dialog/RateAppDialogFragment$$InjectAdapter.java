/*
 * Lets Dagger create RateAppDialogFragment objects and fill their prefs, globalPrefs and analytics
 * fields. The linker first calls attach, which looks up one binding per field. getDependencies
 * then reports those three bindings as field-injection dependencies for graph checks. get builds a
 * new fragment and passes it to injectMembers, which copies each binding's current value into the
 * matching field. attach must run before get or injectMembers, because the binding fields stay
 * null until then.
 */
package com.brirelor.android.ui.dialog;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RateAppDialogFragment$$InjectAdapter extends Binding<RateAppDialogFragment>
        implements MembersInjector<RateAppDialogFragment>, Provider<RateAppDialogFragment> {
  private Binding<Preferences> prefs;
  private Binding<GlobalPreferences> globalPrefs;
  private Binding<Analytics> analytics;

  public RateAppDialogFragment$$InjectAdapter() {
    // The first key serves requests for instances and the members/ key serves field injection;
    // false makes every get() build a new fragment.
    super("com.brirelor.android.ui.dialog.RateAppDialogFragment", "members/com.brirelor.android.ui.dialog.RateAppDialogFragment", false, RateAppDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    prefs = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", RateAppDialogFragment.class, getClass().getClassLoader());
    globalPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", RateAppDialogFragment.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", RateAppDialogFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are added, because the fragment takes nothing through its constructor.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(globalPrefs);
    injectMembersBindings.add(analytics);
  }

  @Override
  public RateAppDialogFragment get() {
    RateAppDialogFragment result = new RateAppDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RateAppDialogFragment object) {
    object.prefs = prefs.get();
    object.globalPrefs = globalPrefs.get();
    object.analytics = analytics.get();
  }

}
