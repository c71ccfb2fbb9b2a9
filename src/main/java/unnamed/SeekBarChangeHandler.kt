package unnamed

import android.graphics.Color
import android.media.MediaPlayer
import android.widget.SeekBar
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.ui.widget.chat.message.AudioMessageView
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener

// `type` 0 drives an audio message view, any other value the profile decor hue slider.
class SeekBarChangeHandler(val type: Int, val target: Any) : SeekBar.OnSeekBarChangeListener {

   private fun handleSeekBar(seekBar: SeekBar) {
   }

   override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      when (type) {
         0 -> {
         }
         else -> {
            val fragment: ProfileDecorFragment = target as ProfileDecorFragment
            val hue = progress.toFloat()
            // Progress is used directly as the hue in degrees, and the thumb shows it at full
            // saturation and brightness.
            val fillColor: Int = Color.HSVToColor(255, floatArrayOf(hue, 1.0F, 1.0F))
            val thumb: HueThumbDrawable = fragment.thumbDrawable
            thumb.fillColor = fillColor
            thumb.invalidateSelf()
            // Only user drags push a colour to the presenter and profile; programmatic changes
            // just repaint the thumb.
            if (fromUser) {
               // A value of 0.3 gives a dark shade of the same hue for the selection.
               val darkColor: Int = Color.HSVToColor(255, floatArrayOf(hue, 1.0F, 0.3F))
               val presenter = fragment.presenterHolder.presenter as ProfileCustomizePresenter?
               if (presenter != null) {
                  presenter.selectedColor = darkColor
                  presenter.updateMenuVisibility()
               }

               // OR with 0xFF000000 forces the colour fully opaque.
               fragment.profileView.applyColor(darkColor or -16777216)
            }
         }
      }
   }

   override fun onStartTrackingTouch(seekBar: SeekBar) {
      when (type) {
         0 -> {
            (target as AudioMessageView).seeking = true
         }
         else -> {
            val fragment: ProfileDecorFragment = target as ProfileDecorFragment
            fragment.backgroundResetBtn.setEnabled(true)
            (fragment.backgroundDrawable as LoadingIndicator).setActive(true)
         }
      }
   }

   override fun onStopTrackingTouch(seekBar: SeekBar) {
      when (type) {
         0 -> {
            val view: AudioMessageView = target as AudioMessageView
            val chatActionsListener: ChatActionsListener? = view.chatActionsListener
            if (chatActionsListener != null) {
               val message: Message = view.message
               // Progress becomes a fraction assuming a max of 100: progress 40 on a 30000 ms clip
               // seeks to 12000 ms.
               val progress: Float = seekBar.progress / 100.0F
               val chatPresenter: ChatPresenter = chatActionsListener as ChatPresenter
               // This throws if the message has no voice attachment.
               val attachment: Attachment = message.findVoiceMessageAttachment()!!
               val voicePlayer: VoicePlayer = chatPresenter.voicePlayer
               val id: String = attachment.id
               val audioPlayer = voicePlayer as AudioPlayerImpl
               val mediaPlayer: MediaPlayer = audioPlayer.mediaPlayer
               // Seek live only when this attachment is the one playing; otherwise keep the
               // position as a paused status.
               if (mediaPlayer.isPlaying && audioPlayer.playbackSource.currentId == id) {
                  mediaPlayer.seekTo((mediaPlayer.duration * progress).toInt())
               } else {
                  chatPresenter.updateAttachmentStatus(attachment.id, AttachmentStatus.Paused(progress))
               }
            }

            // This is cleared even without a listener, so the view never stays in seeking mode.
            view.seeking = false
         }
      }
   }
}
