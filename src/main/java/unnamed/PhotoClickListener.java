/*
 * Click handler for an own-photo chat message view whose behaviour is fixed by its action code.
 * Action 0 passes the click to the view's photo handling. Any other code cancels the first
 * attachment's subscription, if there is one, then asks the chat actions listener to remove the
 * message.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.domain.model.attachment.Attachment;
import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.presentation.ui.widget.chat.message.OwnPhotoMessageItemView;

import java.util.List;
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener;

public final class PhotoClickListener implements View.OnClickListener {

    public final int action;
    public final OwnPhotoMessageItemView photoView;

    public PhotoClickListener(OwnPhotoMessageItemView mContent, int action) {
        this.action = action;
        photoView = mContent;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                OwnPhotoMessageItemView.onPhotoClicked(photoView);
                return;
            default: {
                // The message must have at least one attachment, because get(0) on an empty list
                // throws; the subscription is cancelled before the message is removed.
                List attachments = photoView.getMessage().getAttachments();
                AttachmentSubscription subscription = ((Attachment) attachments.get(0)).getSubscription();
                if (subscription != null) {
                    subscription.cancel();
                }

                ChatActionsListener chatActionsListener = photoView.getChatActionsListener();
                if (chatActionsListener != null) {
                    // The listener is cast to ChatActionsHandler, so any other implementation
                    // throws ClassCastException here.
                    Message message = photoView.getMessage();
                    ((ChatActionsHandler) chatActionsListener).removeMessage(message);
                }
                return;
            }
        }
    }
}
