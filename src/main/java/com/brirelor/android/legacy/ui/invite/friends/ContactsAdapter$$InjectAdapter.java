/*
 * Dagger members-injection binding for ContactsAdapter. attach asks the Linker for the
 * InvitesController and Analytics bindings and for SimpleBindableAdapter's members binding.
 * getDependencies reports those three to the graph. injectMembers copies the resolved instances
 * into the adapter's fields and then passes the object on to the superclass binding. attach has to
 * run before injectMembers, because the binding fields stay null until then.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.InvitesController;
import com.brirelor.android.widget.adapter.SimpleBindableAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ContactsAdapter$$InjectAdapter extends Binding<ContactsAdapter> implements MembersInjector<ContactsAdapter> {
  private Binding<InvitesController> controller;
  private Binding<Analytics> analytics;
  private Binding<SimpleBindableAdapter> supertype;

  public ContactsAdapter$$InjectAdapter() {
    // The provide key is null, so this binding only injects members into an existing
    // ContactsAdapter and never constructs one itself.
    super(null, "members/com.brirelor.android.legacy.ui.invite.friends.ContactsAdapter", false, ContactsAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<InvitesController>) linker.requestBinding("com.brirelor.android.controllers.InvitesController", ContactsAdapter.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", ContactsAdapter.class, getClass().getClassLoader());
    // The "members/" prefix requests the superclass's members injector rather than a provider of a
    // SimpleBindableAdapter instance.
    supertype = (Binding<SimpleBindableAdapter>) linker.requestBinding("members/com.brirelor.android.widget.adapter.SimpleBindableAdapter", ContactsAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ContactsAdapter object) {
    object.controller = controller.get();
    object.analytics = analytics.get();
    // The superclass's injected members are filled after this class's two fields.
    supertype.injectMembers(object);
  }

}
