/*
 * Dagger binding that builds InviteRequestActivity and fills its Preferences field. attach must
 * run first: it asks the Linker for the Preferences binding and for the members binding of
 * BasePushActivity. getDependencies reports both as member-injection needs. injectMembers sets
 * prefs and then hands the object to the supertype binding, so fields declared higher in the class
 * hierarchy are filled as well.
 */
package com.brirelor.android.ui.push;

import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InviteRequestActivity$$InjectAdapter extends Binding<InviteRequestActivity> implements Provider<InviteRequestActivity>, MembersInjector<InviteRequestActivity> {
  private Binding<Preferences> prefs;
  private Binding<BasePushActivity> supertype;

  public InviteRequestActivity$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get() builds a new
    // activity.
    super("com.brirelor.android.ui.push.InviteRequestActivity", "members/com.brirelor.android.ui.push.InviteRequestActivity", false, InviteRequestActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    prefs = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", InviteRequestActivity.class, getClass().getClassLoader());
    // With mustHaveInjections false, BasePushActivity may declare no injected fields at all and
    // linking still succeeds.
    supertype = (Binding<BasePushActivity>) linker.requestBinding("members/com.brirelor.android.ui.push.BasePushActivity", InviteRequestActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public InviteRequestActivity get() {
    InviteRequestActivity result = new InviteRequestActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InviteRequestActivity object) {
    object.prefs = prefs.get();
    supertype.injectMembers(object);
  }

}
