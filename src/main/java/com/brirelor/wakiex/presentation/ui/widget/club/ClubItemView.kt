package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubCategory
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.UserClubStatus
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import com.brirelor.wakiex.presentation.ui.drawable.NimbusDrawable
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.ui.widget.imageUrlForSize
import kotterknife.bindView
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import unnamed.AvatarUtils

class ClubItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attributeSet, defStyleAttr) {

    private val backgroundImageView by bindView<SimpleDraweeView>(R.id.background_image)
    private val headerView by bindView<View>(R.id.header)
    private val headerTitleView by bindView<TextView>(R.id.headerTitle)
    private val headerSubtitleView by bindView<TextView>(R.id.headerSubtitle)
    private val nimbusView by bindView<View>(R.id.nimbus)
    private val participantsWrapperView by bindView<View>(R.id.air_participants_wrapper)
    private val participantsView by bindView<TextView>(R.id.air_participants)
    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val nameView by bindView<TextView>(R.id.name)
    private val descriptionView by bindView<TextView>(R.id.description)
    private val statusView by bindView<TextView>(R.id.status)

    private val speakerListView by bindView<ViewGroup>(R.id.speakerList)
    private val memberDividerView by bindView<View>(R.id.memberDivider)
    private val memberCountView by bindView<TextView>(R.id.memberCount)
    private val chatMessageCountView by bindView<TextView>(R.id.chatMessageCount)
    private val topicCountView by bindView<TextView>(R.id.topicCount)
    private val joinButton by bindView<TextView>(R.id.joinButton)

    private var item: ClubItemExtended? = null
    private var avatarUrl: String? = null

    private val nimbusDrawable by lazy(LazyThreadSafetyMode.NONE) {
        NimbusDrawable(resources.getDimensionPixelSize(R.dimen.size_avatar_small) / 2, resources.getColor(R.color.club_nimbus))
    }

    var nimbusProgress: Float = 0f
        set(value) {
            field = value
            refreshNimbus()
        }

    val nimbusAnimatorListener = object : NimbusAnimator.Listener {
        override fun onNewValue(value: NimbusAnimator.Value) {
            nimbusProgress = value.scale
        }
    }

    var onJoinClubClick: ((ClubItemExtended) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshNimbus()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        nimbusView.background = nimbusDrawable

        joinButton.setOnClickListener {
            item?.let { onJoinClubClick?.invoke(it) }
        }
    }

    private fun refreshNimbus() {
        if (nimbusView.visibility == VISIBLE || isAttachedToWindow)
            nimbusDrawable.setNewAnimatedValue(nimbusProgress)
    }

