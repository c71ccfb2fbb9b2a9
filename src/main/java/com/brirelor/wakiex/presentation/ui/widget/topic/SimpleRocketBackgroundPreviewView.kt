/*
 * An image view that remembers which rocket background it shows and reports taps on itself with
 * that background. The padding setter takes a value in sp and converts it to equal pixel padding
 * on all four sides.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.brirelor.wakiex.domain.model.topic.RocketBackground

class SimpleRocketBackgroundPreviewView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The last value given to setPadding, in sp, returned as is by getPadding.
     */
    private var padding = 0f

    lateinit var rocketBackground: RocketBackground
    var onClick: ((view: View, rocketBackground: RocketBackground) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // Taps before rocketBackground is assigned do nothing.
        setOnClickListener {
            if (this::rocketBackground.isInitialized) {
                onClick?.invoke(this, rocketBackground)
            }
        }
    }

    fun getPadding(): Float = padding

    fun setPadding(value: Float) {
        padding = value
        // Converts the sp value to pixels, rounded
        val paddingPx = (value * context.resources.displayMetrics.scaledDensity + 0.5).toInt()
        // Four Int arguments select View's own setPadding and not this Float overload, so this is
        // not a recursive call.
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
    }
}
