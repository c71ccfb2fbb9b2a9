/*
 * Supplies the incoming-side parts of a voice message on top of AudioMessageView. It overrides the
 * reaction layout, the popup gravity, and the two drawable factories, using the "other" colours.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable
import java.util.Objects
import com.brirelor.wakiex.presentation.ui.drawable.WaveformProgressDrawable

class OtherVoiceMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AudioMessageView(context, attrs, defStyleAttr) {

    override val reactionLayoutResId: Int = R.layout.message_like_reaction_other

    override val popupHorizontalGravity: Int = if (isRtl) Gravity.END else Gravity.START

    /**
     * Builds a loader that is neither animated nor always drawn. Its radius is the small avatar
     * size, its background colour is 0 (fully transparent) and its progress colour is white_60p.
     * requireNonNull throws if context is null.
     */
    override fun createLoaderDrawable(): ContentLoaderDrawable {
        return ContentLoaderDrawable(
                context = Objects.requireNonNull(context),
                alwaysDraw = false,
                radius = resources.getDimensionPixelSize(R.dimen.size_avatar_small),
                backgroundColor = 0,
                progressColor = resources.getColor(R.color.white_60p),
                animated = false)
    }

    /**
     * The colours are read on every call, so each call returns a new waveform drawable.
     */
    override fun createWaveformDrawable(): WaveformProgressDrawable {
        val backgroundColor = resources.getColor(R.color.voiceMessageOtherWaveformBackground)
        val progressColor = resources.getColor(R.color.voiceMessageOtherWaveformProgress)
        return WaveformProgressDrawable(backgroundColor, progressColor)
    }
}
