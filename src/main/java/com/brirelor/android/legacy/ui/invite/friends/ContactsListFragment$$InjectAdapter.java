/*
 * Dagger binding that both creates and injects ContactsListFragment. get builds the fragment with
 * its no-arg constructor and runs injectMembers on it. injectMembers fills prefs, controller and
 * spice from their bindings, then applies BaseListFragment's members binding. attach must have
 * linked all four bindings before get or injectMembers is called; getDependencies lists them for
 * the linker.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import com.octo.android.robospice.SpiceManager;
import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.InvitesController;
import com.brirelor.android.ui.BaseListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactsListFragment$$InjectAdapter extends Binding<ContactsListFragment> implements Provider<ContactsListFragment>, MembersInjector<ContactsListFragment> {
  private Binding<GlobalPreferences> prefs;
  private Binding<InvitesController> controller;
  private Binding<SpiceManager> spice;
  private Binding<BaseListFragment> supertype;

  public ContactsListFragment$$InjectAdapter() {
    // Because the provide key is non-null, the fragment can also be obtained through this
    // Provider. The false flag means it is not a singleton, so each get builds a new fragment.
    super("com.brirelor.android.legacy.ui.invite.friends.ContactsListFragment", "members/com.brirelor.android.legacy.ui.invite.friends.ContactsListFragment", false, ContactsListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    prefs = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", ContactsListFragment.class, getClass().getClassLoader());
    controller = (Binding<InvitesController>) linker.requestBinding("com.brirelor.android.controllers.InvitesController", ContactsListFragment.class, getClass().getClassLoader());
    spice = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", ContactsListFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseListFragment's field injector, not for a BaseListFragment
    // instance.
    supertype = (Binding<BaseListFragment>) linker.requestBinding("members/com.brirelor.android.ui.BaseListFragment", ContactsListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(controller);
    injectMembersBindings.add(spice);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ContactsListFragment get() {
    ContactsListFragment result = new ContactsListFragment();
    // Injection runs before return, so a caller never receives a fragment with null injected
    // fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContactsListFragment object) {
    object.prefs = prefs.get();
    object.controller = controller.get();
    object.spice = spice.get();
    // This class's own fields are set before the superclass's injected members.
    supertype.injectMembers(object);
  }

}
