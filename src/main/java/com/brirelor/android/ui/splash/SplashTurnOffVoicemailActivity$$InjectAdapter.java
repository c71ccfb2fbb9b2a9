/*
 * Lets Dagger create and field-inject SplashTurnOffVoicemailActivity. attach resolves bindings for
 * GlobalPreferences, Preferences and the BaseSplashActivity members, and getDependencies reports
 * all three so the graph can be validated. get builds the activity with its no-argument
 * constructor and injects it. injectMembers fills globalPrefs and prefs before delegating
 * inherited fields to the supertype binding. Every binding field is null until attach runs, so it
 * must come first.
 */
package com.brirelor.android.ui.splash;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing a type that can have members injected in to it.
 */
public final class SplashTurnOffVoicemailActivity$$InjectAdapter extends Binding<SplashTurnOffVoicemailActivity> implements MembersInjector<SplashTurnOffVoicemailActivity>, Provider<SplashTurnOffVoicemailActivity> {
  private Binding<GlobalPreferences> globalPrefs;
  private Binding<Preferences> prefs;
  private Binding<BaseSplashActivity> supertype;

  public SplashTurnOffVoicemailActivity$$InjectAdapter() {
    // The provide key and the members/ key both name the activity, and false means the binding is
    // not a singleton.
    super("com.brirelor.android.ui.splash.SplashTurnOffVoicemailActivity", "members/com.brirelor.android.ui.splash.SplashTurnOffVoicemailActivity", false, SplashTurnOffVoicemailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    globalPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", SplashTurnOffVoicemailActivity.class, getClass().getClassLoader());
    prefs = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", SplashTurnOffVoicemailActivity.class, getClass().getClassLoader());
    // mustHaveInjections is false, so linking succeeds even if BaseSplashActivity has no injected
    // fields.
    supertype = (Binding<BaseSplashActivity>) linker.requestBinding("members/com.brirelor.android.ui.splash.BaseSplashActivity", SplashTurnOffVoicemailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(globalPrefs);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashTurnOffVoicemailActivity get() {
    SplashTurnOffVoicemailActivity result = new SplashTurnOffVoicemailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashTurnOffVoicemailActivity object) {
    object.globalPrefs = globalPrefs.get();
    object.prefs = prefs.get();
    // Own fields first, then inherited ones; skipping the supertype call would leave fields of the
    // base class unset.
    supertype.injectMembers(object);
  }

}
