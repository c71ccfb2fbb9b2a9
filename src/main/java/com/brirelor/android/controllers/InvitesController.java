/*
 * Singleton that keeps the invite contacts in memory and sends two reports through the
 * SpiceManager: one when invites are shown and one after an SMS invite is sent. A preferences
 * flag, set by ReportInvitesShownListener on success, stops reportInvitesShownOnce from sending
 * the shown report again. Both report methods do nothing unless checkResumed returns true.
 */
package com.brirelor.android.controllers;

import android.content.SharedPreferences;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.brirelor.android.legacy.api.invite.local.Contact;
import com.brirelor.android.network.api.invites.ReportInviteSmsSentCommand;
import com.brirelor.android.network.api.invites.ReportInvitesShownCommand;
import com.brirelor.android.util.SmsInviteHelper;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InvitesController extends BaseController {

    /**
     * Package-visible so that ReportInvitesShownListener can write the
     * was-invites-shown-report-sent flag.
     */
    final SharedPreferences prefs;
    private final SmsInviteHelper smsInviteHelper;

    private Collection<Contact> contacts;


    @Inject
    public InvitesController(SpiceManager spiceManager, Bus bus,
                             SharedPreferences sharedPreferences,
                             SmsInviteHelper smsInviteHelper){
        super(spiceManager, bus);
        this.prefs = sharedPreferences;
        this.smsInviteHelper = smsInviteHelper;
    }

    public void resetState() {
        // Removing the flag lets reportInvitesShownOnce send again; the contacts are cleared as
        // well.
        prefs.edit().remove("was-invites-shown-report-sent").apply();
        contacts = null;
    }

    public boolean hasContacts(){
        // Null means no list has been set; an empty collection still counts as having contacts.
        return contacts != null;
    }

    public Collection<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(Collection<Contact> contacts){
        this.contacts = contacts;
    }

    public void reportInvitesShownOnce(){
        // The flag is set only when the report succeeds, so a report that was skipped or did not
        // succeed is sent again on the next call.
        if (!prefs.getBoolean("was-invites-shown-report-sent", false)) {
            reportInvitesShown();
        }
    }

    public void reportInvitesShown(){
        if (checkResumed()) {
            spiceManager.execute(new ReportInvitesShownCommand(), new ReportInvitesShownListener(this, context));
        }

    }

    public void reportInviteSent(String recipient) {
        if (checkResumed()) {
            // sendInvite runs first so that its returned id can be passed to
            // ReportInviteSmsSentCommand.
            int inviteId = smsInviteHelper.sendInvite(recipient);
            spiceManager.execute(new ReportInviteSmsSentCommand(recipient, inviteId), new ReportInviteSmsSentListener(this, context));
        }
    }
}
