/*
 * Lets Dagger create and field-inject SplashTakeSelfieActivity. attach resolves the Preferences
 * binding and the BaseSplashActivity members binding, and getDependencies reports both as
 * members-injection dependencies. injectMembers sets prefs and then delegates inherited fields, so
 * attach must have run before either get or injectMembers.
 */
package com.brirelor.android.ui.splash;

import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing a type that can have members injected in to it.
 */
public final class SplashTakeSelfieActivity$$InjectAdapter extends Binding<SplashTakeSelfieActivity> implements MembersInjector<SplashTakeSelfieActivity>, Provider<SplashTakeSelfieActivity> {
  private Binding<Preferences> prefs;
  private Binding<BaseSplashActivity> supertype;

  public SplashTakeSelfieActivity$$InjectAdapter() {
    // The provide and members keys both name the activity; false makes each get return a new,
    // unscoped instance.
    super("com.brirelor.android.ui.splash.SplashTakeSelfieActivity", "members/com.brirelor.android.ui.splash.SplashTakeSelfieActivity", false, SplashTakeSelfieActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    prefs = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", SplashTakeSelfieActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection, and mustHaveInjections false lets the
    // superclass declare none.
    supertype = (Binding<BaseSplashActivity>) linker.requestBinding("members/com.brirelor.android.ui.splash.BaseSplashActivity", SplashTakeSelfieActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashTakeSelfieActivity get() {
    SplashTakeSelfieActivity result = new SplashTakeSelfieActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashTakeSelfieActivity object) {
    object.prefs = prefs.get();
    supertype.injectMembers(object);
  }

}
