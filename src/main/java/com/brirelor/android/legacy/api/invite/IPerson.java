/*
 * Read-only view of a person: id, name, photo URI and local flag.
 */
package com.brirelor.android.legacy.api.invite;

public interface IPerson {

    String getId();
    String getName();
    String getPhotoUri();
    boolean isLocal();

}
