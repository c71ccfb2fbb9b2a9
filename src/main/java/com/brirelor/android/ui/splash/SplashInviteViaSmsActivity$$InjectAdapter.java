/*
 * Lets Dagger create and field-inject SplashInviteViaSmsActivity. attach resolves the
 * GlobalPreferences binding and the BaseSplashActivity members binding. getDependencies reports
 * both so the graph can be checked. injectMembers sets globalPrefs and then lets the superclass
 * binding fill inherited fields. attach must run before get or injectMembers, because both binding
 * fields are null until then.
 */
package com.brirelor.android.ui.splash;

import com.brirelor.android.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing a type that can have members injected in to it.
 */
public final class SplashInviteViaSmsActivity$$InjectAdapter extends Binding<SplashInviteViaSmsActivity> implements MembersInjector<SplashInviteViaSmsActivity>, Provider<SplashInviteViaSmsActivity> {
  private Binding<GlobalPreferences> globalPrefs;
  private Binding<BaseSplashActivity> supertype;

  public SplashInviteViaSmsActivity$$InjectAdapter() {
    // The provide key and the members/ key both name this activity; the false argument marks the
    // binding as not a singleton.
    super("com.brirelor.android.ui.splash.SplashInviteViaSmsActivity", "members/com.brirelor.android.ui.splash.SplashInviteViaSmsActivity", false, SplashInviteViaSmsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    globalPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", SplashInviteViaSmsActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass; mustHaveInjections is
    // false, so BaseSplashActivity may declare no injected fields.
    supertype = (Binding<BaseSplashActivity>) linker.requestBinding("members/com.brirelor.android.ui.splash.BaseSplashActivity", SplashInviteViaSmsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(globalPrefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashInviteViaSmsActivity get() {
    SplashInviteViaSmsActivity result = new SplashInviteViaSmsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashInviteViaSmsActivity object) {
    object.globalPrefs = globalPrefs.get();
    supertype.injectMembers(object);
  }

}