    fun bindItem(club: ClubItemExtended, isModeratorView: Boolean, alwaysShowHeader: Boolean) {
        item = club

        headerView.isVisible = alwaysShowHeader && (!isModeratorView || club.category == ClubCategory.POPULAR)
        if (headerView.isVisible) {
            headerTitleView.isVisible = alwaysShowHeader && !isModeratorView
            headerSubtitleView.isVisible = club.category == ClubCategory.POPULAR

            headerTitleView.text = when (club.category) {
                ClubCategory.MY_CLUB -> resources.getString(R.string.club_category_title_my)
                ClubCategory.POPULAR -> resources.getString(R.string.club_category_title_popular)
                ClubCategory.ON_AIR -> resources.getString(R.string.club_category_title_on_air)
                else -> null
            }
        }

        AvatarUtils.setClubItemImage(backgroundImageView, club, avatarUrl)

        avatarUrl = club.getAvatarUrl(80) ?: R.drawable.placeholder_club.toString()
        AvatarUtils.setImageUrlOrPlaceholder(avatarView, club.getAvatarUrl(304))

        if (club.isOnAir) {
            participantsWrapperView.visibility = View.VISIBLE
            participantsView.text = club.airParticipants.toString()
            nimbusView.visibility = View.VISIBLE
            refreshNimbus()
        } else {
            participantsWrapperView.visibility = View.GONE
            nimbusView.visibility = View.GONE
        }

        nameView.text = club.title

        descriptionView.isVisible = !club.description.isNullOrEmpty()
        descriptionView.text = club.description

        val statusStringId = when {
            club.userClub?.isOwner() == true -> R.string.club_members_owner
            club.userClub?.isAdmin() == true -> R.string.club_members_admin
            club.userClub?.isFaver() == true -> R.string.club_members_faver
            else -> null
        }
        if (statusStringId != null) {
            nameView.maxLines = 1
            statusView.visibility = View.VISIBLE
            statusView.setText(statusStringId)
        } else {
            nameView.maxLines = 2
            statusView.visibility = View.GONE
        }

        memberCountView.text = context.resources.getQuantityString(
            R.plurals.club_list_members_count,
            club.stats.clubMemberCount,
            club.stats.clubMemberCount
        )

        val avatars = club.avatars ?: emptyList()
        if (avatars.isEmpty()) {
            speakerListView.visibility = View.GONE
            memberDividerView.visibility = View.GONE
        } else {
            speakerListView.visibility = View.VISIBLE
            memberDividerView.visibility = View.VISIBLE

            if (speakerListView.childCount != 0) {
                // Remove "+N" text view from the end of the list
                if (speakerListView.getChildAt(speakerListView.childCount - 1) is TextView) {
                    speakerListView.removeViewAt(speakerListView.childCount - 1)
                }
            }

            val visibleSpeakers = if (club.airSpeakers > avatars.size) min(avatars.size, 3) else avatars.size
            val hiddenSpeakers = club.airSpeakers - visibleSpeakers
            val totalChildren = max(visibleSpeakers, speakerListView.childCount)

            for (i in 0 until totalChildren) {
                if (i < visibleSpeakers) {
                    val avatarView: SimpleDraweeView = if (i < speakerListView.childCount) {
                        speakerListView.getChildAt(i) as SimpleDraweeView
                    } else {
                        speakerListView.inflateChild<SimpleDraweeView>(R.layout.list_item_club_item_listener_avatar).also { speakerListView.addView(it) }
                    }

                    speakerListView.getChildAt(i).visibility = View.VISIBLE

                    AvatarUtils.setImageWithShape(avatarView, imageUrlForSize(80, avatars[i]), null, AvatarSize.SMALL)

                } else {
                    speakerListView.getChildAt(i).visibility = View.GONE
                }
            }

            if (hiddenSpeakers > 0) {
                val textView = speakerListView.inflateChild<TextView>(R.layout.list_item_club_item_listener_more).also {
                    it.text = String.format(Locale.getDefault(), "+%d", hiddenSpeakers)
                }
                speakerListView.addView(textView)
            }
        }

        if (club.userClub?.isMember() == true) {
            joinButton.visibility = View.GONE

            chatMessageCountView.run {
                val newChats = club.newChats
                val currentChatHighlight = club.highlightChats

                if (newChats > 0) {
                    visibility = View.VISIBLE
                    text = TextUtils.valueOfOrFloorBelowKilos(context, newChats.toLong())
                } else {
                    visibility = View.GONE
                }
                isActivated = currentChatHighlight
            }

            topicCountView.run {
                val newTopics = club.newTopics
                val currentTopicHighlight = club.highlightTopics

                if (newTopics > 0) {
                    visibility = View.VISIBLE
                    text = TextUtils.valueOfOrFloorBelowKilos(context, newTopics.toLong())
                } else {
                    visibility = View.GONE
                }
                isActivated = currentTopicHighlight
            }

        } else {
            joinButton.visibility = View.VISIBLE
            chatMessageCountView.visibility = View.GONE
            topicCountView.visibility = View.GONE

            if (club.userClub?.status in arrayOf(UserClubStatus.MEMBER_DECLINED, UserClubStatus.MEMBER_REQUESTED)) {
                joinButton.text = context.getString(R.string.club_item_button_pending)
                joinButton.isActivated = false
            } else {
                joinButton.text = context.getString(R.string.club_item_button_join)
                joinButton.isActivated = true
            }
        }
    }
}
