package unnamed

import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.chat.message.AudioMessageView

/**
 * The voice message control button's click, by the attachment's status (AudioMessageView.updateForStatus).
 * status selects the action. Any value not listed, including negatives, stops playback. The actions go to
 * the chat's presenter through the view's ChatActionsListener.
 */
class VoiceMessageButtonClickListener(val owner: AudioMessageView, val status: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // With no chatActionsListener set, a click does nothing.
        val chatActions = owner.chatActionsListener ?: return
        when (this.status) {
            // Plays from the view's current playbackProgress; if it cannot play, the download is
            // started as confirmed by the user.
            0, 5 -> chatActions.onPlayVoiceMessageClick(owner.message, owner.playbackProgress)
            // Not uploaded: the send is retried.
            1 -> chatActions.onRetryFailedMessageClick(owner.message)
            // Uploading: the upload is cancelled.
            2 -> chatActions.onUploadCancelClick(owner.message)
            // Uploaded, not downloaded yet: the download starts as confirmed by the user.
            3 -> chatActions.startDownloadVoiceMessage(owner.message, true)
            // Downloading: the download is cancelled.
            4 -> chatActions.onDownloadVoiceMessageCancelClick(owner.message)
            else -> chatActions.onPauseVoiceMessageClick(owner.message, owner.playbackProgress)
        }
    }
}
