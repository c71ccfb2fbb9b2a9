/*
 * Displays a horizontally scrolling strip of rocket background previews with a close button.
 * bindPreviews rebuilds the strip from scratch each time. A tap on a preview reports the chosen
 * background together with the strip's current horizontal scroll offset, so a caller can return to
 * the same position.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.presentation.model.findByName
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import kotterknife.bindView

class TopicRocketPromoHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val previewContainer: ViewGroup by bindView(R.id.rocket_promo_hint_preview_container)
    private val previewScrollView: HorizontalScrollView by bindView(R.id.rocket_promo_scroll)
    private val closeBtn: View by bindView(R.id.rocket_promo_hint_close)

    var closeClicked: (() -> Unit)? = null
    var previewClicked: ((RocketBackground, scrollPosition: Int) -> Unit)? = null

    fun bindPreviews(previews: List<RocketBackground>) {
        previewContainer.removeAllViews()
        previews.forEach {
            val previewView = previewContainer.inflateChild<SimpleRocketBackgroundPreviewView>(R.layout.list_item_simple_rocket_background_preview)
            // The method reference matches the preview's click callback, which passes a View and a
            // RocketBackground; the View argument is not used.
            previewView.onClick = ::notifyPreviewClicked
            previewView.rocketBackground = it
            previewView.setImageResource(findByName(it.name).previewResId)
            previewContainer.addView(previewView)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skips listener setup when the view is rendered in the layout editor.
        if (isInEditMode) return

        closeBtn.setOnClickListener { closeClicked?.invoke() }
    }

    private fun notifyPreviewClicked(view: View, rocketBackground: RocketBackground) {
        // scrollX is read at tap time, so it reflects how far the strip was scrolled when the
        // preview was chosen.
        previewClicked?.invoke(rocketBackground, previewScrollView.scrollX)
    }

}
