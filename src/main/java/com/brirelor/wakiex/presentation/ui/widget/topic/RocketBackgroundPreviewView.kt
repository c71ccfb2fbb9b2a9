/*
 * Shows a rocket background as a preview icon with its cost below it. The whole view acts as the
 * single tap target. bindBackground stores the background and sets up the child icon. The click
 * handler from onFinishInflate sends the stored background to onClick.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.presentation.model.findByName

import java.util.Locale

import androidx.appcompat.widget.LinearLayoutCompat
import kotterknife.bindView

class RocketBackgroundPreviewView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val previewIconView by bindView<SimpleRocketBackgroundPreviewView>(R.id.rocket_preview_icon)
    private val rocketPriceView by bindView<TextView>(R.id.rocket_price)

    /**
     * Set by bindBackground. A tap before the first bind is ignored by the isInitialized check.
     */
    lateinit var rocketBackground: RocketBackground
    var onClick: ((view: View, rocketBackground: RocketBackground) -> Unit)? = null

    fun bindBackground(rocketBackground: RocketBackground) {
        this.rocketBackground = rocketBackground
        previewIconView.rocketBackground = rocketBackground
        previewIconView.setImageResource(findByName(rocketBackground.name).previewResId)
        // Clearing the listener does not reset clickability, so isClickable is also set to false.
        // Then the child no longer consumes taps, and they reach this view's own handler.
        previewIconView.setOnClickListener(null)
        previewIconView.isClickable = false
        // Uses the device locale's digits, so a cost of 250 shows as "250" in a Latin-digit
        // locale.
        rocketPriceView.text = String.format(Locale.getDefault(), "%d", rocketBackground.cost)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        setOnClickListener {
            if (this::rocketBackground.isInitialized) {
                onClick?.invoke(this, rocketBackground)
            }
        }
    }
}
