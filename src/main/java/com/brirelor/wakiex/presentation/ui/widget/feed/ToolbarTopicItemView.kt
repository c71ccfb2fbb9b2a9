/*
 * Shows a topic's title, author name, promotion button and rocket button in a toolbar, tinted with
 * colors from the topic's rocket state. bindProfile must run before bindTopic, because the
 * visibility checks read the lateinit profile as soon as a topic is set. bindTopic, bindProfile
 * and the visible setter all end in updateVisibility, which recomputes all four views from the
 * topic, profile, rockets flag and visible flag. Clicks go to the promotionClicked and
 * rocketClicked callbacks.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.RocketBackgroundStyle
import com.brirelor.wakiex.presentation.model.getRocketBackgroundDesign
import com.brirelor.wakiex.presentation.model.getTopicRocketState
import androidx.core.content.res.ResourcesCompat
import unnamed.SpanUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import unnamed.highlightText
import kotterknife.bindView

class ToolbarTopicItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView by bindView<TextView>(R.id.title)
    private val nameView by bindView<TextView>(R.id.name)
    private val promotionBtn by bindView<TextView>(R.id.nomination)
    private val rocketBtn by bindView<ImageView>(R.id.rocket)
    /**
     * Assigning this directly does not refresh the views; bindTopic does.
     */
    var topic: Topic? = null
    /**
     * Reading this before bindProfile throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: Profile
    private var rocketsEnabled: Boolean = false

    var promotionClicked: (() -> Unit)? = null
    var rocketClicked: (() -> Unit)? = null

    var visible: Boolean = false
        set(value) {
            field = value
            updateVisibility()
        }

    private fun setRocketsEnabled(enabled: Boolean) {
        rocketsEnabled = enabled
        updateVisibility()
    }

    fun bindTopic(topic: Topic) {
        this.topic = topic
        val rocketState = topic.getTopicRocketState()
        titleView.setTextColor(ResourcesCompat.getColorStateList(resources, rocketState.titleTextColor, null))
        nameView.setTextColor(ResourcesCompat.getColorStateList(resources, rocketState.nameToolbarTextColor, null))
        val promotionColor: ColorStateList = ResourcesCompat.getColorStateList(resources, rocketState.topActionsColor, null)!!
        promotionBtn.setTextColor(promotionColor)
        promotionBtn.setCompoundDrawableTintList(promotionColor)
        rocketBtn.setImageTintList(ResourcesCompat.getColorStateList(resources, rocketState.rocketColor, null))

        // The topic must have an author; a null author throws here.
        nameView.text = topic.author!!.getFormattedName(context)
        titleView.text = topic.title?.highlightText()
        promotionBtn.isActivated = topic.featuring?.isSet == true
        // A count of 5 shows the formatted badge, while a count of 0, a negative count or no count
        // leaves the text empty.
        promotionBtn.text = topic.featuring?.count?.takeIf { it > 0 }?.let { SpanUtils.formatBadgeCount(it) } ?: ""
        updateVisibility()
    }

    fun updateVisibility() {
        titleView.isVisible = topic != null && visible
        nameView.isVisible = topic != null && visible
        // The profile is only read once the view is shown for a topic
        promotionBtn.isVisible = visible && topic?.let {
            when {
                it.club?.isPrivate == true -> false
                it.featuring != null -> profile.roles?.contains(UserRole.FEATURING) == true
                else -> false
            }
        } ?: false
        // Unlike the other views, the rocket ignores visible. The branches are checked in order,
        // so a topic written by the current profile is hidden before rocketsEnabled is checked.
        // The profile is read whenever a topic is set.
        rocketBtn.isVisible = topic?.let {
            when {
                it.author?.id == profile.id -> false
                it.getRocketBackgroundDesign()?.style is RocketBackgroundStyle.Tiled -> false
                rocketsEnabled.not() -> false
                it.autoTopic != null -> false
                it.club?.isPrivate == true -> false
                else -> true
            }
        } ?: false
    }

    /**
     * Stores the profile first so that the updateVisibility call inside setRocketsEnabled can read
     * it.
     */
    fun bindProfile(profile: Profile, rocketsEnabled: Boolean) {
        this.profile = profile
        setRocketsEnabled(rocketsEnabled)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview, no listeners are attached.
        if (isInEditMode) return

        // The callbacks are looked up at click time, so they can be assigned after inflation; a
        // null callback makes the click do nothing.
        promotionBtn.setOnClickListener { promotionClicked?.invoke() }
        rocketBtn.setOnClickListener { rocketClicked?.invoke() }
    }
}
