/*
 * Shows a voice message sent by the current user, extending the audio view with its own drawables
 * and a delivery indicator. The two create overrides supply the loader and waveform drawables for
 * this outgoing variant. onFinishInflate sends long presses on the waveform, the control button
 * and the whole row to showPopupLongClickListener. After the parent binds, onMessageAction toggles
 * between the read-status icon and a tappable error marker.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.ReadRecipients
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable
import com.brirelor.wakiex.presentation.ui.drawable.WaveformProgressDrawable

class OwnVoiceMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : AudioMessageView(context, attrs, defStyleAttr) {

    private val messageStatusView by lazy { findViewById<ImageView>(R.id.message_status) }
    private val errorView by lazy { findViewById<View>(R.id.sending_failed) }

    override val reactionLayoutResId: Int = R.layout.message_like_reaction_own
    override val popupHorizontalGravity: Int = if (isRtl) Gravity.START else Gravity.END

    /**
     * Factory override that builds the loader from the size_avatar_small dimension and the
     * purple_70p colour.
     */
    override fun createLoaderDrawable(): ContentLoaderDrawable = ContentLoaderDrawable(
            context,
            false,
            resources.getDimensionPixelSize(R.dimen.size_avatar_small),
            0,
            resources.getColor(R.color.purple_70p),
            false)

    /**
     * Factory override that builds the waveform from the white_30p and white colours, in that
     * order.
     */
    override fun createWaveformDrawable(): WaveformProgressDrawable = WaveformProgressDrawable(
        resources.getColor(R.color.white_30p),
        resources.getColor(R.color.white))

    override fun onFinishInflate() {
        super.onFinishInflate()

        waveformView.setOnLongClickListener(showPopupLongClickListener)
        controlBtn.setOnLongClickListener(showPopupLongClickListener)
        setOnLongClickListener(showPopupLongClickListener)
    }

    override fun onMessageAction(message: Message, isLastEntry: Boolean) {
        super.onMessageAction(message, isLastEntry)

        if (message.isValid().not()) {
            messageStatusView.visibility = View.INVISIBLE
            // While the message is sending, neither the icon nor the error marker shows, and both
            // keep their space.
            errorView.visibility = when {
                message.isSending -> View.INVISIBLE
                else -> View.VISIBLE
            }
            errorView.setOnClickListener { showErrorMenu(errorView) }
        } else {

            messageStatusView.visibility = View.VISIBLE
            // Any ReadRecipients value except NONE shows the read icon.
            val readRecipients = when {
                message.isReadRecipients != ReadRecipients.NONE -> R.drawable.ic_message_read
                else -> R.drawable.ic_message_not_read
            }
            messageStatusView.setImageResource(readRecipients)

            errorView.visibility = View.INVISIBLE
            // Clearing the listener stops a reused view from opening the error menu for a message
            // that has been delivered.
            errorView.setOnClickListener(null)
        }
    }
}
