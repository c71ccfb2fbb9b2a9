/*
 * Shows one bottom-navigation icon with an optional material badge drawn over it. setBadge swaps
 * the attached badge, and the layout listener set up in onFinishInflate re-attaches it on each
 * icon layout, so the badge follows the icon's bounds.
 */
package com.brirelor.wakiex.presentation.ui.widget.bottomnav

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.brirelor.android.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotterknife.bindView

class NavigationMenuItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // Public methods

    val badge: BadgeDrawable?
        get() = badgeVar

    fun setBadge(newBadge: BadgeDrawable) {
        // Passing the badge that is already attached does nothing. Otherwise the old badge is
        // detached from the icon before the new one is attached.
        if (badgeVar != newBadge) {
            // Remove previous if needed
            val existing = badgeVar
            if (existing != null) {
                clipChildren = true
                clipToPadding = true

                BadgeUtils.detachBadgeDrawable(existing, iconView)
                badgeVar = null
            }

            badgeVar = newBadge

            // Clipping is turned off so that a badge reaching past the icon's bounds is still
            // drawn.
            clipChildren = false
            clipToPadding = false
            BadgeUtils.attachBadgeDrawable(newBadge, iconView)
        }
    }

    // Overridden methods

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Prepare badges
        // The badge is re-attached after each layout of the icon, only while the icon is visible.
        iconView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (iconView.visibility == VISIBLE) {
                badge?.let { BadgeUtils.attachBadgeDrawable(it, iconView) }
            }
        }
    }

    // Variables

    val iconView: ImageView by bindView(R.id.menu_icon)
    private var badgeVar: BadgeDrawable? = null

}
