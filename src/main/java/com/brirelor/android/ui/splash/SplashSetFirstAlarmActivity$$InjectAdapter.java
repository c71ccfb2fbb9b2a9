/*
 * Lets Dagger create and field-inject SplashSetFirstAlarmActivity. attach resolves bindings for
 * ProfileController, GlobalPreferences and the BaseSplashActivity members. getDependencies lists
 * all three as members-injection dependencies for graph validation. injectMembers fills the two
 * own fields and then delegates inherited fields to the supertype binding. attach has to run
 * first, because every binding field stays null until it does.
 */
package com.brirelor.android.ui.splash;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing a type that can have members injected in to it.
 */
public final class SplashSetFirstAlarmActivity$$InjectAdapter extends Binding<SplashSetFirstAlarmActivity> implements MembersInjector<SplashSetFirstAlarmActivity>, Provider<SplashSetFirstAlarmActivity> {
  private Binding<ProfileController> controller;
  private Binding<GlobalPreferences> globalPrefs;
  private Binding<BaseSplashActivity> supertype;

  public SplashSetFirstAlarmActivity$$InjectAdapter() {
    // Both keys name the activity, one for providing and one for members injection; false means a
    // new instance per get rather than a singleton.
    super("com.brirelor.android.ui.splash.SplashSetFirstAlarmActivity", "members/com.brirelor.android.ui.splash.SplashSetFirstAlarmActivity", false, SplashSetFirstAlarmActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", SplashSetFirstAlarmActivity.class, getClass().getClassLoader());
    globalPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", SplashSetFirstAlarmActivity.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false, so the superclass may have no injected fields of
    // its own.
    supertype = (Binding<BaseSplashActivity>) linker.requestBinding("members/com.brirelor.android.ui.splash.BaseSplashActivity", SplashSetFirstAlarmActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
    injectMembersBindings.add(globalPrefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashSetFirstAlarmActivity get() {
    SplashSetFirstAlarmActivity result = new SplashSetFirstAlarmActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashSetFirstAlarmActivity object) {
    object.controller = controller.get();
    object.globalPrefs = globalPrefs.get();
    // The subclass fields are set before the superclass ones; both steps must run for a complete
    // activity.
    supertype.injectMembers(object);
  }

}
