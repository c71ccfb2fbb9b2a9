/*
 * Shows one user as a promo card: a background image tinted with the user's color, an avatar, a
 * formatted name and the about text inside a scroll view. bindUser fills the views. The touch
 * listener set in onFinishInflate lets that inner scroll view keep vertical drags even when the
 * card sits inside another scrolling container. Click listeners set on the card are moved onto the
 * scroll view's content.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import unnamed.AvatarUtils
import unnamed.TextHighlighter
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import kotterknife.bindView

class ProfileBotPromoCardItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Passed as a string to getAvatarUrl, and used only when the user has no background image.
         */
        private const val IMAGE_MAX_WIDTH = 80
    }

    private val scrollView: ScrollView by bindView(R.id.scroll)
    private val backgroundImageView: SimpleDraweeView by bindView(R.id.backgroundImage)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar)
    private val nameView: TextView by bindView(R.id.name)
    private val titleView: TextView by bindView(R.id.title)

    var boundUserId: String? = null
    var backgroundUrl: String? = null

    fun bindUser(user: ExtendedUser) {
        // A user with the same id as the last bound one is skipped, even if its other fields have
        // changed.
        if (boundUserId == user.id) return
        boundUserId = user.id

        AvatarUtils.setUserThumbnail(backgroundImageView, user, false, backgroundUrl)
        this.backgroundUrl = user.backgroundImage ?: user.getAvatarUrl(IMAGE_MAX_WIDTH.toString())

        val backgroundColor = user.backgroundColor
        // A zero color falls back to the purple resource, and any other color gets full alpha, so
        // 0x336699 becomes 0xFF336699.
        val colorWithAlpha = if (backgroundColor == 0) resources.getColor(R.color.purple) else backgroundColor or 0xFF000000.toInt()
        // Overlay keeps about 70% of the color's opacity
        val colorOverlay = colorWithAlpha and 0xB2FFFFFF.toInt()
        backgroundImageView.foreground = ColorDrawable(colorOverlay)

        AvatarUtils.setMediumUserImage(avatarView, user, true)

        nameView.text = UserNameFormatter.formatName(user, context, true, true, true, false, ThemeColorRole.PRIMARY, false)
        // The about text gets four newlines and a space appended, so the text view always holds
        // several lines even when the about text is null.
        titleView.text = "${user.about?.let { TextHighlighter.highlightAll(it) } ?: ""}\n\n\n\n "
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        scrollView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // While the finger is down or moving, the parent may not steal the gesture, so
                    // the scroll view can scroll the about text itself.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event unconsumed, so the scroll view still scrolls and
            // clicks still reach its content.
            return@setOnTouchListener false
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks go to the scroll view's single child, because the scroll view would otherwise
        // take touches meant for the card.
        scrollView.getChildAt(0).setOnClickListener(listener)
    }
}
