/*
 * Declares every event the carousel's cards report outward: reactions, clicks on topics, users,
 * clubs, gifts, links and card menus, plus visibility changes and answers to system questions. The
 * interface keeps no state and fixes no call order, and each event is a separate method. Some
 * methods pass a whole Topic or Card, while others pass only an id or a text string.
 */
package unnamed

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.feed.GiftGot

/**
 * What CarouselFragment's presenter (GiftRequestHost) hands on for each carousel card callback.
 */
interface CarouselRouter {
    fun onTopicReactionClicked(topic: Topic, type: ReactionType)
    fun onLinkClicked(link: String)
    fun onTopicClicked(topic: Topic)
    fun onPromotedTopicLongClicked(topic: Topic)
    fun onUserLinkClicked(userId: String, topicId: String)
    fun onUserClicked(user: User)
    fun onGiftWishCardClicked(wish: GiftWish)
    /**
     * topic may be null here, so an implementation has to handle a background shown with no topic.
     */
    fun onRocketBackgroundShouldBeShown(topic: Topic?, background: RocketBackground, delay: Int)
    /**
     * onTopicShown, onTopicClosed and onTopicSelected all take a nullable Topic, unlike the other
     * topic callbacks.
     */
    fun onTopicShown(topic: Topic?)
    fun onMentionClicked(mention: String)
    /**
     * item may be null, unlike the club passed to onClubCardClicked.
     */
    fun onClubClicked(item: ClubItem?)
    fun onTopicShareClicked(topic: Topic)
    fun onClubCardClicked(card: Card<*>, club: ClubItemExtended)
    fun onBoostCardClicked(card: Card<*>)
    /**
     * Unlike onLinkClicked, this link is nullable.
     */
    fun onCommentLinkClicked(link: String?)
    fun onTopicReportClicked(topic: Topic)
    fun onHashtagClicked(hashtag: String)
    fun onTopicAuthorClicked(topic: Topic)
    fun onTopicIdClicked(topicId: String)
    fun onTopicHidden(topic: Topic)
    fun onCardClicked(card: Card<*>)
    fun onTopicClosed(topic: Topic?)
    fun onCardActionClicked(card: Card<*>, action: String)
    fun onTopicTalkClicked(topic: Topic)
    fun onTopicSelected(topic: Topic?)
    fun onCardMenuClicked(card: Card<*>, item: CardMenuItem)
    fun onTopicEditClicked(topic: Topic)
    fun onSystemQuestionAnswered(question: SystemQuestion, answer: String)
    fun onTopicDeleteClicked(topic: Topic)
    fun onGiftGotCardClicked(got: GiftGot)
    fun onTopicRepliesClicked(topic: Topic)
    /**
     * Takes the card rather than a topic, and is named as a command rather than an on-event.
     */
    fun scrollToTopic(card: Card<*>)
    /**
     * authorId may be null, as may source in onSourceClicked.
     */
    fun onAuthorIdClicked(authorId: String?)
    fun onTopicLikeClicked(topic: Topic)
    fun onClubIdClicked(clubId: String)
    fun onLanguageClicked(language: String)
    fun onCardAuthorClicked(card: Card<*>)
    fun onTopicGiftClicked(topic: Topic)
    fun onSourceClicked(source: String?)
    fun onUserIdClicked(userId: String)
    fun onTopicBoostClicked(topic: Topic)
    fun onCardTopicClicked(card: Card<*>, topic: Topic)
    fun onTopicCommentsClicked(topic: Topic)
    fun onGiftIdClicked(giftId: String)
    fun onPromotedTopicWaveClicked(topic: Topic, amount: Int)
}
