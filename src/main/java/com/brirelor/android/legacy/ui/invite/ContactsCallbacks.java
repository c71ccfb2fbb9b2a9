/*
 * Loader callbacks for the device contacts, which form the queue when the user has no Facebook
 * profile. The cursor rows become Contact objects, and the full list goes to the controller.
 * Numbers the user already invited or rejected are then removed, and the rest is handed to
 * prepareQueue. A read failure hides the queue views and shows a toast instead.
 */
package com.brirelor.android.legacy.ui.invite;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.splunk.mint.Mint;
import com.brirelor.android.R;
import com.brirelor.android.legacy.api.invite.local.Contact;
import com.brirelor.android.util.ContactsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Raw LoaderCallbacks, so onLoadFinished casts the loader and data back to their cursor types.
 */
class ContactsCallbacks implements LoaderManager.LoaderCallbacks {

	final InvitePersonActivity activity;

	ContactsCallbacks(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleContacts(
			(Loader<Cursor>)loader,
			(Cursor)data
		);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		activity.setLoading(true);
		return ContactsHelper.createLoader(activity);
	}

	/**
	 * Clears the loading state first, so the progress views go away even when reading the cursor
	 * fails.
	 */
	public void handleContacts(Loader<Cursor> loader, Cursor cursor) {
		activity.setLoading(false);
		activity.finishLoading();
		activity.hideProgress();
		// Keyed by phone number, so a contact that repeats a number replaces the earlier value but
		// keeps its place: A(555), B(777), C(555) gives two entries, 555→C then 777→B.
		LinkedHashMap contactsByPhone = new LinkedHashMap();

		try {
			if (cursor.moveToFirst()) {
				do {
					Contact contact = ContactsHelper.readContact(cursor);
					contactsByPhone.put(
						contact.getPhone(),
						contact
					);
				} while (cursor.moveToNext());
			}
			// All contacts are stored before the already handled ones are filtered out
			activity.controller.setContacts(
				new ArrayList(
					contactsByPhone.values()
				)
			);
			// invitedNumbers and rejectedNumbers are the sets read from preferences in onResume,
			// so they must be loaded before a load finishes.
			Iterator invitedIterator = activity.invitedNumbers.iterator();
			do {
				if (!invitedIterator.hasNext()) {
					break;
				}
				String phone = (String) invitedIterator.next();
				contactsByPhone.remove(phone);
			} while (true);

			Iterator rejectedIterator = activity.rejectedNumbers.iterator();
			while ( rejectedIterator.hasNext() ) {
				String phone = (String) rejectedIterator.next();
				contactsByPhone.remove(phone);
			}
			Log.i( InvitePersonActivity.LOG_TAG, "Already handled phone numbers: invited - " + activity.invitedNumbers.size() + ", rejected - " + activity.rejectedNumbers.size() );
			Log.i( InvitePersonActivity.LOG_TAG, (new StringBuilder()).append("Phone numbers for invite: ").append(contactsByPhone.size()).toString() );
			// Only the contacts left after both filters reach the queue, in the order they were
			// first inserted.
			activity.prepareQueue(contactsByPhone.values());
		} catch (Exception ex) {
			// Any exception while reading or filtering hides the queue views, shows a toast and is
			// reported through Mint.
			activity.getTutorialPicture(View.INVISIBLE);
			Toast.makeText(
				activity,
				R.string.loading_contact_error,
				Toast.LENGTH_LONG
			).show();
			Mint.logException(ex);
		} finally {
			// The loader owns the cursor, so it is only rewound here, and a failure to rewind is ignored.
			try {
				// Position -1 is before the first row, so the next reader of this cursor starts
				// from the top.
				cursor.moveToPosition(-1);
			} catch (Exception exception1) {
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Only resets the loading state; the queue built earlier stays as it is.
		activity.setLoading(false);
		activity.hideProgress();
	}
}
