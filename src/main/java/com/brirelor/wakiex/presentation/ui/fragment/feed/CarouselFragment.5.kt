package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.foundation.ModerationDialogs
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.dialog.AlertDialogs
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment

class CarouselFragment : EntityListBottomSheetDialogFragment<CarouselContract.ICarouselView, CarouselContract.ICarouselPresenter>(),
        CarouselContract.ICarouselView,
        View.OnTouchListener {

    companion object {

        // Click handler of the comment restriction chooser: applies a newly picked restriction and closes the dialog
        private fun onCommentRestrictionSelected(
                currentIndex: Int,
                fragment: CarouselFragment,
                topic: Topic,
                di: DialogInterface?,
                which: Int) {
            // Negative values of which are dialog button codes, not item indexes, so they never
            // pick a restriction. Re-picking the current item sends nothing, but the dialog still
            // closes. Item indexes map straight onto TopicCommentRestriction.values(), so the
            // chooser's items must follow the enum's declaration order.
            if (which >= 0 && which != currentIndex) {
                fragment.presenter?.changeTopicCommentRestriction(topic, TopicCommentRestriction.values()[which])
            }
            fragment.alert?.dismiss()
        }
    }

    /**
     * Holds only the most recently shown dialog. Each show call overwrites it, so only that last
     * dialog can be dismissed through this field.
     */
    private var alert: Dialog? = null
    private var ownProfile: Profile? = null

    private lateinit var carouselPagerAdapter: CarouselPagerAdapter
    private val carouselCardChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        // While a swipe is in progress, position is the page to the left of the viewport and
        // positionOffset runs from 0 to 1 toward the next page.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            lastPagerPosition = position
            lastPagerScrollOffset = positionOffset
        }
    }

    private var lastPagerPosition: Int = 0
    private var lastPagerScrollOffset: Float = 0f

    /**
     * Tutor cards are set before the cards, so the adapter already knows them when the new card
     * set arrives.
     */
    override fun startCarousel(cards: List<Card<*>>, tutorCards: Set<String>, lastPagerPosition: Int) {
        carouselPagerAdapter.setTutorCards(tutorCards)
        carouselPagerAdapter.setCards(cards)

        // The saved position is applied before the listener is attached. It is also written to the
        // field directly so the restored page is recorded even if no scroll callback fires.
        carouselViewPager.currentItem = lastPagerPosition
        this.lastPagerPosition = lastPagerPosition
        carouselViewPager.addOnPageChangeListener(carouselCardChangeListener)
    }

    override fun stopCarousel() {
        // The listener is detached before the fields are zeroed, so a late scroll callback cannot
        // overwrite the reset state.
        carouselViewPager.removeOnPageChangeListener(carouselCardChangeListener)
        lastPagerPosition = 0
        lastPagerScrollOffset = 0f
        carouselPagerAdapter.reset()
    }

    override fun setCarouselState(state: Carousel.State) {
        when(state) {
            Carousel.State.LoadingCards, Carousel.State.LoadingUserCard -> setCarouselShown(false)
            Carousel.State.Cards -> {
                setCarouselShown(true)
                updateCarouselEmptyState(false)
            }
            Carousel.State.Error -> {
                setCarouselShown(true)
                updateCarouselEmptyState(true)
            }
            // Uninitialized is never a valid state to render, and passing it crashes the view.
            Carousel.State.Uninitialized -> throw IllegalArgumentException()
        }
    }

    override fun carouselCardSetChanged() {
        carouselPagerAdapter.notifyItemSetChanged()
        updateCarouselEmptyState(false)
        // Jumping to the first card is skipped when the adapter is empty. The jump is not
        // animated.
        if (carouselPagerAdapter.count > 0) {
            carouselViewPager.setCurrentItem(0, false)
        }
    }

    override fun updateCarousel(position: Int) {
        carouselPagerAdapter.notifyItemSetChanged()
        updateCarouselEmptyState(false)
        // The position must lie within the card set that was just notified.
        carouselViewPager.setCurrentItem(position, false)
    }

    override fun userCountChanged(userCount: Int) {
        // Zero uses a separate string instead of a plural form. In the plural call, userCount is
        // passed twice: once to pick the quantity form and once as the format argument.
        toolbarTitleView.text = if (userCount == 0) {
            getString(R.string.carousel_title_empty)
        } else {
            resources.getQuantityString(R.plurals.carousel_title, userCount, userCount)
        }
    }

    override fun openFeedSettings(topicId: String?) {
        FeedSettingsActivity.start(requireContext(), topicId)
    }

    override fun showReportTopicDialog(topic: Topic) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_message_topic_report)
                .setPositiveButton(R.string.dialog_button_topic_report) { _, _ -> presenter?.reportTopic(topic) }
                .setNegativeButton(R.string.dialog_button_topic_report_n_mute_user) { _, _ -> presenter?.reportTopicAndMuteAuthor(topic) }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    override fun showMuteAuthorDialog(topic: Topic) {
        val builder = MaterialAlertDialogBuilder(requireContext())
                .setTitle(topic.author!!.expandTemplateWithFormattedName(requireContext(), R.string.dialog_mute_user_title))
                .setMessage(R.string.dialog_mute_user_message)
                .setPositiveButton(R.string.dialog_mute_user_button_mute) { _, _ -> presenter?.muteAuthor(topic) }

        // Users holding MODER_VIOLATE_CONTENT get no mute-and-report option. A missing profile or
        // missing roles counts as lacking the role, so the option is shown.
        if (ownProfile?.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) != true) {
            builder.setNegativeButton(R.string.dialog_mute_user_button_mute_n_report) { _, _ -> presenter?.muteAuthorAndReportTopic(topic) }
        }

        alert = builder.setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteOwnTopicDialog(topicId: String) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_message_topic_delete_own)
                .setPositiveButton(R.string.dialog_button_delete) { _, _ -> presenter?.deleteTopic(topicId) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteAndBanDialog(topicId: String, userId: String) {
        val options = listOf(DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_content), DeleteAndBanOption.DELETE_CONTENT),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d), DeleteAndBanOption.DELETE_AND_BAN_1D),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever), DeleteAndBanOption.DELETE_AND_BAN_4EVER),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever), DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER))

        // The chooser is dismissed before the presenter is told. Any dialog the presenter opens
        // next, such as the confirmation, then replaces it in alert.
        alert = AlertDialogs.showOptionChooserDialog(context, getString(R.string.dialog_delete_n_ban_message), options, {
            alert?.dismiss()
            presenter?.deleteAndBanOptionSelected(topicId, userId, it)
        })
    }

    override fun showDeleteAndBanConfirmationDialog(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.dialog_delete_n_ban_confirmation_message, option.text))
                .setPositiveButton(android.R.string.yes) { _, _ -> presenter?.deleteAndBanUser(topicId, userId, option.value) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun violateTopicDialog(topic: Topic, reasons: List<ModerationReason>) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_topic_violation_reason)
                .setItems(Array(reasons.size) { i -> reasons[i].text }) { _, which -> presenter?.violateTopic(topic, reasons[which]) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showClarifyDialog(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, isOldContent: Boolean) {
        alert = ModerationDialogs.showClarifyDialog(requireContext()) { presenter?.clarificationEntered(contentId, moderationContentType, moderationReason, it, isOldContent) }
    }

    /**
     * This overload has no content id and hands the dialog to the expanded profile view instead of
     * opening it here.
     */
    override fun showClarifyDialog(moderationContentType: ModerationContentType, moderationReason: ModerationReason) {
        expandedProfileView.showClarifyDialog(moderationContentType, moderationReason)
    }

    override fun showFirstPromoteTopicDialog(topic: Topic) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_message_topic_featuring)
                .setPositiveButton(R.string.dialog_button_topic_featuring_ok) { _, _ -> presenter?.promoteTopic(topic) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showStopPromotingTopicDialog(topicId: String) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_message_stop_promoting_message)
                .setPositiveButton(R.string.dialog_message_stop_promoting_button) { _, _ -> presenter?.stopPromotingTopic(topicId) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

}
