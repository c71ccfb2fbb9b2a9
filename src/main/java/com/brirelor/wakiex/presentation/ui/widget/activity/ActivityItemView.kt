/*
 * Row view for one activity feed entry. It fills an avatar with two badges, a timestamp with a
 * type icon, and colour-marked text from an ActivityItem, and it forwards avatar taps and
 * long-press menu choices to an ActivityActionsListener. bindActivityItem stores the item, and
 * every click handler reads that stored item when it fires, so the view must be bound before the
 * user can tap it. The listener is set separately and may be null, in which case taps and menu
 * choices do nothing.
 */
package com.brirelor.wakiex.presentation.ui.widget.activity

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.activity.ActivityContentType
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.activity.ActivityStatus
import com.brirelor.wakiex.domain.model.activity.TalkRole
import com.brirelor.wakiex.presentation.ui.widget.activity.listeners.ActivityActionsListener
import androidx.appcompat.widget.PopupMenu
import unnamed.AvatarUtils
import unnamed.SpanUtils
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.foundation.toSmallDrawableRes
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import kotterknife.bindView

class ActivityItemView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IActivityItemView {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    private val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    private val text by bindView<TextView>(R.id.text)
    private val time by bindView<TextView>(R.id.time)

    private var actionsListener: ActivityActionsListener? = null
    /**
     * Set only by bindActivityItem; a long-press or menu choice before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityItem: ActivityItem<*>

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview no long-press handler is installed.
        if (isInEditMode) return

        setOnLongClickListener { showItemMenu(); true }
    }

    /**
     * An author takes precedence over a club. With neither, both badges are hidden and no avatar
     * image is set here.
     */
    override fun bindActivityItem(activity: ActivityItem<*>) {
        activityItem = activity

        // User or Club with avatar
        if (activity.author != null) {
            primaryBadgeView.setVisibility(VISIBLE)
            secondaryBadgeView.setVisibility(VISIBLE)
            AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, activity.author!!, false, 0)
            // The lambda reads the stored activityItem when tapped, not the parameter, so it
            // always acts on the most recently bound item.
            avatarView.setOnClickListener { activityItem.author?.let { actionsListener?.onUserClicked(it) } }
        } else if (activityItem.club != null) {
            // INVISIBLE rather than GONE keeps the badges' space in the layout, so the avatar does
            // not shift between rows.
            primaryBadgeView.setVisibility(INVISIBLE)
            secondaryBadgeView.setVisibility(INVISIBLE)
            AvatarUtils.setClubItemPhoto(avatarView, activityItem.club!!)
            avatarView.setOnClickListener { activityItem.club?.let { actionsListener?.onClubClick(it) } }
        } else {
            primaryBadgeView.setVisibility(INVISIBLE)
            secondaryBadgeView.setVisibility(INVISIBLE)
            avatarView.setOnClickListener { activityItem.author?.let { actionsListener?.onUserClicked(it) } }
        }

        // Time
        time.text = DateUtils.formatFeedDate(context, activity.updated)

        //Icon
        val iconRes: Int = when (activity.contentType) {
            // The icon depends on contentType, and the cast branches assume content is the
            // matching ActivityContent subclass. A mismatch throws ClassCastException.
            ActivityContentType.TOPIC_COMMENT -> {
                R.drawable.ic_activity_topic_comment
            }
            ActivityContentType.TOPIC_COMMENT_LIKE -> {
                val reactionType = (activity.content as ActivityContent.TopicCommentLike).reactionType
                reactionType.toSmallDrawableRes()
            }
            ActivityContentType.TOPIC_LIKE -> {
                val reactionType = (activity.content as ActivityContent.TopicLike).reactionType
                reactionType.toSmallDrawableRes()
            }
            ActivityContentType.TALK_TOPIC -> {
                val role = (activity.content as ActivityContent.TalkTopic).role
                // Each of the two TalkRole values maps to its own drawable, so this inner when
                // needs no else.
                when (role) {
                    TalkRole.GIVER -> R.drawable.ic_activity_incoming_talk_giver
                    TalkRole.ASKER -> R.drawable.ic_activity_discuss_your_topic_tinted
                }
            }
            else -> 0
        }
        // Content types other than the four handled above give 0 here.
        time.setCompoundDrawableSet(iconRes)

        // Text
        text.text = try {
            // Every U+008D character is stripped before the markup is parsed.
            val text = activity.text.replace("\u008D", "")
            // Marked-up parts take the secondary text colour.
            SpanUtils.colorMarkup(context.resources.getColor(R.color.text_secondary), text)
        } catch (t: Throwable) {
            // If cleaning or parsing fails for any reason, the raw text is recorded to Crashlytics
            // as the message of a wrapping RuntimeException and the row shows empty text instead
            // of crashing the bind.
            val text: String = activityItem.text
            val e: Exception = RuntimeException(text, t)
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }

        // activated
        isActivated = activity.status == ActivityStatus.NEW
    }

    private fun showItemMenu() {
        // The popup is anchored to the avatar, although the whole row takes the long-press.
        val popup = PopupMenu(context, avatarView).apply {
            inflate(R.menu.menu_activity_item)
            val activity: ActivityItem<*> = activityItem
            // Unsubscribe stays visible only for TOPIC_COMMENT entries; hide is shown for every
            // type.
            if (activity.contentType != ActivityContentType.TOPIC_COMMENT) menu.findItem(R.id.action_unsubscribe_from_topic).setVisible(false)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_unsubscribe_from_topic -> {
                        actionsListener?.onUnsubscribeFromTopicClick(activityItem)
                    }
                    R.id.action_hide -> {
                        actionsListener?.onHideClick(activityItem)
                    }
                }
                // Returning true marks every click as consumed, including item ids not handled
                // above.
                true
            }
        }
        popup.show()
    }

    /**
     * Passing null detaches the listener, and later taps are then ignored.
     */
    override fun setActionsListener(listener: ActivityActionsListener?) {
        actionsListener = listener
    }

    companion object {
        @JvmStatic
        fun clearAvatar(view: ActivityItemView) {
            // The explicit Uri? cast selects the Uri overload of setImageURI; a null URI clears
            // the current image.
            view.avatarView.setImageURI(null as Uri?)
        }
    }
}
