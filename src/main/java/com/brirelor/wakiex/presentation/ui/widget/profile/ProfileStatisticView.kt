/*
 * Fills a profile statistics panel with four counters (topics, clubs, faves, faved) from a
 * FullUser's stats and picks a background drawable and click listener for each counter's button.
 * The choice depends on the viewer flags and on which lists the user's show set exposes.
 * updateStats reads canModerate, ownProfile and fakePrivate when it runs, so set them before
 * calling it. The click lambdas look up the on*Click callbacks only when tapped, so those
 * callbacks can be assigned later.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import kotterknife.bindView
import unnamed.SpanUtils.formatCount

/**
 * The stat views bind lazily by id through bindView, so the layout holding these ids must be
 * inflated into this view before updateStats runs.
 */
class ProfileStatisticView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var canModerate: Boolean = false
    var ownProfile: Boolean = false
    /**
     * Treated like a private profile: it hides the content, stops the own-profile zero-topics
     * button from staying active, and switches the faved title from the own-profile wording to the
     * gendered one.
     */
    var fakePrivate: Boolean = false
    var onTopicsClick: (() -> Unit)? = null
    var onClubsClick: (() -> Unit)? = null
    var onFavesClick: (() -> Unit)? = null
    var onFavedClick: (() -> Unit)? = null

    private val contentView: View by bindView(R.id.content)
    private val statFavesBtn: View by bindView(R.id.faves_button)
    private val statFavedBtn: View by bindView(R.id.faved_button)
    private val statTopicsBtn: View by bindView(R.id.topics_button)
    private val statTopicsView: TextView by bindView(R.id.topics_count)
    private val statClubsBtn: View by bindView(R.id.clubs_button)
    private val statClubsView: TextView by bindView(R.id.clubs_count)
    private val statFavesView: TextView by bindView(R.id.faves_count)
    private val statFavedView: TextView by bindView(R.id.faved_count)
    private val statFavedTitleView: TextView by bindView(R.id.stats_faved_title)

    fun updateStats(user: FullUser) {
        // Visibility is set before the stats are read, so hidden content still gets its counts
        // filled. With null stats, only this line and the title change, and buttons keep whatever
        // state an earlier call gave them.
        contentView.visibility = if (!fakePrivate && !user.isPrivate && !user.isDeleted) View.VISIBLE else View.GONE

        user.stats?.let { stats ->

            statTopicsView.text = formatCount(context, stats.topics.toLong())
            statClubsView.text = formatCount(context, stats.profileClubs.toLong())
            statFavesView.text = formatCount(context, stats.faves.toLong())
            statFavedView.text = formatCount(context, stats.faved.toLong())

            // A null show set counts as the list not being exposed.
            val favesVisible = user.show?.contains(ProfileField.FAVES_LIST) ?: false

            // Faves background: a zero count gets the dotted style only on the own profile with
            // the list hidden from others; otherwise 0 removes the background. A positive count is
            // dotted in that same own-and-hidden case and solid otherwise. Example: own profile,
            // faves = 3, FAVES_LIST absent gives the dotted background plus a listener.
            if (ownProfile || canModerate || favesVisible) {
                statFavesBtn.setBackgroundResource(
                        when {
                            stats.faves <= 0 -> if (ownProfile && !favesVisible) {
                                R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                            } else {
                                0
                            }
                            ownProfile && !favesVisible -> R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                            else -> R.drawable.btn_rounded_corners_white_opacity
                        }
                )
                // Passing null clears a listener left from an earlier call when the count has
                // dropped to zero.
                statFavesBtn.setOnClickListener(
                        if (stats.faves > 0) {
                            View.OnClickListener { onFavesClick?.invoke() }
                        } else {
                            null
                        }
                )
                // The faved button follows FAVES_LIST visibility too; no separate field is checked
                // for it.
                statFavedBtn.setBackgroundResource(
                        when {
                            stats.faved <= 0 -> if (ownProfile && !favesVisible) {
                                R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                            } else {
                                0
                            }
                            ownProfile && !favesVisible -> R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                            else -> R.drawable.btn_rounded_corners_white_opacity
                        }
                )
                statFavedBtn.setOnClickListener(
                        if (stats.faved > 0) {
                            View.OnClickListener { onFavedClick?.invoke() }
                        } else {
                            null
                        }
                )
            } else if (!favesVisible) {
                // Reached only by a viewer who is neither owner nor moderator while the list is
                // not exposed. Listeners are only added here, backgrounds are left as they were,
                // and a zero count leaves any earlier listener in place.
                if (stats.faves > 0) {
                    statFavesBtn.setOnClickListener { onFavesClick?.invoke() }
                }
                if (stats.faved > 0) {
                    statFavedBtn.setOnClickListener { onFavedClick?.invoke() }
                }
            }

            val topicsVisible = user.show?.contains(ProfileField.TOPICS_LIST) ?: false

            if (ownProfile || canModerate || topicsVisible) {
                // The own profile keeps the topics button active even without topics
                statTopicsBtn.setBackgroundResource(when {
                    // A positive topic count is dotted for the owner when TOPICS_LIST is hidden
                    // and solid otherwise, whatever fakePrivate is.
                    stats.topics > 0 -> {
                        if (ownProfile && !topicsVisible) {
                            R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                        } else {
                            R.drawable.btn_rounded_corners_white_opacity
                        }
                    }
                    // Zero topics on a real own profile: solid when the list is exposed, dotted
                    // when it is not.
                    ownProfile && !fakePrivate -> {
                        if (topicsVisible) {
                            R.drawable.btn_rounded_corners_white_opacity
                        } else {
                            R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                        }
                    }
                    else -> {
                        // Zero topics with no active-owner case. Only an own profile under
                        // fakePrivate with the list hidden keeps the dotted style; every other
                        // case clears the background.
                        if (ownProfile && !topicsVisible) {
                            R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                        } else {
                            0
                        }
                    }
                })
                // The listener follows the first two background cases, so a zero-topics own
                // profile stays tappable unless fakePrivate is set.
                statTopicsBtn.setOnClickListener(when {
                    stats.topics > 0 -> {
                        View.OnClickListener { onTopicsClick?.invoke() }
                    }
                    ownProfile && !fakePrivate -> {
                        View.OnClickListener { onTopicsClick?.invoke() }
                    }
                    else -> {
                        null
                    }
                })
            } else {
                // Same add-only handling as the faves fallback: no background change and no
                // clearing at zero.
                if (stats.topics > 0) {
                    statTopicsBtn.setOnClickListener { onTopicsClick?.invoke() }
                }
            }

            val clubsVisible = user.show?.contains(ProfileField.CLUBS_LIST) ?: false

            // Clubs use the faves pattern with CLUBS_LIST and the profileClubs counter: dotted for
            // a hidden own list, solid for a positive count, cleared at zero otherwise.
            if (ownProfile || canModerate || clubsVisible) {
                statClubsBtn.setBackgroundResource(
                        when {
                            stats.profileClubs <= 0 -> if (ownProfile && !clubsVisible) {
                                R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                            } else {
                                0
                            }
                            ownProfile && !clubsVisible -> R.drawable.btn_stroked_rounded_corners_dotted_white_opacity
                            else -> R.drawable.btn_rounded_corners_white_opacity
                        }
                )
                statClubsBtn.setOnClickListener(
                        if (stats.profileClubs > 0) {
                            View.OnClickListener { onClubsClick?.invoke() }
                        } else {
                            null
                        }
                )
            } else {
                if (stats.profileClubs > 0) {
                    statClubsBtn.setOnClickListener { onClubsClick?.invoke() }
                }
            }
        }

        // The own-profile wording applies only when fakePrivate is off. Otherwise the title
        // follows gender, with null using the neutral string. This when has no else branch, so a
        // new Gender constant must be added here for it to compile.
        val title = if (ownProfile && !fakePrivate) {
            R.string.profile_stats_title_faved_you
        } else {
            when (user.gender) {
                null -> R.string.profile_stats_title_faved_them
                Gender.MALE -> R.string.profile_stats_title_faved_him
                Gender.FEMALE -> R.string.profile_stats_title_faved_her
            }
        }
        // Runs outside the stats block, so the title updates even when stats is null.
        statFavedTitleView.setText(title)
    }
}
