package com.brirelor.android.util;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.brirelor.android.legacy.api.invite.local.Contact;

/** Reads the phone's contacts: one row per phone number, sorted by name. */
public final class ContactsHelper {
    private static final String[] PROJECTION = {
            Phone.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_URI, Phone.PHOTO_THUMBNAIL_URI
    };

    private ContactsHelper() {}

    public static CursorLoader createLoader(Context context) {
        return new CursorLoader(context, Phone.CONTENT_URI, PROJECTION, null, null,
                Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
    }

    /** The contact of the cursor's current row, which must come from createLoader's query. */
    public static Contact readContact(Cursor cursor) {
        return new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
    }

    public static Contact fromCursor(Cursor cursor) {
        return readContact(cursor);
    }
}
