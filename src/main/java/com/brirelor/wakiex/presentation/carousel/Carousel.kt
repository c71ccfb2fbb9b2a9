/*
 * Declares the two-way contract for a card carousel. Callers drive the Carousel through its
 * lifecycle, scroll and moderation methods. The Carousel answers through the nested Listener,
 * which is handed to start and has callbacks for cards, scrolling, popups, dialogs and toasts.
 * State lists the load phases the Listener is told about. The interface fixes no call order
 * between initialize, start, stop and deinit; that order is left to implementations.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardDimensions

/**
 * Extending CarouselActionsListener means every implementation must also handle those inherited
 * actions.
 */
interface Carousel : CarouselActionsListener {

    /**
     * Callbacks that the Carousel uses to drive the screen. The Listener reaches the Carousel only
     * as the start and stop arguments.
     */
    interface Listener {

        /**
         * Passes the whole card list at once. firstIndex is an index into cards, and
         * renewedTopicIds is a separate set of topic ids.
         */
        fun startCarousel(cards: List<Card<*>>, renewedTopicIds: Set<String>, firstIndex: Int)

        /**
         * Sends only an index and no list, so the receiver must keep the cards it got from
         * startCarousel.
         */
        fun updateCarousel(lastIndex: Int)

        fun stopCarousel()

        fun carouselCardChanged(card: Card<*>)

        fun carouselCardSetChanged()

        fun showExpandedProfileCard(card: Card<Topic>, cardDimensions: CarouselCardDimensions)

        fun hideExpandedProfileCard()

        fun scrollCarouselToPosition(position: Int)

        fun setCarouselSwipesEnabled(enabled: Boolean)

        fun setCanSwipeTopicsBack(canSwipe: Boolean)

        fun swipeNextCard()

        fun swipeNextCardDelayed()

        fun targetUserCardLoaded()

        fun setCarouselFrontSwipeErrorText(text: String?)

        fun setGiftRequestsEnabled(enabled: Boolean)

        fun giftRequestSavedGiftChanged(gift: Gift?)

        fun giftRequestPromoTopicIdChanged(topicId: String?)

        fun showCarouselSwipePopup(isFirstTime: Boolean, targetUser: User, message: String)

        fun showCarouselRevertPopup(isFirstTime: Boolean, targetUser: User, message: String)

        fun showTalkRequestPopup(isFirstTime: Boolean, targetUser: User, message: String)

        fun openGiftChooserForRequest(targetUser: User)

        /**
         * price is a plain Int, and both popup texts may be null.
         */
        fun openGiftsPayPopup(price: Int, popupTitle: String?, popupSubtitle: String?)

        fun openClubScreen(club: ClubItem)

        fun showDeleteOwnTopicDialog(topicId: String)

        fun showDeleteAndBanDialog(targetUserId: String, topicId: String)

        /**
         * Takes the same DialogOption type that deleteAndBanOptionSelected receives, so a chosen
         * option can be passed straight into this confirmation.
         */
        fun showDeleteAndBanConfirmationDialog(targetUserId: String, topicId: String, option: DialogOption<DeleteAndBanOption>)

        fun onUserLinkCopied()

        fun onSubscribedToTopic()

        fun onUnsubscribeFromTopic()

        fun onAuthorMuted(author: User)

        fun onAuthorMutedAndContentReported(author: User)

        fun onContentReported()

        fun onContentReportedAndAuthorMuted(author: User)

        fun showCarouselTargetUserUnavailableToast()

        fun showCarouselReportsDisabledToast()

        fun openTopic(topic: Topic)

        fun openTopicEditScreen(topic: Topic)

        fun showTopicEditNotAllowedDialog()

        /**
         * Receives one of the State objects declared below.
         */
        fun stateChanged(state: State)

        fun showReportTopicDialog(topic: Topic)

        fun showMuteAuthorDialog(topic: Topic)

        fun thankModer(thank: Boolean)

        fun onSuccessUnsure()

        /**
         * hasPermissions arrives with the topic, and onPermissionsGranted takes that same topic
         * pair back.
         */
        fun checkMicPermissions(topic: Topic, hasPermissions: Boolean)

        fun showRequestTutorHint()

        fun showCommentRestrictionsDialog(topic: Topic)

        fun showCommentRestrictionsChangedToast()

        fun showTopicVoiceModeChangedToast(isVoiceMode: Boolean)

        fun violateTopicDialog(topic: Topic, reasons: List<ModerationReason>)

        fun addTutorCard(text: String)

        fun clearTutorCards()

        fun showConfetti()

        fun showClarifyDialog(contentId: String, contentType: ModerationContentType, violatedReason: ModerationReason, isMuteEnabled: Boolean)

        fun showPromoteTopicDialog(topic: Topic)

        fun showFirstPromoteTopicDialog(topic: Topic)

        fun showStopPromotingTopicDialog(topicId: String)

        fun openUrl(url: String)

        fun showCancelTopicCallRequestDialog(topic: Topic)

        fun openUserProfile(user: User)
    }

    /**
     * All five states are singleton objects with no data. Because the class is sealed, a when over
     * State needs no else branch.
     */
    sealed class State {
        object Uninitialized : State()
        object LoadingCards : State()
        object LoadingUserCard : State()
        object Cards : State()
        object Error : State()
    }

    /**
     * topicId is nullable, so start must also work when no topic is given.
     */
    fun start(listener: Listener, topicId: String?)

    fun retryLoadCards()

    fun carouselPositionChanged(position: Int)

    /**
     * scrollState is a raw Int, and this interface gives its values no meaning.
     */
    fun carouselScrollStateChanged(scrollState: Int)

    fun dismissing()

    fun stop(listener: Listener)

    fun deinit()

    /**
     * Has the same arguments as muteAuthorAndReportTopic; the two names differ only in the order
     * of the actions.
     */
    fun reportTopicAndMuteAuthor(topic: Topic)

    fun initialize()

    fun violateTopic(topic: Topic, reason: ModerationReason)

    /**
     * Takes a single isSuccess flag, which is the only result that comes back from
     * openGiftsPayPopup.
     */
    fun payPopupClosed(isSuccess: Boolean)

    fun clarificationEntered(contentId: String, contentType: ModerationContentType, reason: ModerationReason, clarification: String, shouldMute: Boolean)

    fun muteAuthorAndReportTopic(topic: Topic)

    /**
     * Takes the bare DeleteAndBanOption, while deleteAndBanOptionSelected takes it wrapped in a
     * DialogOption.
     */
    fun deleteAndBanUser(targetUserId: String, topicId: String, operationId: DeleteAndBanOption)

    fun onPermissionsGranted(topic: Topic, isSuccess: Boolean)

    fun deleteAndBanOptionSelected(targetUserId: String, topicId: String, option: DialogOption<DeleteAndBanOption>)

    fun promoteTopic(topic: Topic)

    fun stopPromotingTopic(topicId: String)

    fun changeTopicCommentRestriction(topic: Topic, commentRestriction: TopicCommentRestriction)

    fun cancelTopicCallRequest(topic: Topic)

    fun muteAuthor(topic: Topic)

    fun reportTopic(topic: Topic)

    fun deleteTopic(topicId: String)
}
