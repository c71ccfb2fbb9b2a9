/*
 * Renders a participant counter followed by as many avatars as fit across the screen. For null or
 * empty input the row is hidden. Otherwise the counter text is set and measured first, because its
 * width limits how many avatars fit. The avatars from the previous bind are then removed, and new
 * ones are inserted before the container's last child.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.User
import kotlin.math.min
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import kotterknife.bindView

class TopicParticipantsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val containerView: LinearLayout by bindView(R.id.container)
    private val countView: TextView by bindView(R.id.count)

    var onParticipantsClickListener: View.OnClickListener? = null
    var onUserClick: ((User) -> Unit)? = null

    fun bindParticipants(participants: EntityList<TopicParticipant>?) {
        if (participants == null || participants.count == 0) {
            containerView.visibility = View.GONE

        } else {
            containerView.visibility = View.VISIBLE
            // The listener is read at bind time, so onParticipantsClickListener must be assigned
            // before this call to take effect.
            containerView.setOnClickListener(onParticipantsClickListener)
            countView.text = context.resources.getQuantityString(R.plurals.topic_participants, participants.count, participants.count)
            // Drops every child except the last one, which removes the avatars from a previous
            // bind. New avatars go in at indices 0, 1, 2 and so on, so they stay before that kept
            // child.
            if (containerView.childCount > 1) {
                containerView.removeViews(0, containerView.childCount - 1)
            }

            val list = participants.list
            val fullLength = list.size
            // (1 shl 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it lets
            // the counter report its natural size.
            val widthSpec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
            countView.measure(widthSpec, widthSpec)
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            // Subtracts a 32-unit margin and the counter's width from the screen width. It uses
            // density, so font scaling does not change the result. Example: 1080 - 96 - 150 = 834 px
            // with density 3.
            val availableWidth = screenWidth - 32 * resources.displayMetrics.density - countView.measuredWidth
            // how many 32dp avatars fit next to the counter
            val maxCount = (availableWidth / (32 * resources.displayMetrics.density)).toInt()

            var index = 0
            // Continuing the example, 834 / 96 = 8.68, which truncates to 8. A list of 20 then
            // shows only its first 8 entries, while the counter still reports the full count.
            list.subList(0, min(fullLength, maxCount)).forEach {
                val avatarView = containerView.inflateChild<TopicParticipantAvatarItemView>(R.layout.list_item_topic_participant_avatar)
                avatarView.bindParticipant(it)
                containerView.addView(avatarView, index++)
            }
        }
    }
}
