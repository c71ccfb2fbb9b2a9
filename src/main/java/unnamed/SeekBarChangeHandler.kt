/*
 * Routes SeekBar callbacks to one of two targets chosen by `type`. For 0 the target is an
 * AudioMessageView: its isSeeking flag brackets a drag, and on release its chat listener gets the
 * final position. For any other type the target is a ProfileDecorFragment: its hue thumb is
 * recolored on every progress change, and user drags also set the presenter's color and the
 * profile scrim.
 */
package unnamed

import android.graphics.Color
import android.widget.SeekBar
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.ui.widget.chat.message.AudioMessageView
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener

// `type` 0 drives an audio message view, any other value the profile decor hue slider.
class SeekBarChangeHandler(val type: Int, val target: Any) : SeekBar.OnSeekBarChangeListener {

   private fun handleSeekBar(seekBar: SeekBar) {
   }

   override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      // Progress changes on the audio bar are ignored here; only the release in
      // onStopTrackingTouch reports a position.
      when (type) {
         0 -> {
         }
         else -> {
            val fragment: ProfileDecorFragment = target as ProfileDecorFragment
            val hue = progress.toFloat()
            // Progress is used directly as an HSV hue in degrees at full saturation and value, so
            // progress 120 paints the thumb pure green.
            val fillColor: Int = Color.HSVToColor(255, floatArrayOf(hue, 1.0F, 1.0F))
            val thumb: HueThumbDrawable = fragment.thumbDrawable
            thumb.fillColor = fillColor
            thumb.invalidateSelf()
            if (fromUser) {
               // Same hue at 30% brightness, so hue 0 gives a dark red; this darker shade, not the
               // thumb color, goes to the presenter and scrim.
               val darkColor: Int = Color.HSVToColor(255, floatArrayOf(hue, 1.0F, 0.3F))
               val presenter = fragment.presenterHolder.presenter as ProfileCustomizePresenter?
               if (presenter != null) {
                  presenter.selectedColor = darkColor
                  presenter.updateMenuVisibility()
               }

               // Setting the top byte keeps the scrim fully opaque.
               fragment.profileView.setBackgroundScrim(darkColor or -16777216)
            }
         }
      }
   }

   override fun onStartTrackingTouch(seekBar: SeekBar) {
      when (type) {
         0 -> {
            (target as AudioMessageView).isSeeking = true
         }
         else -> {
            val fragment: ProfileDecorFragment = target as ProfileDecorFragment
            fragment.backgroundResetBtn.setEnabled(true)
            fragment.backgroundDrawable.setEnabled(true)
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
               // Scales progress to a fraction, so progress 25 is sent as 0.25.
               val progress: Float = seekBar.progress / 100.0F
               // The listener seeks the playing attachment, or keeps the position as a paused
               // status when another one plays.
               chatActionsListener.onVoiceMessageSeek(message, progress)
            }

            // Runs after the listener call, so the view stays in seeking mode while the seek is
            // reported.
            view.isSeeking = false
         }
      }
   }
}
