package unnamed

import android.view.View
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus
import com.brirelor.wakiex.presentation.ui.widget.chat.message.AudioMessageView

/**
 * _type selects the action. Any value not listed, including negatives, stops playback.
 */
class ChatMessageClickListener(val owner: AudioMessageView, val _type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (this._type) {
            0 -> {
                val clickHandler = owner
                // With no chatActionsListener set, a click does nothing.
                clickHandler.chatActionsListener?.let { chatActions ->
                    val message = clickHandler.message
                    val progress = clickHandler.playbackProgress
                    val presenter = chatActions as ChatPresenter
                    val attachment = message.findVoiceMessageAttachment()
                    val player = presenter.audioPlayer
                    val id = attachment.id
                    // If play returns false, sendAudio(message, true) is called instead. The
                    // view's current playbackProgress is passed as the start point.
                    if (!(player as AudioPlayerImpl).play(id, progress)) {
                        presenter.sendAudio(message, true)
                    }
                }
            }
            1 -> {
                val clickHandler = owner
                clickHandler.chatActionsListener?.let { chatActions ->
                    (chatActions as ChatPresenter).updateErrorMessage(clickHandler.message)
                }
            }
            2 -> {
                val clickHandler = owner

                // A pending image request is cancelled before the resend. The send still happens
                // when there is no image attachment or request.
                val imageAttachment = clickHandler.message.findImageAttachment()
                imageAttachment?.getRequest()?.cancel()

                clickHandler.chatActionsListener?.let { chatActions ->
                    (chatActions as ChatPresenter).sendImage(clickHandler.message)
                }
            }
            3 -> {
                val clickHandler = owner
                clickHandler.chatActionsListener?.let { chatActions ->
                    (chatActions as ChatPresenter).sendAudio(clickHandler.message, true)
                }
            }
            4 -> {
                val clickHandler = owner
                clickHandler.chatActionsListener?.let { chatActions ->
                    val message = clickHandler.message
                    val presenter = chatActions as ChatPresenter
                    val downloader = presenter.voiceDownloader
                    val id = message.findVoiceMessageAttachment().id
                    val downloaderImpl = downloader as VoiceDownloaderImpl
                    val downloads = downloaderImpl.downloads
                    // firstOrNull cancels one request, but removeAll drops every entry with this
                    // id.
                    val download = downloads.firstOrNull { it.id == id }
                    if (download != null) {
                        download.request.cancel()
                        downloads.removeAll { it.id == id }
                    }
                    // Failed is emitted even when no matching download was found.
                    downloaderImpl.statusEvents.emit(VoiceMessageFileStatus.Failed(id))
                }
            }
            // This does the same as case 0.
            5 -> {
                val clickHandler = owner
                clickHandler.chatActionsListener?.let { chatActions ->
                    val message = clickHandler.message
                    val progress = clickHandler.playbackProgress
                    val presenter = chatActions as ChatPresenter
                    val attachment = message.findVoiceMessageAttachment()
                    val player = presenter.audioPlayer
                    val id = attachment.id
                    if (!(player as AudioPlayerImpl).play(id, progress)) {
                        presenter.sendAudio(message, true)
                    }
                }
            }
            else -> {
                val clickHandler = owner
                clickHandler.chatActionsListener?.let { chatActions ->
                    ((chatActions as ChatPresenter).audioPlayer as AudioPlayerImpl).stop()
                }
            }
        }
    }
}
