/*
 * Fragment that lists the controller's contacts through ContactsAdapter and narrows them by name
 * through FilterableList. invitedPhones is loaded from GlobalPreferences in onActivityCreated and
 * is the same set the adapter reads and adds to when an invite is tapped. onResume merges the
 * stored entries back into it and onPause writes it back. The controller is given the SpiceManager
 * on resume and released on pause.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.SpiceManager;
import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.InvitesController;
import com.brirelor.android.legacy.api.invite.local.Contact;
import com.brirelor.android.ui.BaseListFragment;
import com.brirelor.android.util.Collections;
import com.brirelor.android.util.Predicate;

import java.util.Collection;
import java.util.Set;

import javax.inject.Inject;

public class ContactsListFragment extends BaseListFragment implements FilterableList {

    @Inject GlobalPreferences prefs;
    @Inject InvitesController controller;
    @Inject SpiceManager spice;

    private ContactsAdapter adapter;
    private Set<String> invitedPhones;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130968628, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This one set instance goes to the adapter, so invites tapped in the list land here and
        // are saved on pause.
        invitedPhones = prefs.getInvitedLocalContacts();
        adapter = new ContactsAdapter(getActivity(), invitedPhones);
        adapter.setItems(controller.getContacts());

        setListAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityCreated, so invitedPhones is non-null here.
        controller.onResume(getActivity(), spice);
        // restore invited contacts stored in prefs
        invitedPhones.addAll(prefs.getInvitedLocalContacts());
    }

    @Override
    public void onPause() {
        // store current invited contacts in prefs
        prefs.setInvitedLocalContacts(invitedPhones);
        controller.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the list drop its rows once the view is destroyed.
        setListAdapter(null);
        super.onDestroyView();
    }

    /**
     * Filtering starts from the controller's full contact list each time, so a shorter query
     * widens the results again. The match is a case-insensitive substring: "ann" matches "Joanne",
     * and an empty query keeps every contact.
     */
    @Override
    public void filter(final String query) {
        Collection<Contact> contacts = Collections.filter(controller.getContacts(),
                new Predicate<Contact>() {
            @Override
            public boolean test(Contact contact) {
                return contact.getName().toLowerCase().contains(query.toLowerCase());
            }
        });

        adapter.setItems(contacts);
    }
}
