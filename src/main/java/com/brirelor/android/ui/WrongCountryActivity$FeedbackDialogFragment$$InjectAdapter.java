package com.brirelor.android.ui;

import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of {@code com.brirelor.android.ui.WrongCountryActivity.FeedbackDialogFragment}
 * and its members.
 */
public final class WrongCountryActivity$FeedbackDialogFragment$$InjectAdapter extends Binding<WrongCountryActivity.FeedbackDialogFragment>
      implements Provider<WrongCountryActivity.FeedbackDialogFragment>, MembersInjector<WrongCountryActivity.FeedbackDialogFragment> {
    /**
     * Both stay null until attach() links them.
     */
    private Binding<Preferences> prefsBinding;
    private Binding<Analytics> analyticsBinding;

  public WrongCountryActivity$FeedbackDialogFragment$$InjectAdapter() {
    // NOT_SINGLETON, so each get() returns a new dialog fragment.
    super("com.brirelor.android.ui.WrongCountryActivity$FeedbackDialogFragment", "members/com.brirelor.android.ui.WrongCountryActivity$FeedbackDialogFragment", NOT_SINGLETON, WrongCountryActivity.FeedbackDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    prefsBinding = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", WrongCountryActivity.FeedbackDialogFragment.class, getClass().getClassLoader());
    analyticsBinding = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", WrongCountryActivity.FeedbackDialogFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather all dependencies again.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // No superclass members binding is listed, so only these two fields are injected.
    injectMembersBindings.add(prefsBinding);
    injectMembersBindings.add(analyticsBinding);
  }

  /**
   * Used internally to obtain an instance according to the binding's dependencies.
   */
  @Override
  public WrongCountryActivity.FeedbackDialogFragment get() {
    // The constructor already injects through BrirelorApp, so injectMembers then assigns prefs and
    // analytics a second time.
    WrongCountryActivity.FeedbackDialogFragment result = new WrongCountryActivity.FeedbackDialogFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject the fields of the provided object.
   */
  @Override
  public void injectMembers(WrongCountryActivity.FeedbackDialogFragment object) {
    object.prefs = prefsBinding.get();
    object.analytics = analyticsBinding.get();
  }

}
