/*
 * Deletes the profile by sending the given password in a DeleteProfileRequest; no payload is
 * expected back.
 */
package com.brirelor.android.network.api.profile;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.DeleteProfileRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class DeleteProfileCommand extends BrirelorCommand<Void> {

    private final String password;

    public DeleteProfileCommand(String password) {
        super(Void.class);
        this.password = password;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().deleteProfile(new DeleteProfileRequest(password));
    }
}
