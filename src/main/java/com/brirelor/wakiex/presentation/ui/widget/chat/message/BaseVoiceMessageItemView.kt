/*
 * Renders a voice message as a chat row with a waveform seek bar, a remaining-time label, a loader
 * and a control button whose icon and click action follow the attachment status. bindMessage
 * clears per-row state, sizes the waveform from its bar count and duration, then subscribes to the
 * message's upload progress subject. Each emitted status goes through updateAttachmentStatus,
 * which enables seeking only once the audio is downloaded. Playing and Paused statuses move the
 * seek bar and duration unless the user is dragging. Subclasses supply both drawables, and the
 * waveform width limits are cached in the companion for all instances.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable
import com.brirelor.wakiex.presentation.ui.drawable.WaveformProgressDrawable

import java.util.Locale

import kotterknife.bindView

import rx.Subscription
import rx.subscriptions.Subscriptions

abstract class BaseVoiceMessageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
: BaseUserMessageItemView(context, attrs, defStyle) {

    companion object {
        /**
         * Duration thresholds in milliseconds, since updateDuration divides durations by 1000 to
         * get seconds; they choose the waveform scale ratio.
         */
        private val RECORD_SHORT = 15_000
        private val RECORD_MEDIUM = 60_000
        /**
         * Pixel widths shared by every instance; 0 means not computed yet, so the getters fill
         * them on first use.
         */
        private var minWaveformWidth: Int = 0
        private var maxWaveformWidth: Int = 0
    }

    // Views
    protected val bubbleView: View        by bindView(R.id.bubble)
    protected val waveformView: SeekBar   by bindView(R.id.audio_waveform)
    private   val loaderView: View        by bindView(R.id.audio_load_progress)
    protected val controlBtn: ImageView   by bindView(R.id.audio_control)
    private   val durationView: TextView  by bindView(R.id.audio_duration)

    /**
     * Created by the subclass on first access, which happens in onFinishInflate.
     */
    private val loaderDrawable: ContentLoaderDrawable by fastLazy { createLoaderDrawable() }
    private val waveformDrawable: WaveformProgressDrawable by fastLazy { createWaveformDrawable() }

    // State
    private var lastPlayingProgress: Float = 0f
    /**
     * Set by the first status emitted after a bind, so the automatic download request fires once
     * per bind.
     */
    private var controlButtonInitialized: Boolean = false

    // Subscriptions
    private var progressSubscription: Subscription = Subscriptions.empty()

    /**
     * True while the user drags the waveform, so playback progress stops moving the seek bar under
     * the finger.
     */
    private var touchingSeekBar = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout preview has no message or listeners, so setup is skipped there.
        if (isInEditMode) return

        // Setup loaders
        loaderView.background = loaderDrawable
        loaderDrawable.start()

        // Setup waveform
        waveformView.progressDrawable = waveformDrawable
        waveformView.setIndeterminateDrawable(waveformDrawable)
        // No knob is drawn; the waveform drawable alone shows progress.
        waveformView.thumb = null
        waveformView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                touchingSeekBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The seek bar works in 0..100 and the listener gets a fraction, e.g. 40 becomes
                // 0.4.
                chatActionsListener?.onVoiceMessageSeek(message, seekBar.progress / 100f)
                touchingSeekBar = false
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // do nothing
            }
        })

        // Long click listeners
        bubbleView.setOnLongClickListener(showPopupLongClickListener)
        // The bubble's children get the same popup listener, so a long press anywhere in the row
        // shows it.
        waveformView.setOnLongClickListener(showPopupLongClickListener)
        durationView.setOnLongClickListener(showPopupLongClickListener)
        controlBtn.setOnLongClickListener(showPopupLongClickListener)
    }

    /**
     * Content clicks also go to the bubble and duration label; the waveform and control button
     * keep their own handlers.
     */
    override fun setOnContentClickListener(onClickListener: OnClickListener) {
        super.setOnContentClickListener(onClickListener)
        bubbleView.setOnClickListener(onClickListener)
        durationView.setOnClickListener(onClickListener)
    }

    override fun bindMessage(message: Message) {
        super.bindMessage(message)

        // Rows are reused for other messages, so progress state and the old subscription are
        // cleared first; otherwise a previous message's statuses would keep updating this row.
        waveformView.progress = 0
        lastPlayingProgress = 0f
        controlButtonInitialized = false
        progressSubscription.unsubscribe()

        val voiceMessage = message.attachedVoiceMessage
        // Binding a message without voice content throws.
        val voiceMessageContent = voiceMessage?.content ?: throw IllegalStateException()

        // Shows the full duration before any status arrives.
        updateDuration(0f)
        timeView.text = DateUtils.formatMessageDateTime(context, message.created)

        // Update waveform width
        val waveformWidth = calculateWaveformWidth((voiceMessageContent.waveform as kotlin.IntArray?)?.size ?: 100, voiceMessageContent.duration)
        // Layout params change only when the computed width differs from the current one.
        if (waveformWidth != waveformView.width) {
            waveformView.layoutParams.width = waveformWidth
            waveformView.invalidate()
        }

        // Setup waveform drawable
        waveformDrawable.setWaveform(voiceMessageContent.waveform ?: IntArray(0))

        // Reset loader drawable
        loaderDrawable.reset()

        // Subscription
        val uploadProgressSubject = message.attachedVoiceMessage?.uploadProgressSubject
        if (uploadProgressSubject != null) {
            progressSubscription = uploadProgressSubject
                    .subscribe { status ->
                        if (!controlButtonInitialized) {
                            // The first status after binding requests a download with false, while
                            // the Uploaded button passes true.
                            controlButtonInitialized = true
                            chatActionsListener?.startDownloadVoiceMessage(message, false)
                        }

                        updateAttachmentStatus(status)
                    }
        }
    }

    //--------------------------------------------------------------------------------------------//
    //  Methods
    //--------------------------------------------------------------------------------------------//

    private fun updateDuration(progress: Float) {
        val voiceMessage = message.attachedVoiceMessage
        val voiceMessageContent = voiceMessage?.content ?: throw IllegalStateException()

        // Shows the remaining time: duration 95000 ms at progress 0.25 gives 71250 ms, 71 s,
        // displayed as 1:11.
        val durationSeconds = ((1f - progress) * voiceMessageContent.duration).toInt() / 1000
        durationView.text = String.format(Locale.getDefault(), "%1\$d:%2\$02d", durationSeconds / 60, durationSeconds % 60)
    }

    /**
     * Each status sets the loader visibility, button icon and click action, and whether seeking is
     * allowed; unmatched statuses change nothing.
     */
    private fun updateAttachmentStatus(status: AttachmentStatus) {
        if (status is AttachmentStatus.NotUploaded) {
            loaderView.visibility = View.GONE
            controlBtn.setImageResource(R.drawable.ic_arrow_upward_purple_24dp)
            controlBtn.setOnClickListener { chatActionsListener?.onRetryFailedMessageClick(message) }
            waveformView.isEnabled = false
            loaderDrawable.reset()

        } else if (status is AttachmentStatus.Uploading) {
            loaderView.visibility = View.VISIBLE
            controlBtn.setImageResource(R.drawable.ic_close_24dp)
            controlBtn.setOnClickListener {
                // The attachment's own subscription is dropped before the listener hears of the
                // cancel.
                message.attachedVoiceMessage?.subscription?.unsubscribe()
                chatActionsListener?.onUploadCancelClick(message)
            }
            waveformView.isEnabled = false
            // Progress is scaled to the drawable's 0..10000 level range with a floor of 200, so
            // 0.01 gives 200 and 0.5 gives 5000.
            loaderDrawable.level = Math.max(200f, status.progress * 10000).toInt()

        } else if (status is AttachmentStatus.Uploaded) {
            loaderView.visibility = View.GONE
            controlBtn.setImageResource(R.drawable.ic_arrow_downward_white_24dp)
            controlBtn.setOnClickListener { chatActionsListener?.startDownloadVoiceMessage(message, true) }
            waveformView.isEnabled = false
            loaderDrawable.reset()

        } else if (status is AttachmentStatus.Downloading) {
            loaderView.visibility = View.VISIBLE
            controlBtn.setImageResource(R.drawable.ic_close_24dp)
            controlBtn.setOnClickListener { chatActionsListener?.onDownloadVoiceMessageCancelClick(message) }
            waveformView.isEnabled = false
            loaderDrawable.level = Math.max(200f, status.progress * 10000).toInt()

        } else if (status is AttachmentStatus.Downloaded) {
            loaderView.visibility = View.GONE
            controlBtn.setImageResource(R.drawable.ic_play_arrow_white_24dp)
            // The lambda reads lastPlayingProgress when clicked, so after this status play starts
            // from 0 unless a later status changes it.
            controlBtn.setOnClickListener { chatActionsListener?.onPlayVoiceMessageClick(message, lastPlayingProgress) }
            waveformView.isEnabled = true
            loaderDrawable.reset()
            lastPlayingProgress = 0f

        } else if (status is AttachmentStatus.Playing) {
            loaderView.visibility = View.GONE
            controlBtn.setImageResource(R.drawable.ic_pause_white_24dp)
            controlBtn.setOnClickListener { chatActionsListener?.onPauseVoiceMessageClick(message, lastPlayingProgress) }
            waveformView.isEnabled = true
            loaderDrawable.reset()
            // Kept so pause and play report the current position.
            lastPlayingProgress = status.progress
            changeWaveformProgress(status.progress)

        } else if (status is AttachmentStatus.Paused) {
            loaderView.visibility = View.GONE
            controlBtn.setImageResource(R.drawable.ic_play_arrow_white_24dp)
            controlBtn.setOnClickListener { chatActionsListener?.onPlayVoiceMessageClick(message, lastPlayingProgress) }
            waveformView.isEnabled = true
            loaderDrawable.reset()
            lastPlayingProgress = status.progress
            changeWaveformProgress(status.progress)
        }
    }

    private fun changeWaveformProgress(progress: Float) {
        updateDuration(progress)
        // The duration label still updates while dragging; only the seek bar position is held.
        if (touchingSeekBar) return
        waveformView.progress = (progress * 100).toInt()
    }

    /**
     * The width is barCount times WIDTH_PER_BAR, capped by the duration-scaled maximum and raised
     * to the minimum; with a 1000 px maximum and a 10000 ms clip the cap is 800, so a 1200 px
     * waveform shrinks to 800.
     */
    private fun calculateWaveformWidth(barCount: Int, duration: Int): Int {
        val maxWidthForDuration = (getMaxWaveformWidth() * getWaveFormScaleRatio(duration)).toInt()
        return Math.max(getMinWaveformWidth(), Math.min(maxWidthForDuration, barCount * WaveformProgressDrawable.WIDTH_PER_BAR))
    }

    private fun getMinWaveformWidth(): Int {
        // Read once from resources, then reused by every instance.
        if (minWaveformWidth == 0) {
            minWaveformWidth = context.resources.getDimensionPixelSize(R.dimen.waveform_min_width)
        }
        return minWaveformWidth
    }

    private fun getWaveFormScaleRatio(duration: Int): Float {
        // The ranges meet at 15000, where the first branch wins, so 15000 gives 0.8 and 60000
        // gives 0.9; negative durations give 1.0.
        return when (duration) {
            in 0..RECORD_SHORT -> 0.8f
            in RECORD_SHORT..RECORD_MEDIUM -> 0.9f
            else -> 1.0f
        }
    }

    private fun getMaxWaveformWidth(): Int {
        if (maxWaveformWidth == 0) {
            val dm = DisplayMetrics()
            // The view must be inflated with an Activity context, or this cast throws.
            val windowManager = (context as Activity).windowManager
            windowManager.defaultDisplay.getMetrics(dm)

            val padding = context.resources.getDimensionPixelSize(R.dimen.waveform_padding)
            val maxBars = context.resources.getInteger(R.integer.waveform_bar_count_max)

            // The smaller of the screen width minus padding and the widest allowed bar count,
            // computed once from the display at first call.
            maxWaveformWidth = Math.min(dm.widthPixels - padding, maxBars * WaveformProgressDrawable.WIDTH_PER_BAR)
        }
        return maxWaveformWidth
    }

    //--------------------------------------------------------------------------------------------//
    //  Abstract methods
    //--------------------------------------------------------------------------------------------//

    protected abstract fun createLoaderDrawable(): ContentLoaderDrawable

    /**
     * Used as both the progress and the indeterminate drawable of the seek bar, and fed the
     * waveform on each bind.
     */
    protected abstract fun createWaveformDrawable(): WaveformProgressDrawable
}
