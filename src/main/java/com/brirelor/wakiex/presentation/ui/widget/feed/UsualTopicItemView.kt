/*
 * Renders a standard feed topic card on top of the base card's binding. bindTopic fills the club
 * row, comment count, poll options, card background and rocket controls, and applyTheme recolours
 * text and icons once per theme instance. The rocket promo button's look comes from
 * rocketPromoState: a preview state shows the design's icon, and any other state shows the default
 * pin. The rocket promo hint and the boosting hint are inflated from ViewStubs the first time they
 * are needed, cached in fields, and only shown or hidden after that.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicRocket
import com.brirelor.wakiex.presentation.model.RocketBackgroundDesign
import com.brirelor.wakiex.presentation.model.RocketBackgroundStyle
import com.brirelor.wakiex.presentation.model.colorRes
import com.brirelor.wakiex.presentation.model.rocketDesign
import com.brirelor.wakiex.presentation.ui.widget.attachments.PollOptionItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicRocketPromoHintView
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicUserBoostingHintView
import unnamed.AvatarUtils
import unnamed.FallbackView
import unnamed.FeedActionHandler
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import unnamed.RocketPromoChangeHandler
import unnamed.RocketPromoChangeListener
import unnamed.RocketPromoDefault
import unnamed.RocketPromoPreview
import unnamed.RocketPromoState
import unnamed.TopicClickAction
import unnamed.TopicClickHandler
import kotterknife.bindOptionalView
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import unnamed.numberUnitString
import unnamed.spanWithAsterisk

open class UsualTopicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : BaseTopicCardView(context, attrs, defStyleAttr) {

    /**
     * These optional bindings may be missing from a given layout, so every use goes through a safe
     * call.
     */
    private val clubAvatarView by bindOptionalView<SimpleDraweeView>(R.id.club_avatar)
    private val clubNameView by bindOptionalView<TextView>(R.id.club_name)
    val clubWrapperView by bindOptionalView<View>(R.id.club_wrapper)
    private val commentBtn by bindView<View>(R.id.comment_btn)
    private val commentTextView by bindView<TextView>(R.id.comment_text)
    private val pollContainerView by bindView<View>(R.id.poll_container)
    private val pollTitleView by bindView<TextView>(R.id.poll_title)
    private val pollVotesView by bindView<TextView>(R.id.poll_votes)
    private val pollOptionsContainerView by bindView<ViewGroup>(R.id.poll_options_container)
    private var rocketPromoHintView: TopicRocketPromoHintView? = null
    private var boostingHintView: TopicUserBoostingHintView? = null
    /**
     * Created on the first updateRocketProgress call and reused for every later bind; NONE skips
     * locking, so it must only be touched on the UI thread.
     */
    private val rocketProgressBackground by lazy(LazyThreadSafetyMode.NONE) { FallbackView(context) }
    /**
     * Starts as the default state with full alpha, so an unbound card shows the plain pin button.
     */
    private var rocketPromoState: RocketPromoState = RocketPromoDefault(1f)
    private val rocketPromoChangeListener = RocketPromoChangeHandler(this)

    /**
     * Layouts without a rocket promo button return null, so callers never get a handler for a
     * button that isn't there.
     */
    override fun getRocketPromoBackgroundChangeListener(): RocketPromoChangeListener? {
        return if (rocketPromoBtn != null) rocketPromoChangeListener else null
    }

    /**
     * Only a Tiled design supplies its own background id; any other style falls back to the gold
     * default colour resource. Subclasses may override this.
     */
    open fun bindRocketBackground(background: RocketBackground) {
        val design = rocketDesign(background.name)
        val backgroundId = if (design.background is RocketBackgroundStyle.Tiled) {
            design.background.bgId
        } else
            R.color.topic_pattern_gold_default

        cardBodyView?.setBackgroundResource(backgroundId)
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Click listeners are skipped in the layout editor, where the handlers have nothing to act
        // on.
        if (isInEditMode) return

        clubWrapperView?.setOnClickListener(TopicClickAction(this,0))
        commentBtn?.setOnClickListener(TopicClickAction(this,1))
    }

    fun applyRocketPromoState() {
        rocketPromoBtn?.alpha = rocketPromoState.backgroundAlpha
        // The property is copied to a local so the `is RocketPromoPreview` check can smart-cast
        // it; a mutable property can't be smart-cast directly.
        val rocketPromoState = rocketPromoState
        if (rocketPromoState is RocketPromoPreview) {
            setRocketPromoAsPreview(rocketPromoState.design)
        } else {
            showRocketPromoDefault()
        }
    }

    final override fun applyTheme(theme: TopicTheme) {
        // The identity check skips rework when the same theme object is applied again, and
        // themeApplied makes sure the very first call always runs.
        if (themeApplied && currentTheme === theme)
            return

        themeApplied = true
        currentTheme = theme

        val res = context.resources
        // The `!!` throws if the theme points at a colour state list that cannot be resolved.
        val textColor = ResourcesCompat.getColorStateList(res, theme.topActionsColor, null)!!
        val subTextColor = res.getColorStateList(theme.clubInfoTextColor)!!
        postTimeView.setTextColor(textColor)
        promotionBtn?.apply {
            setTextColor(textColor)
            setCompoundDrawableTintList(textColor)
        }
        rocketBtn?.imageTintList = ResourcesCompat.getColorStateList(res, theme.rocketColor, null)
        menuAnchor?.imageTintList = textColor
        clubNameView?.setTextColor(ResourcesCompat.getColorStateList(res, theme.clubNameTextColor, null))
        textView.setTextColor(ResourcesCompat.getColorStateList(res, theme.titleTextColor, null))
        pollTitleView?.setTextColor(ResourcesCompat.getColorStateList(res, theme.pollTitleColor, null))
        pollVotesView?.setTextColor(ResourcesCompat.getColorStateList(res, theme.pollVotesColor, null))
        nameView.setTextColor(ResourcesCompat.getColorStateList(res, theme.nameTextColor, null))

        userRatingView.setProgressDrawableTiled(res.getDrawable(theme.ratingDrawable, null))
    }

    override fun bindTopic(topic: Topic) {
        super.bindTopic(topic)

        val club = topic.club

        if (club != null && canShowClubInfo) {
            clubWrapperView?.visibility = View.VISIBLE
            clubAvatarView?.let { AvatarUtils.loadClubAvatar(it, club) }

            // The title is wrapped in escaped asterisks so spanWithAsterisk can find it. For a
            // non-member the wrapped title is then formatted into the suggested-club string, so
            // "Cats" becomes `\*Cats\*` inside that sentence.
            var clubName = "\\*${club.title}\\*"
            if (club.userClub == null || !club.userClub.isMember())
                clubName = context.getString(R.string.topic_suggested_club, clubName)

            // The club title between the escaped asterisks is highlighted with the theme color
            clubNameView?.text = spanWithAsterisk(context.resources.getColor(currentTheme.accentColor), clubName)
        } else {
            clubWrapperView?.visibility = View.GONE
        }

        // The report icon needs all three: a menu, no preview mode, and moderation flagged as
        // needing a reaction. A null moderation yields GONE.
        reportIcon?.visibility = when (getHasMenu() && !inPreviewMode && topic.moderation?.isNeedReaction == true) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // A null userTopic counts as not commented.
        commentBtn?.isActivated = topic.userTopic?.commented == true

        // A count of zero hides the label instead of showing "0".
        if (topic.commentCount > 0) {
            commentTextView?.visibility = View.VISIBLE
            commentTextView?.text = numberUnitString(context, topic.commentCount)
        } else {
            commentTextView?.visibility = View.GONE
        }

        if (inPreviewMode) {
            likeBtn.visibility = View.GONE
            commentBtn?.visibility = View.GONE
            postTimeView.visibility = View.GONE
        } else {
            likeBtn.visibility = View.VISIBLE
            commentBtn?.visibility = View.VISIBLE
            postTimeView.visibility = View.VISIBLE
        }

        val poll = topic.poll
        pollContainerView?.visibility = if (poll != null) View.VISIBLE else View.GONE

        if (poll != null) {
            pollTitleView?.text = poll.question
            // Zero votes uses a dedicated string instead of the plural resource.
            pollVotesView?.text = if (poll.votes == 0) {
                resources.getString(R.string.poll_number_of_votes_no)
            } else {
                resources.getQuantityString(R.plurals.poll_number_of_votes, poll.votes, poll.votes)
            }

            // Options from a previously bound topic are cleared first, so recycled cards don't
            // pile up rows.
            pollOptionsContainerView?.removeAllViews()

            poll.options.forEachIndexed { index, pollOption ->
                val optionView = pollOptionsContainerView?.inflateChild<View>(R.layout.list_item_poll_option)
                        as PollOptionItemView
                // A non-null voted means the user has already voted, and the row whose index
                // equals voted is marked as the chosen one.
                optionView.bindOption(pollOption, poll.voted != null, poll.voted == index)

                // In preview mode the options get no click listeners at all.
                if (!inPreviewMode) {
                    if (poll.voted == null) {
                        // Before a vote, each row sends its own index. After a vote, every row
                        // shares one TopicClickAction instead.
                        optionView.setOnClickListener { onPollOptionClicked(this, topic, index, optionView) }
                    } else {
                        optionView.setOnClickListener(TopicClickAction(this, 2))
                    }
                }

                pollOptionsContainerView?.addView(optionView)
            }
        }

        // Outside preview mode the card body gets either the rocket pattern or the topic's own
        // colour. In preview mode only the foreground is cleared and the background is left
        // untouched.
        if (!inPreviewMode) {
            if (topic.hasRocket) {
                // The `!!` relies on hasRocket being true only when rocket is set.
                bindRocketBackground(topic.rocket!!.background)
            } else {
                cardBodyView?.setBackgroundColor(resources.getColor(topic.colorRes(), null))
            }
        } else {
            cardBodyView?.foreground = null
        }

        // Active rocket: default button plus a visible progress bar. Promo hint on screen: default
        // button at full alpha. Otherwise the stored rocketPromoState decides the button.
        if (canShowRocket()) {
            if (topic.hasRocket) {
                rocketPromoBtn?.alpha = 1f
                showRocketPromoDefault()

                rocketProgressView?.visibility = View.VISIBLE
                // Reads the topic stored by super.bindTopic, which is the same topic passed to
                // this call.
                rocketProgressView?.let { updateRocketProgress(it, this.topic!!.rocket!!) }
            } else if (rocketPromoHintView?.isVisible == true) {
                rocketPromoBtn?.alpha = 1f
                showRocketPromoDefault()
            } else {
                applyRocketPromoState()
            }
        }
    }

    /**
     * Reports the chosen index, puts that row into loading, then gives every option row
     * TopicClickAction(view, 3), so the per-index listeners set in bindTopic stop firing.
     */
    private fun onPollOptionClicked(view: UsualTopicItemView, topic: Topic, index: Int, optionView: PollOptionItemView) {
        feedTopicActionsListener?.onPollClicked(topic, index)
        optionView.setLoading(true)

        (0 until (pollOptionsContainerView?.childCount ?: 0)).forEach { i ->
            pollOptionsContainerView?.getChildAt(i)?.setOnClickListener(TopicClickAction(view, 3))
        }
    }

    private fun setRocketPromoAsPreview(design: RocketBackgroundDesign) {
        // Tint and background are cleared so the design's preview icon shows in its own colours.
        // The progress bar is hidden.
        rocketPromoBtn?.imageTintList = null
        rocketPromoBtn?.setImageResource(design.buttonPreviewIcon)
        rocketPromoBtn?.background = null
        rocketProgressView?.visibility = View.GONE
    }

    fun showRocketPromoDefault() {
        // Restores the tint, pin icon and background that setRocketPromoAsPreview removed, and
        // hides the progress bar.
        rocketPromoBtn?.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.text_like_topic, null)
        rocketPromoBtn?.setImageResource(R.drawable.ic_rocket_pin)
        rocketPromoBtn?.setBackgroundResource(R.drawable.bg_like_topic)
        rocketProgressView?.visibility = View.GONE
    }

    // Shows the remaining share of the rocket's lifetime, clamped to 0..1
    fun updateRocketProgress(progressView: View, rocket: TopicRocket) {
        // With start 0, until 100000 ms and now 40000 ms, remaining is 60000 + 1000 = 61000, so
        // progress is 0.61. Once expired, remaining is 0 and progress is 1000 / 100000 = 0.01, not
        // 0.
        val totalRocketTimeMs = rocket.until.toMillis(false) - rocket.startDate.toMillis(false)
        val currentTimeMs = Math.max(0L, rocket.until.toMillis(false) - System.currentTimeMillis()) + 1000L
        val progress = currentTimeMs.toDouble().div(totalRocketTimeMs.toDouble()).toFloat()
        rocketProgressBackground.progress = Math.min(Math.max(progress, 0f), 1f)
        // The drawable is shared across binds, so it is invalidated to redraw with the new
        // progress before being set as the background.
        rocketProgressBackground.invalidateSelf()

        progressView.background = rocketProgressBackground
    }

    /**
     * A non-null list inflates the hint once, rebinds its previews and handlers, and shows it. A
     * null list only hides an existing hint. If the stub is missing or inflates a different type,
     * nothing is shown.
     */
    override fun setRocketBackgroundList(list: List<RocketBackground>?) {
        var promoHint = rocketPromoHintView
        if (list != null) {
            if (promoHint == null) {
                // Inflating a ViewStub removes it from the hierarchy, so a second lookup would
                // find nothing; caching the inflated view avoids that.
                val stub = findViewById<ViewStub>(R.id.hint_topic_rocket_promo_stub)
                promoHint = stub?.inflate() as? TopicRocketPromoHintView
                rocketPromoHintView = promoHint
            }

            promoHint?.let {
                it.bindPreviews(list)
                it.closeClicked = TopicClickHandler(this, 1)
                it.previewClicked = FeedActionHandler(0, this)
                it.visibility = View.VISIBLE
            }
        } else {
            if (promoHint != null) {
                promoHint.visibility = View.GONE
            }
        }
    }


    final override fun setBoostingHintVisible(isVisible: Boolean) {
        var boostingHint = boostingHintView
        if (isVisible) {
            if (boostingHint == null) {
                val stub = findViewById<ViewStub>(R.id.user_boosting_hint_stub)
                val view = stub?.inflate()
                boostingHint = (view as? TopicUserBoostingHintView)?.apply {
                    // `this@UsualTopicItemView` is needed because inside apply, `this` is the hint
                    // view.
                    setCloseClicked(TopicClickHandler(this@UsualTopicItemView, 0))
                }

                boostingHintView = boostingHint
            }
            // An already inflated hint is just made visible again; hiding never removes it.
            boostingHint?.visibility = View.VISIBLE

        } else {
            boostingHint?.visibility = View.GONE
        }
    }
}
