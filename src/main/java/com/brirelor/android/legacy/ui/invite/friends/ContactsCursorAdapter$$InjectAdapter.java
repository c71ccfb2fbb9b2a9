/*
 * Dagger members-injection binding that gives ContactsCursorAdapter its InvitesController. attach
 * resolves the binding, getDependencies lists it, and injectMembers assigns it. No superclass
 * binding is requested, so injection covers only this class's field.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import com.brirelor.android.controllers.InvitesController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ContactsCursorAdapter$$InjectAdapter extends Binding<ContactsCursorAdapter> implements MembersInjector<ContactsCursorAdapter> {
  private Binding<InvitesController> controller;

  public ContactsCursorAdapter$$InjectAdapter() {
    super(null, "members/com.brirelor.android.legacy.ui.invite.friends.ContactsCursorAdapter", false, ContactsCursorAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<InvitesController>) linker.requestBinding("com.brirelor.android.controllers.InvitesController", ContactsCursorAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
  }

  @Override
  public void injectMembers(ContactsCursorAdapter object) {
    // get() depends on attach having already linked the controller binding.
    object.controller = controller.get();
  }

}
