/*
 * A Lombok @Value holder for a contact stored on the device, seen by IPerson callers as local and
 * identified by its phone number.
 */
package com.brirelor.android.legacy.api.invite.local;

import com.brirelor.android.legacy.api.invite.IPerson;

import lombok.Value;

@Value
public class Contact implements IPerson {
    private String phone;
    private String name;
    private String photoUri;
    private String thumbnailUri;

    public Contact(String phone, String name, String photoUri, String thumbnailUri) {
        this.phone = phone;
        this.name = name;
        this.photoUri = photoUri;
        this.thumbnailUri = thumbnailUri;
    }

    /**
     * Two contacts with the same number therefore share one id.
     */
    @Override public String getId() {
        return phone;
    }

    @Override
    public boolean isLocal() {
        return true;
    }
}
