/*
 * Asks the service to ban a user with a ban type, period and message flag, and expects no payload,
 * hence the Void result class.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.BlockUserRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class BlockUserCommand extends BrirelorCommand<Void> {

    /**
     * Built once in the constructor, so every call of fetchResponse sends the same request.
     */
    private BlockUserRequest request;

    public BlockUserCommand(int userId, BlockUserRequest.BanType type, BlockUserRequest.BanPeriod period, boolean message) {
        super(Void.class);
        request = new BlockUserRequest(userId, type, period, message);
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().banUser(request);
    }
}
