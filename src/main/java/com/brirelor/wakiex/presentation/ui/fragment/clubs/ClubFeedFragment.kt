/*
 * Shows one club's topic feed on top of the shared feed fragment, with a Dagger-built presenter
 * that receives the club and a screen key taken from the fragment arguments. The presenter drives
 * the view through the view callbacks: it toggles the add-topic button, opens the topic creation
 * screen and shows or hides a "show more" banner. The banner's state lives in showMoreVisible and
 * showMoreAnimator, which the show and hide paths share. Each path cancels the other's running
 * animation before starting its own.
 */
package com.brirelor.wakiex.presentation.ui.fragment.clubs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubFeedComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubFeedModule
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubFeedContract.IClubFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubFeedContract.IClubFeedView
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubTopicCreateActivity
import com.brirelor.wakiex.presentation.ui.fragment.feed.BaseFeedFragment
import kotterknife.bindView

class ClubFeedFragment : BaseFeedFragment<IClubFeedView, IClubFeedPresenter>(), IClubFeedView {

    companion object {
        private const val ARG_CLUB = "ARG_CLUB"
        private const val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"
        private const val ANIMATION_DURATION = 200L
    }

    override val layoutResId: Int = R.layout.fragment_club_feed
    override fun isClubFeed(): Boolean = true
    override val canShowClubInfo: Boolean = false

    private val addTopicButton: View by bindView(R.id.add_topic)
    private val showMoreView: View by bindView(R.id.show_more)

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Holds the banner animation that is running or last started, so the next toggle or view
     * teardown can cancel it.
     */
    private var showMoreAnimator: Animator? = null

    /**
     * Target state of the banner, set as soon as an animation starts rather than when it ends.
     */
    private var showMoreVisible: Boolean = false

    override fun initializePresenter(): IClubFeedPresenter {
        // Both arguments are required; a fragment created without either one fails here when the
        // presenter is built.
        val club = arguments?.getParcelable<ClubItem>(ARG_CLUB) ?: throw IllegalArgumentException()
        val screenKey = arguments?.getString(ARG_SCREEN_KEY) ?: throw IllegalArgumentException()

        return DaggerClubFeedComponent.builder()
                .appComponent(appComponent)
                .clubFeedModule(ClubFeedModule(club, screenKey))
                .build().presenter
    }

    override fun provideView(): IClubFeedView {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addTopicButton.setOnClickListener { presenter?.addTopicClicked() }

        // Character.toChars yields a surrogate pair for this code point above 0xFFFF, so the
        // String holds a single character that is inserted into the error placeholder.
        val messageText = String(Character.toChars(0x1F634))
        retryTextView.text = getString(R.string.placeholder_error_club_feed, messageText)

        showMoreView.setOnClickListener {
            // Clicks are ignored once hiding has begun, because the view stays VISIBLE until the
            // hide animation ends.
            if (showMoreVisible) {
                presenter?.showMoreClicked()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        notifyAboutTopicWindowChanged()
    }

    override fun onDestroyView() {
        // Cancels the banner animation before the base class tears down the views, so no animator
        // keeps updating a detached view.
        cancelShowMoreAnimation()

        super.onDestroyView()
    }

    override fun itemSetChanged(wasEmpty: Boolean) {
        super.itemSetChanged(wasEmpty)

        recyclerView.scrollToPosition(0)
    }

    override fun itemRangeInserted(positionStart: Int, itemCount: Int, firstTopicAdded: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, firstTopicAdded)

        // Jumps back to the top only for inserts at position 0, and only when the first topic is
        // on top.
        if (positionStart == 0 && isFirstTopicOnTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    private fun cancelShowMoreAnimation() {
        showMoreAnimator?.cancel()
    }

    override fun showShowMore(show: Boolean) {
        if (show) showShowMoreView() else hideShowMoreView()
    }

    private fun showShowMoreView() {
        // Repeated show requests do nothing, so a running animation is not restarted.
        if (showMoreVisible) {
            return
        }
        showMoreVisible = true

        // Cancelling a running hide animation fires its onAnimationEnd, which sets GONE. That is
        // why VISIBLE must be set after this call.
        cancelShowMoreAnimation()
        showMoreView.visibility = View.VISIBLE

        val animator = AnimatorSet()
        animator.playTogether(
                ObjectAnimator.ofFloat(showMoreView, "alpha", 1f),
                ObjectAnimator.ofFloat(showMoreView, "translationY", -(showMoreView.height + (resources.displayMetrics.scaledDensity * 16 + 0.5f)), 0f)
        )
        animator.duration = ANIMATION_DURATION
        animator.interpolator = decelerateInterpolator
        animator.start()
        showMoreAnimator = animator
    }

    private fun hideShowMoreView() {
        if (!showMoreVisible) {
            return
        }
        showMoreVisible = false

        cancelShowMoreAnimation()

        val animator = AnimatorSet()
        animator.playTogether(
                ObjectAnimator.ofFloat(showMoreView, "alpha", 0f),
                ObjectAnimator.ofFloat(showMoreView, "translationY", -(showMoreView.height + (resources.displayMetrics.scaledDensity * 16 + 0.5f)))
        )
        animator.duration = ANIMATION_DURATION
        animator.interpolator = accelerateInterpolator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Runs on cancel as well, so a hide that is interrupted still leaves the view
                // GONE.
                showMoreView.visibility = View.GONE
            }
        })
        animator.start()
        showMoreAnimator = animator
    }

    override fun canCreateClubTopic(create: Boolean) {
        addTopicButton.visibility = if (create) View.VISIBLE else View.GONE
    }

    override fun openClubTopicCreateScreen(club: ClubItem) {
        ClubTopicCreateActivity.start(context, club)
    }

}
