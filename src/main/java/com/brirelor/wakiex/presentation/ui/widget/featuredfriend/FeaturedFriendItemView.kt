/*
 * Fills one featured-friend row from a FeaturedFriend: an avatar with two badge views, a formatted
 * user name, body text with bold markup and an optional timestamp chip, and an action button whose
 * icon and tints follow the content type. onFinishInflate wires the avatar and action-button
 * listeners once, while bindFriend runs for each item. bindFriend first stores the item in
 * featuredFriend and then rewrites every view. All child views resolve lazily through bindView, so
 * they must exist in the inflated layout before any of them is touched.
 */
package com.brirelor.wakiex.presentation.ui.widget.featuredfriend

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriend
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriendContent
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriendContentType
import com.brirelor.wakiex.domain.model.users.User
import unnamed.DebugLog
import unnamed.FeaturedFriendClickListener
import com.brirelor.wakiex.presentation.ui.widget.spans.BadgeSpan
import unnamed.AvatarUtils
import unnamed.SpanUtils
import androidx.core.content.res.ResourcesCompat
import com.brirelor.wakiex.presentation.foundation.DateUtils
import unnamed.UserNameFormatter
import kotterknife.bindView

class FeaturedFriendItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Views
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)
    private val textView: TextView by bindView(R.id.text)
    private val actionButton: ImageView by bindView(R.id.actionButton)

    /**
     * Holds the last item given to bindFriend and stays null until the first bind.
     */
    var featuredFriend: FeaturedFriend<*>? = null
    var onUserClick: ((User) -> Unit)? = null

    /**
     * Runs once after the XML children are attached. In the layout editor it stops after the super
     * call, so no listeners are created there.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        nameView.isSelected = true
        // The avatar and the action button get the same listener type, bound to this view and told
        // apart only by the integer argument.
        avatarView.setOnClickListener(FeaturedFriendClickListener(this, 0))
        actionButton.setOnClickListener(FeaturedFriendClickListener(this, 1))
    }

    fun bindFriend(data: FeaturedFriend<*>) {
        featuredFriend = data

        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView,
                data.user, false)

        nameView.text = UserNameFormatter.format(data.user, context, true)

        // Removes every occurrence of that control character from the raw text, then applies a
        // bold StyleSpan to the parts matched by SpanUtils.escapedStarPattern.
        val spannable = SpanUtils.applyMarkupSpans(
                data.text.replace("\u008D", ""),
                SpanUtils.escapedStarPattern, StyleSpan(Typeface.BOLD))
        // The result is copied into a mutable builder so the timestamp can be appended and spanned
        // below.
        val textBuilder = SpannableStringBuilder(spannable)

        if (data.contentType.isTimeAvailable) {
            // Only content types whose isTimeAvailable is true reach this line. Whitespace inside
            // the formatted date becomes non-breaking spaces so the timestamp stays on one line,
            // and a single regular space separates it from the body.
            val timeString = DateUtils.formatCommentDate(context, data.created).replace("\\s".toRegex(), "\u00A0")
            textBuilder.append(" ")
            textBuilder.append(timeString)
            // All three spans cover the same range, the last timeString.length characters. For
            // body "Hi" and time "5 min", the builder holds "Hi 5 min" with length 8, so each span
            // covers indices 3 until 8.
            textBuilder.setSpan(RelativeSizeSpan(0.85f), textBuilder.length - timeString.length, textBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val backgroundColor = resources.getColor(R.color.black_12p)
            textBuilder.setSpan(BackgroundColorSpan(backgroundColor), textBuilder.length - timeString.length, textBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The padding scales with the font-scaled density: at scaledDensity 2.0, BadgeSpan
            // receives 10 pixels.
            val horizontalPadding = 5f * resources.displayMetrics.scaledDensity
            textBuilder.setSpan(BadgeSpan(textBuilder, horizontalPadding), textBuilder.length - timeString.length, textBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.text = textBuilder

        // Each handled type sets visibility, icon, image tint and background tint together, so
        // nothing carries over from a previously bound type. Topic boosting and club air talking
        // use a white icon on green; the other types use a tinted icon with no background tint.
        // Any other type only logs, and the button keeps whatever state it already had.
        when (data.contentType) {
            FeaturedFriendContentType.TOPIC_CREATED -> {
                actionButton.visibility = View.VISIBLE
                actionButton.setImageResource(R.drawable.ic_friend_action_topic_24)
                actionButton.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.text_like_topic, null)
                actionButton.backgroundTintList = null
            }
            FeaturedFriendContentType.TOPIC_COMMENT_CREATED -> {
                actionButton.visibility = View.VISIBLE
                actionButton.setImageResource(R.drawable.ic_friend_action_topic_comment_24)
                actionButton.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.text_like_topic, null)
                actionButton.backgroundTintList = null
            }
            FeaturedFriendContentType.TOPIC_BOOSTING -> {
                actionButton.visibility = View.VISIBLE
                actionButton.setImageResource(R.drawable.ic_call_24dp)
                actionButton.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.white, null)
                actionButton.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.green, null)
            }
            FeaturedFriendContentType.CLUB_AIR_TALKING -> {
                actionButton.visibility = View.VISIBLE
                actionButton.setImageResource(R.drawable.ic_airtalk)
                actionButton.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.white, null)
                actionButton.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.green, null)
            }
            FeaturedFriendContentType.CLUB_CHAT_MESSAGE_CREATED -> {
                actionButton.visibility = View.VISIBLE
                actionButton.setImageResource(R.drawable.ic_friend_action_club_chat_24)
                actionButton.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.text_like_topic, null)
                actionButton.backgroundTintList = null
            }
            FeaturedFriendContentType.BROWSING_APP -> {
                // Here content must be a FeaturedFriendContent, or the cast throws
                // ClassCastException. The button is GONE when isChatAllowed is false.
                actionButton.visibility = if ((data.content as FeaturedFriendContent).isChatAllowed) View.VISIBLE else View.GONE
                actionButton.setImageResource(R.drawable.ic_friend_action_browsing_24)
                actionButton.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.text_like_topic, null)
                actionButton.backgroundTintList = null
            }
            else -> DebugLog.logUnhandled()
        }
    }

}
