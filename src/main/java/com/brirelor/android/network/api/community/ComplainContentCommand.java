/*
 * Files a complaint about a piece of content, carrying its id, a ComplaintType and a free-text
 * comment, and expects no payload in return, as the Void result class shows.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.ComplainRequest;
import com.brirelor.android.model.requests.ComplainRequest.ComplaintType;
import com.brirelor.android.network.api.BrirelorCommand;

public class ComplainContentCommand extends BrirelorCommand<Void> {

    private final int contentId;
    private final ComplaintType complaintType;
    private final String comment;

    public ComplainContentCommand(int contentId, ComplaintType complaintType, String comment) {
        super(Void.class);
        this.contentId = contentId;
        this.complaintType = complaintType;
        this.comment = comment;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        // The three stored values go to ComplainRequest in the same order the constructor received
        // them.
        return getService().complain(new ComplainRequest(contentId, complaintType, comment));
    }
}
