/*
 * Creates a comment with the given text on the topic identified by topicId and returns the Comment
 * the service sends back, whose class is passed to the base constructor.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.community.Comment;
import com.brirelor.android.model.requests.CommentCreateRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class CommentCreateCommand extends BrirelorCommand<Comment> {

    private final String text;
    private final int topicId;

    public CommentCreateCommand(String text, int topicId) {
        super(Comment.class);
        this.text = text;
        this.topicId = topicId;
    }

    @Override
    protected BrirelorResponse<Comment> fetchResponse() {
        // A new request object is built on each call from the two stored fields.
        return getService().createComment(new CommentCreateRequest(text, topicId));
    }
}
