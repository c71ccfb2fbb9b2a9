/*
 * Deletes the comment with the given id by wrapping it in an IdRequest; the Void result class
 * means no payload is expected back.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.IdRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class CommentDeleteCommand extends BrirelorCommand<Void> {

    private final int commentId;

    public CommentDeleteCommand(int commentId) {
        super(Void.class);
        this.commentId = commentId;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().deleteComment(new IdRequest(commentId));
    }
}
