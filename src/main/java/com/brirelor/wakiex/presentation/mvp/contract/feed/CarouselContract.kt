/*
 * Declares the view and presenter interfaces for a feed screen that combines a swipeable card
 * carousel with a list of TalkRequest items. The view side exposes commands the presenter can
 * issue, such as carousel control, dialogs, toasts and navigation. The presenter side takes user
 * events, dialog results and lifecycle calls, and it inherits list, carousel-action, talk-request,
 * suggested-fave and profile handlers from its super-interfaces. Many view dialogs take the same
 * arguments as a presenter method; for example, showPromoteTopicDialog and promoteTopic both take
 * a Topic.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.profile.UserProfileView
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardDimensions
import com.brirelor.wakiex.presentation.ui.widget.talk.listeners.DetailedTalkRequestActionsListener

interface CarouselContract {

    interface ICarouselView : IEntityListView<TalkRequest>, UserProfileView {
        fun initCarousel(ownUserProfile: Profile)

        /**
         * Card<*> lets cards with different payload types share one list. The call also passes
         * expire-time strings for the visible cards and the position of an expanded card.
         */
        fun startCarousel(userCards: List<Card<*>>, visibleCardExpireTimes: Set<String>, expandedCardPosition: Int)
        fun stopCarousel()
        fun addTutorCard(title: String)
        fun clearTutorCards()
        fun swipeNextCard()
        fun swipeNextCardDelayed()
        fun scrollCarouselToPosition(position: Int)
        fun setCarouselState(state: Carousel.State)
        fun setCarouselFrontSwipeErrorText(errorText: String?)
        fun setCarouselSwipesEnabled(swipesEnabled: Boolean)
        fun setCanSwipeTopicsBack(canSwipeTopicsBack: Boolean)

        fun setGiftRequestsEnabled(giftRequestsEnabled: Boolean)
        /**
         * savedGift and promoTopicId are nullable, so the view must accept null for both.
         */
        fun giftRequestSavedGiftChanged(savedGift: Gift?)
        fun giftRequestPromoTopicIdChanged(promoTopicId: String?)

        fun collapseRequestList()
        fun expandRequestList()

        /**
         * Updates can target a single position, a single card through carouselCardChanged, or no
         * particular card through carouselCardSetChanged.
         */
        fun updateCarousel(position: Int)
        fun updateProfile(profile: Profile)

        fun carouselCardChanged(card: Card<*>)
        fun carouselCardSetChanged()
        fun updateCheckedRequestExpiredTime()

        fun setTalkRequestExpire(minutes: Int)
        fun showAlreadyIsInCallDialog()
        fun showConfetti()
        fun showCallNotAvailableMessage(tutor: User)
        fun onSubscribedToTopic()
        fun onUnsubscribeFromTopic()
        fun showReportTopicDialog(topic: Topic)
        fun showMuteAuthorDialog(topic: Topic)
        fun userCountChanged(userCount: Int)
        fun openUrl(url: String)
        fun openDialerScreen(privateTalkData: PrivateTalkData)
        fun openClubScreen(clubItem: ClubItem)
        fun openFeedSettings(section: String?)
        fun openMyCardScreen()
        fun openTopic(topic: Topic)
        fun openUserScreen(user: User)
        fun violateTopicDialog(topic: Topic, reasons: List<ModerationReason>)
        /**
         * Passes the contentType, reason and notifyAuthor values that clarificationEntered takes
         * back, along with the entered text and an additionalText string.
         */
        fun showClarifyDialog(initialText: String, contentType: ModerationContentType, reason: ModerationReason, notifyAuthor: Boolean)
        /**
         * Unlike most view methods, these two return a Boolean to the presenter.
         */
        fun showFullscreenFilterPromo(promoProfile: Profile): Boolean
        fun showSimpleFilterPromo(promoProfile: Profile): Boolean
        fun dismiss()
        fun openUserProfile(tutor: User)
        /**
         * openUserProfile is overloaded for a User and for a FaveSuggestedEvent.
         */
        fun openUserProfile(event: FaveSuggestedEvent)
        fun onContentReported()
        fun showSuggestedFaveView(event: FaveSuggestedEvent)
        fun checkIfNotificationsEnabled()
        fun onAuthorMuted(mutedUser: User)
        /**
         * These two names list mute and report in opposite orders, matching the presenter's
         * muteAuthorAndReportTopic and reportTopicAndMuteAuthor; both take the muted User.
         */
        fun onContentReportedAndAuthorMuted(mutedUser: User)
        fun onAuthorMutedAndContentReported(mutedUser: User)
        fun changeCheckedRequest(request: TalkRequest)
        fun hideExpandedProfileCard()
        fun showExpandedProfileCard(card: Card<Topic>, dimensions: CarouselCardDimensions)
        fun showTalkRequestUnavailableDialog(talkRequest: TalkRequest)
        fun showSubscribeToTalkRequestDialog(talkRequest: TalkRequest)
        fun showUnsubscribeFromTalkRequestDialog(oldTalkRequest: TalkRequest)
        fun showRequestTutorHint()
        fun onUserLinkCopied()
        /**
         * All three popups take the same show flag, target user and title.
         */
        fun showCarouselRevertPopup(show: Boolean, targetProfile: User, title: String)
        fun showTalkRequestPopup(show: Boolean, targetProfile: User, title: String)
        fun showCarouselSwipePopup(show: Boolean, targetProfile: User, title: String)
        fun showStopPromotingTopicDialog(topicId: String)
        fun openTopicEditScreen(topic: Topic)
        fun showCancelTopicCallRequestDialog(topic: Topic)
        fun showTopicVoiceModeChangedToast(decision: Boolean)
        fun showCarouselReportsDisabledToast()
        fun showUserDeclinedRequestError()
        fun showTopicEditNotAllowedDialog()
        fun showCommentRestrictionsDialog(topic: Topic)
        fun showCommentRestrictionsChangedToast()
        fun showBoostingHint(ownUserProfile: Profile)
        fun hideBoostingHint()
        /**
         * giftBought and giftName are nullable. The presenter's payPopupClosed gets back only a
         * giftSent flag.
         */
        fun openGiftsPayPopup(consecutiveCount: Int, giftBought: String?, giftName: String?)
        fun showAcceptingRequestProgress(show: Boolean)
        fun onSuccessUnsure()
        /**
         * Redeclares a member from a super-interface with override, which keeps it abstract here.
         */
        override fun showAddedToFavesToast(show: Boolean)
        /**
         * Overloaded: one form takes an action lambda, and the other takes the topic and
         * voteForTopic flag that onPermissionsGranted also takes.
         */
        fun checkMicPermissions(action: () -> Unit)
        fun checkMicPermissions(topic: Topic, voteForTopic: Boolean)
        fun showCarouselTargetUserUnavailableToast()
        fun showFirstPromoteTopicDialog(topic: Topic)
        fun showPromoteTopicDialog(topic: Topic)
        /**
         * The option is wrapped in DialogOption here and in deleteAndBanOptionSelected, while
         * deleteAndBanUser takes the bare DeleteAndBanOption.
         */
        fun showDeleteAndBanConfirmationDialog(userId: String, topicId: String, option: DialogOption<DeleteAndBanOption>)
        fun showDeleteAndBanDialog(userId: String, topicId: String)
        fun showDeleteOwnTopicDialog(topicId: String)
        fun openGiftChooserForRequest(tutor: User)
        fun thankModer(withToast: Boolean)
    }

    /**
     * Besides list handling for TalkRequest, the presenter inherits handlers from four more
     * interfaces: carousel actions, detailed talk requests, suggested faves and the profile view
     * model.
     */
    interface ICarouselPresenter : IEntityListPresenter<TalkRequest, ICarouselView>,
        CarouselActionsListener, DetailedTalkRequestActionsListener,
        SuggestedFaveView.SuggestedFaveActionsListener, UserProfileViewModel {

        fun collapseClicked()
        fun filterClicked()
        /**
         * Each moderation method takes the whole Topic. violateTopic also takes a
         * ModerationReason, the same type as the list passed to violateTopicDialog.
         */
        fun reportTopic(topic: Topic)
        fun muteAuthor(topic: Topic)
        fun muteAuthorAndReportTopic(topic: Topic)
        fun reportTopicAndMuteAuthor(topic: Topic)
        fun violateTopic(topic: Topic, contentTypeReason: ModerationReason)
        fun clarificationEntered(clarification: String, contentType: ModerationContentType, reason: ModerationReason, additionalText: String, notifyAuthor: Boolean)
        fun carouselScrollStateChanged(scrollState: Int)
        fun carouselPositionChanged(position: Int)
        fun setUpCardClicked()
        fun boostingHintClicked()
        fun payPopupClosed(giftSent: Boolean)
        fun retryLoadCarouselClicked()
        fun promoteTopic(topic: Topic)
        fun onPermissionsGranted(topic: Topic, voteForTopic: Boolean)
        fun cancelTopicCallRequest(topic: Topic)
        fun stopPromotingTopic(topicId: String)
        /**
         * These lifecycle methods take no arguments, so anything they act on must come from
         * presenter state.
         */
        fun onStart()
        fun onStop()
        /**
         * Two separate flags let pausing and resuming be signalled independently in one call.
         */
        fun onNewNotificationsStatus(pauseAnimation: Boolean, resumeAnimation: Boolean)
        fun onDismiss()
        fun onPause()
        fun onNotificationsDialogClosed()
        fun talkRequestUnavailableSubscribeClicked(talkRequest: TalkRequest)
        fun unsubscribeFromTalkRequest(oldRequest: TalkRequest)
        fun ownUserClicked()
        /**
         * limitedTo carries the new TopicCommentRestriction, while the view's
         * showCommentRestrictionsDialog gets only the Topic.
         */
        fun changeTopicCommentRestriction(topic: Topic, limitedTo: TopicCommentRestriction)
        fun deleteAndBanOptionSelected(userId: String, topicId: String, option: DialogOption<DeleteAndBanOption>)
        fun deleteAndBanUser(userId: String, topicId: String, option: DeleteAndBanOption)
        /**
         * Takes only a topicId string, the same value that showDeleteOwnTopicDialog receives.
         */
        fun deleteTopic(topicId: String)
        /**
         * Dismissing and clicking the feed promo are reported through separate methods that take
         * no arguments.
         */
        fun feedPromoDismissed()
        fun feedPromoClicked()
    }
}
