/*
 * Declares what every feed screen's view must support. It extends IEntityListView over Card<*>, is
 * initialised with a Profile and divider info, and adds moderation dialogs and result notices,
 * topic management dialogs, rocket and gift-wish controls, and navigation to other screens.
 * Several dialogs here share argument types with presenter calls in IBaseFeedPresenter. For
 * example, showDeleteAndBanConfirmationDialog and deleteAndBanOptionSelected both take a sender
 * id, a sender name and a DialogOption of DeleteAndBanOption.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView

interface IBaseFeedView : IEntityListView<Card<*>> {

    fun init(userProfile: Profile, dividerInfo: IFeedItemView.DividerInfo)

    fun thankModer(show: Boolean)
    fun onSuccessUnsure()
    fun showClarifyDialog(senderId: String, contentType: ModerationContentType, reason: ModerationReason, mute: Boolean)
    fun showDeleteAndBanDialog(senderId: String, senderName: String)
    fun showDeleteAndBanConfirmationDialog(senderId: String, senderName: String, blockOption: DialogOption<DeleteAndBanOption>)
    fun onContentReported()
    fun onAuthorMuted(user: User)
    fun onContentReportedAndAuthorMuted(user: User)
    fun showMuteAuthorDialog(topic: Topic)
    fun showReportTopicDialog(topic: Topic)
    fun onAuthorMutedAndContentReported(user: User)
    /**
     * violateTopic on IBaseFeedPresenter takes a Topic and a single ModerationReason, which
     * matches one entry chosen from this list.
     */
    fun violateTopicDialog(topic: Topic, reasons: List<ModerationReason>)
    fun showRemoveUserFromClubDialog(topic: Topic)

    fun onUnsubscribeFromTopic()
    fun onSubscribedToTopic()
    fun showMentionRemovedToast()
    fun showUnwishGiftDialog(gift: GiftGot)
    fun showWishGiftDialog(gift: GiftGot)
    fun showGiftWishedSuccessfullyToast()
    fun openIgniteRocketPopup(topic: Topic)
    fun onUserLinkCopied()
    fun showTopicVoiceModeChangedToast(isVoiceMode: Boolean)
    fun showCommentRestrictionsDialog(topic: Topic)
    fun showCommentRestrictionsChangedToast()
    /**
     * The card id is nullable, so null is an accepted value distinct from any id string.
     */
    fun changeUserBoostingHintCardId(cardId: String?)

    // Topic management
    fun showDeleteOwnTopicDialog(topicId: String)
    fun showFirstPromoteTopicDialog(topic: Topic)
    fun showPromoteTopicDialog(topic: Topic)
    fun showStopPromotingTopicDialog(topicId: String)
    fun showTopicEditNotAllowedDialog()

    // Events
    fun listenCardRangeChangedEvents(shouldListen: Boolean)

    // Rocket
    fun setRocketsEnabled(enabled: Boolean)
    fun setRocketBackgroundList(backgrounds: List<RocketBackground>)
    fun setWishButtonEnabled(enabled: Boolean)

    // Navigation to other screens
    fun openTopic(topic: Topic, highlightWelcomeTooltip: Boolean)
    fun openUserProfile(user: User, profile: Profile)
    fun openTopicEditScreen(topic: Topic)
    fun openMyCardScreen()
    /**
     * The user is nullable while the topic id is required, so this screen can be opened without a
     * User object for the recipient.
     */
    fun openSendGiftScreen(gift: Gift, user: User?, topicId: String)
    /**
     * The author id and author User are nullable independently, so a caller may pass an id without
     * a User, a User without an id, or neither.
     */
    fun openCarousel(imageId: String, authorId: String?, author: User?)
    fun openSplashScreen()
    fun openUrl(deepLink: String)
    fun openClubScreen(club: ClubItem)
    fun showTalkRequestPopup(isOwn: Boolean, user: User, message: String)
}
