/*
 * Fetches a UserFull for the given user id, sent as an IdRequest, with no post-processing in this
 * class.
 */
package com.brirelor.android.network.api.profile;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.profile.UserFull;
import com.brirelor.android.model.requests.IdRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetUserProfileCommand extends BrirelorCommand<UserFull> {

    private final int userId;

    public GetUserProfileCommand(int userId) {
        super(UserFull.class);
        this.userId = userId;
    }

    @Override
    protected BrirelorResponse<UserFull> fetchResponse() {
        return getService().getUserFull(new IdRequest(userId));
    }
}
