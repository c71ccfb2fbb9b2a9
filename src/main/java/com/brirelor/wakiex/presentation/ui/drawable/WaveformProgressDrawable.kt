/*
 * Stacks a waveform in color under one in progressColor that a ClipDrawable reveals from the left,
 * so the level shows progress. The layer IDs let a ProgressBar find both layers.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.content.res.Resources
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity

class WaveformProgressDrawable(color: Int, progressColor: Int) :
    LayerDrawable(arrayOf<Drawable>(WaveformDrawable(color, BAR_WIDTH, BAR_PADDING), WaveformClipDrawable(WaveformDrawable(progressColor, BAR_WIDTH, BAR_PADDING)))) {

    companion object {
        /**
         * 2sp rounded to whole pixels, e.g. scaledDensity 3 gives 6.5, so 6.
         */
        private val BAR_WIDTH = (2 * Resources.getSystem().displayMetrics.scaledDensity + .5).toInt()
        private val BAR_PADDING = BAR_WIDTH
        val WIDTH_PER_BAR = BAR_PADDING + BAR_PADDING
    }

    init {
        setId(0, android.R.id.background)
        setId(1, android.R.id.progress)
    }

    /**
     * Both layers get the same array so the clipped bars line up with the background bars.
     */
    fun setWaveform(waveform: IntArray) {
        val background = getDrawable(0) as WaveformDrawable
        background.setWaveform(waveform)
        val progress = getDrawable(1) as WaveformClipDrawable
        progress.waveformDrawable.setWaveform(waveform)
    }

    private class WaveformClipDrawable(val waveformDrawable: WaveformDrawable) : ClipDrawable(waveformDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
}
