/*
 * Header for the visitors sub-feature: a title and a row of five avatar images with a blurring
 * view. It wires the blur to the avatar container after inflation and redraws it on attach. It
 * sets no title or avatars itself.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.brirelor.android.R
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.wakiex.presentation.ui.widget.BlurringView

import kotterknife.bindView
import kotterknife.bindViews

class VisitorsSubFeatureHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val titleView: TextView by bindView(R.id.title)

    private val avatarContainerView: View by bindView(com.brirelor.android.R.id.avatar_container)

    private val avatarsPlaceholder: View by bindView(com.brirelor.android.R.id.avatars_placeholder)

    /**
     * The five image views are resolved lazily, in the listed order, on first access.
     */
    private val avatarImages: List<SimpleDraweeView> by bindViews(
            com.brirelor.android.R.id.avatar_image1,
            com.brirelor.android.R.id.avatar_image2,
            com.brirelor.android.R.id.avatar_image3,
            com.brirelor.android.R.id.avatar_image4,
            com.brirelor.android.R.id.avatar_image5
    )

    private val blurringView: BlurringView by bindView(com.brirelor.android.R.id.blurring_view)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout preview returns before the blur is wired to the avatar container.
        if (isInEditMode) return

        blurringView.setBlurredView(avatarContainerView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes the blur so it matches the avatar container as now drawn.
        blurringView.invalidate()
    }
}
