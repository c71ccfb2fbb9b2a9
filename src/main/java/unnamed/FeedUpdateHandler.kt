/*
 * Dispatches one incoming value to one of several presenter handlers, chosen by the integer kind
 * fixed at construction, with the bound receiver cast to the presenter type that branch expects.
 * Most branches take a realtime event carrying a JSON object, pull an id from it, find the
 * matching cards or rows in the presenter's mutable list, update them in place from the JSON and
 * then tell the presenter's view, if one is attached, which positions changed, moved or were
 * removed. Other branches assign presenter state, forward errors or new cards, or run a content
 * filter. The caller must pass a value of exactly the type its kind expects, or the cast at the
 * top of that branch throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.event.CardUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.feed.ClubsPromoContent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.LikeContentType
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.getTopicRocketState
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme as IgnitedTopicType

/**
 * Acts as a one-argument function whose behaviour comes entirely from kind, so one class serves
 * every subscription; the receiver passed in must be an instance of the presenter type the chosen
 * branch casts to.
 */
class FeedUpdateHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    // Each kind stands for a different bound function reference on the receiver.
    override fun invoke(p: Any?): Any? {
        // Every branch ends at the shared return of Unit, except kind 18, which returns the filter
        // result, and the unknown-action path of kind 21, which returns null.
        when (kind) {
            0 -> {
                p as String
                val `this` = receiver as BaseClubPresenter
                val topics = `this`.getClubAirsPromoCards()
                for (topic in topics) {
                    val carouselPromoContent = topic.second.content as ClubsPromoContent
                    // Only the first club in each promo card whose user club id matches is
                    // cleared, and topic.first is used as the adapter position while topic.second
                    // holds the card.
                    val userClub = carouselPromoContent.clubs.firstOrNull { it.userClub?.id == p }
                    userClub?.let {
                        // Clearing userClub here changes the shared card object itself, so the
                        // notify below only needs to redraw that position.
                        userClub.userClub = null
                        `this`.view?.notifyItemChanged(topic.first)
                    }
                }

            }
            // Refreshes the poll of every topic card whose poll id equals the id read from the
            // event, then redraws each matching position.
            1 -> {
                p as ClubEvent2
                val `this` = receiver as BaseClubPresenter
                val itemId = EmojiUtils.getEventId(p)
                if (itemId != null) {
                    `this`.cards.forEachIndexed { i, card ->
                        if (card.contentType == FeedContentType.TOPIC) {
                            val topic = card.content as Topic?
                            if (topic?.poll?.id == itemId) {
                                (card.content as Topic?)?.poll?.populateFromJson(p, `this`.profileInteractor)
                                `this`.view?.notifyItemChanged(i)
                            }
                        }
                    }
                }

            }
            // One gift id can appear in both received-gift and wish cards, so both content types
            // are checked on every card and each match is refreshed and redrawn.
            2 -> {
                p as GiftUpdatedEvent
                val `this` = receiver as BaseClubPresenter
                val profileInteractor = `this`.profileInteractor
                val jsonObject = p.jsonObject
                val itemId = EmojiUtils.getEventId(jsonObject)
                if (itemId != null) {
                    `this`.cards.forEachIndexed { i, card ->
                        if (card.contentType == FeedContentType.GIFT_GOT) {
                            val content = card.content as GiftGot
                            if (content.gift.id == itemId) {
                                content.gift.populateFromJson(jsonObject, profileInteractor)
                                `this`.view?.notifyItemChanged(i)
                            }
                        }
                        if (card.contentType == FeedContentType.GIFT_WISH) {
                            val content = card.content as GiftWish
                            if (content.gift.id == itemId) {
                                content.gift.populateFromJson(jsonObject, profileInteractor)
                                `this`.view?.notifyItemChanged(i)
                            }
                        }
                    }
                }

            }
            // Only likes on topics are applied; the whole reaction state is replaced from the
            // event, not merged.
            3 -> {
                p as LikeUpdatedEvent
                val `this` = receiver as BaseClubPresenter
                if (p.contentType == LikeContentType.TOPIC) {
                    `this`.cards.forEachIndexed { i, card ->
                        if (card.contentType == FeedContentType.TOPIC) {
                            val topic = card.content as Topic
                            if (topic.id == p.contentId) {
                                // If a topic has no reactions object, these three writes are
                                // skipped, but the card is still redrawn.
                                topic.reactions?.count = p.count
                                topic.reactions?.counters = p.counters
                                topic.reactions?.reactedUsers = p.reactedUsers
                                `this`.view?.notifyItemChanged(i)
                            }
                        }
                    }
                }

            }
            4 -> {
                p as CardCreatedEvent
                (receiver as BaseClubPresenter).onCardCreated(p)
            }
            // Refreshes one card in place and keeps pinned cards at the top by moving the card
            // when its pinned flag changes.
            5 -> {
                p as CardUpdatedEvent
                val `this` = receiver as BaseClubPresenter
                val cards = `this`.cards
                val jsonObject = p.jsonObject
                val itemId = EmojiUtils.getEventId(jsonObject)
                if (itemId != null) {
                    // A negative index means the card is not loaded, so the update is dropped.
                    val index = `this`.indexOfCard(itemId)
                    if (index >= 0) {
                        val card = cards[index]
                        val wasPinned = card.isPinned
                        card.populateFromJson(jsonObject, `this`.profileInteractor)
                        // Pin state is captured before the update so the move depends on the
                        // change and not on the final value alone.
                        val newIndex = if (card.isPinned && !wasPinned) {
                            // A newly pinned card moves to the top; the view gets the old and new
                            // positions, for example index 5 moving to 0.
                            cards.add(0, cards.removeAt(index))
                            `this`.view?.removeItemRange(index, 0)
                            0
                        } else if (!card.isPinned && wasPinned) {
                            // Looks for the first unpinned card; the updated card is itself
                            // unpinned by now, so the search always stops at or before its own
                            // index.
                            var i = cards.size
                            for (j in 0 until cards.size) {
                                if (!cards[j].isPinned) {
                                    i = j
                                    break
                                }
                            }
                            if (i >= cards.size) {
                                i = cards.size - 1
                            }
                            // Puts the unpinned card at the first unpinned slot, just after the
                            // pinned block, and reports old and new positions to the view.
                            cards.add(i, cards.removeAt(index))
                            `this`.view?.removeItemRange(index, i)
                            i
                        } else {
                            index
                        }
                        // The redraw uses the position after any move, so it targets the slot
                        // where the card now sits.
                        `this`.view?.notifyItemChanged(newIndex)
                    }
                }

            }
            // Removes the card with the event's id and reports that single position to the view;
            // unknown ids are ignored.
            6 -> {
                p as IdEvent
                val `this` = receiver as BaseClubPresenter
                val index = `this`.indexOfCard(p.id)
                if (index >= 0) {
                    `this`.cards.removeAt(index)
                    `this`.view?.onItemRemoved(index)
                }

            }
            // Refreshes the author of every topic card written by the updated user, since one
            // author can have several cards in the feed.
            7 -> {
                p as AuthorUpdatedEvent
                val `this` = receiver as BaseClubPresenter
                val preferences = `this`.preferences
                val jsonObject = p.jsonObject
                val itemId = EmojiUtils.getEventId(jsonObject)
                if (itemId != null) {
                    `this`.cards.forEachIndexed { i, card ->
                        if (card.contentType == FeedContentType.TOPIC) {
                            val author = (card.content as Topic?)?.author
                            if (author?.id == itemId) {
                                author.populateFromJson(jsonObject, `this`.profileInteractor)

                                // lastSearch holds the id of the highlighted card; only that card
                                // can clear the boosting highlight.
                                val fromSearch = `this`.lastSearch == card.id
                                // The highlight is dropped only while the boosting hint has been
                                // shown and not dismissed, and only if this author is not boosted
                                // after the update.
                                if (preferences.isUserBoostingHintWasShown && !preferences.isUserBoostingHintDismissed && !author.isBoosted && fromSearch) {
                                    `this`.lastSearch = null
                                    `this`.view?.let { (it.itemAdapter as FeedAdapter).highlightedCardId = null }
                                }

                                `this`.view?.notifyItemChanged(i)
                            }
                        }
                    }
                }

            }
            // Cards created for the user's own feed go to a separate handler from kind 4.
            8 -> {
                p as CardCreatedEvent
                (receiver as BaseClubPresenter).onPersonalCardCreated(p)
            }
            // Sets the same user counter on every carousel promo card and redraws each one.
            9 -> {
                p as CounterUpdatedEvent
                val `this` = receiver as BaseClubPresenter
                `this`.cards.forEachIndexed { i, card ->
                    if (card.contentType == FeedContentType.CAROUSEL_PROMO) {
                        val content = card.content as CarouselPromoContent
                        content.carouselUserCount = p.counter
                        `this`.view?.notifyItemChanged(i)
                    }
                }

            }
            // Refreshes one topic card from the JSON and may clear the boosting-search highlight.
            10 -> {
                p as TopicUpdatedEvent
                val `this` = receiver as BaseClubPresenter
                val preferences = `this`.preferences
                val jsonObject = p.jsonObject
                val itemId = EmojiUtils.getEventId(jsonObject)
                if (itemId != null) {
                    val card = `this`.findTopicCard(itemId)
                    card?.let {
                        val topic = card.content as Topic?
                        topic?.populateFromJson(jsonObject, `this`.profileInteractor)

                        val fromSearch = `this`.lastSearch == card.id
                        // Same hint conditions as the author branch, but the test here uses the
                        // topic's rocket state rather than the author's boost flag.
                        if (preferences.isUserBoostingHintWasShown && !preferences.isUserBoostingHintDismissed && fromSearch) {
                            val properties = arrayOf(
                                IgnitedTopicType.IGNITED_SIMPLE,
                                IgnitedTopicType.REGULAR_NORMAL
                            )
                            // If the state after the update is neither of the two listed themes,
                            // lastSearch and the adapter highlight are cleared.
                            val rocketState = (card.content as Topic).getTopicRocketState()
                            if (!properties.contains(rocketState)) {
                                `this`.lastSearch = null
                                `this`.view?.let { (it.itemAdapter as FeedAdapter).highlightedCardId = null }
                            }
                        }

                        // The position is looked up again by card id at notify time rather than
                        // taken from the search.
                        `this`.view?.notifyItemChanged(`this`.indexOfCard(card.id))
                    }
                }

            }
            // Finds the first topic card whose user topic has the event's id; cards of other types
            // are skipped before their content is cast.
            11 -> {
                p as UserTopicUpdatedEvent
                val `this` = receiver as BaseClubPresenter
                val jsonObject = p.jsonObject
                val itemId = EmojiUtils.getEventId(jsonObject)
                if (itemId != null) {
                    val card = `this`.cards.filter { it.contentType == FeedContentType.TOPIC }
                            .firstOrNull { (it.content as Topic?)?.userTopic?.id == itemId }
                    card?.let {
                        (card.content as Topic?)?.userTopic?.populateFromJson(jsonObject, `this`.profileInteractor)
                        // Only an explicit false clears approval; a null user topic or flag leaves
                        // it unchanged.
                        if ((card.content as Topic?)?.userTopic?.giverCallAllowed == false) {
                            (card.content as Topic?)?.userTopic?.clearApproving()
                        }
                        `this`.view?.notifyItemChanged(`this`.indexOfCard(card.id))
                    }
                }

            }
            // Kinds 12 to 14 do the same work: the error goes to the auth presenter's shared
            // handler.
            12 -> {
                p as Throwable
                AuthPresenter.handleAuthError(receiver as AuthPresenter, p)
            }
            13 -> {
                p as Throwable
                AuthPresenter.handleAuthError(receiver as AuthPresenter, p)
            }
            14 -> {
                p as Throwable
                AuthPresenter.handleAuthError(receiver as AuthPresenter, p)
            }
            // Inserts or replaces a block entry, matching an existing row by block id or by
            // blocked user id.
            15 -> {
                p as UserBlock
                val `this` = receiver as BlockedUsersPresenter
                val blockId = p.id
                val userId = p.user.id
                val blockedUsers = `this`.blockedUsers
                // Matching on either id replaces an older block for the same user rather than
                // adding a duplicate row.
                val indexOld = blockedUsers.indexOfFirst { it.id == blockId || it.user.id == userId }
                if (indexOld >= 0) {
                    blockedUsers[indexOld] = p
                    `this`.view?.notifyItemChangedAt(indexOld)
                } else {
                    // New blocks go to the top of the list, position 0.
                    blockedUsers.add(0, p)
                    `this`.view?.onItemAdded(0)
                }
                // The title is refreshed on both paths because the list may have grown.
                `this`.updateTitle()

            }
            // Marks the block on the user with the event's id as lifted by replacing it with a
            // copy made by copyWithoutCreated; the row stays in the list and is redrawn.
            16 -> {
                p as IdEvent
                val `this` = receiver as BlockedUsersPresenter
                val blockedUsers = `this`.blockedUsers
                var position = -1
                for (i in 0 until blockedUsers.size) {
                    if (blockedUsers[i].user.id == p.id) {
                        position = i
                        break
                    }
                }
                if (position >= 0) {
                    blockedUsers[position] = UserBlock.copyWithoutCreated(blockedUsers[position])
                    `this`.view?.notifyItemChangedAt(position)
                }
                // Runs even when no row matched, so the title is recomputed after every event.
                `this`.updateTitle()

            }
            // Refreshes every blocked row for the updated user; the id is read straight from the
            // JSON "id" field, and nothing happens if that field is missing.
            17 -> {
                p as AuthorUpdatedEvent
                val `this` = receiver as BlockedUsersPresenter
                p.jsonObject.get("id")?.asString?.let { userId ->
                    val blockedUsers = `this`.blockedUsers
                    blockedUsers.forEachIndexed { index, blockedUser ->
                        if (blockedUser.user.id == userId) {
                            blockedUser.user.populateFromJson(p.jsonObject, `this`.profileInteractor)
                            `this`.view?.notifyItemChangedAt(index)
                        }
                    }
                }

            }
            // The only branch that hands the callee's result back to the caller.
            18 -> return (receiver as ContentFilter).process(p as ContentQuery)
            19 -> {
                p as Alarm
                (receiver as CarouselCardCreatePresenter).showAlarm(p)
            }
            20 -> {
                p as TakeoffStatus
                (receiver as CarouselPresenter).takeoffStatus = p
            }
            // Applies newly received paid-feature states to the carousel and then settles any
            // pending purchase action; a null value changes nothing.
            21 -> {
                p as PaidFeatures?
                val `this` = receiver as CarouselPresenter
                val cards = `this`.cards
                // The features are stored before any popup opens so later checks see the new
                // states.
                if (p != null) {
                    `this`.paidFeatures = p
                    `this`.view?.let {
                        val limitedRequestsEnabled = p.carouselRevert.status != PaidFeatureStatus.DISABLED
                        (it.value as CarouselRequestsFragment?)?.let { carouselRequestsFragment ->
                            carouselRequestsFragment.isPaidRequestsEnabled = limitedRequestsEnabled
                        }
                    }
                    `this`.view?.let {
                        val giftEnabled = p.giftRequest.status != PaidFeatureStatus.DISABLED
                        (it.value as CarouselRequestsFragment?)?.let { carouselRequestsFragment ->
                            carouselRequestsFragment.carouselPagerAdapter.hasSelectedGift = giftEnabled
                        }
                    }

                    // Only ever sets the flag to true here; nothing in this branch clears it.
                    if (p.limitedTalkRequests.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                        `this`.preferences.prefs.edit().putBoolean("request_limit_reached", true).apply()
                    }

                    // carouselStore holds the action that was waiting for the feature states; each
                    // case below opens at most one popup.
                    val action = `this`.carouselStore
                    when (action) {
                        null -> {}
                        is CarouselSwipeAction -> if (`this`.pendingChange == null) {
                            val cardsCount = cards.size
                            val currentPosition = `this`.carouselIndex
                            // The popup opens only when nothing is pending, the carousel index is
                            // inside the card list, swiping requires payment and the current card
                            // is a topic.
                            if (currentPosition >= 0 && currentPosition < cardsCount &&
                                    p.carouselSwipe.status == PaidFeatureStatus.PAYMENT_REQUIRED &&
                                    cards[`this`.carouselIndex].contentType == FeedContentType.TOPIC
                            ) {
                                val topic = cards[`this`.carouselIndex].content as Topic

                                // Instant call topics are exempt, so the swipe stays enabled for
                                // them.
                                if (topic.presetTopic?.type != PresetTopicType.INSTANT_CALL) {
                                    `this`.setSwipeEnabled(false)
                                    `this`.pendingChange = FeedActionReason.CAROUSEL_SWIPE

                                    `this`.view?.let {
                                        // The template popup is used only when the features have a
                                        // template and the user is not in the listed A/B group.
                                        val templateEnabled = p.hasTemplate() && !`this`.takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)

                                        val contentTopic = cards[`this`.carouselIndex].content as Topic
                                        // author is asserted non-null, so a topic without an
                                        // author throws here.
                                        it.openCarouselSubscribePopup(contentTopic.author!!, contentTopic.id, templateEnabled)
                                    }
                                }
                            }
                        }
                        is TalkRequestAction -> if (`this`.pendingChange == null &&
                                p.talkRequest.status == PaidFeatureStatus.PAYMENT_REQUIRED
                        ) {
                            // pendingChange is set before the popup so a second feature update
                            // cannot open another one.
                            `this`.pendingChange = FeedActionReason.TALK_REQUEST

                            `this`.view?.let {
                                val templateEnabled = p.hasTemplate() && !`this`.takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)

                                val topic = action.topic
                                it.openTalkRequestSubscribePopup(topic.author!!, topic.id, templateEnabled)
                            }
                        }
                        else -> {
                            // An unknown action returns early, so carouselStore is kept and the
                            // gift prompt is skipped.
                            DebugLog.logUnknownAction()
                            return null
                        }
                    }

                    // Clears the stored action on every handled path, including when no popup
                    // opened.
                    `this`.carouselStore = null
                    `this`.maybeShowGiftPrompt()
                }

            }
            22 -> {
                p as Profile
                (receiver as CarouselPresenter).profile = p
            }
            23 -> {
                p as ConnectionResetEvent
                (receiver as CarouselPresenter).reset()
            }
            // Carousel version of the author update: the JSON is applied through paymentRepository
            // and each changed card is redrawn by reference rather than by position.
            24 -> {
                p as AuthorUpdatedEvent
                val `this` = receiver as CarouselPresenter
                val jsonObject = p.jsonObject
                val itemId = EmojiUtils.getEventId(jsonObject)
                if (itemId != null) {
                    for (card in `this`.cards) {
                        if (card.contentType == FeedContentType.TOPIC) {
                            val author = (card.content as Topic?)?.author
                            if (author?.id == itemId) {
                                author.populateFromJson(jsonObject, `this`.paymentRepository)
                                `this`.view?.updateCardView(card)
                            }
                        }
                    }
                }

            }
            // Refreshes the one topic card with the event's id and redraws it; unknown ids are
            // ignored.
            25 -> {
                p as TopicUpdatedEvent
                val `this` = receiver as CarouselPresenter
                val jsonObject = p.jsonObject
                val itemId = EmojiUtils.getEventId(jsonObject)
                if (itemId != null) {
                    val card = `this`.findTopicCard(itemId)
                    card?.let {
                        val topic = card.content as Topic?
                        topic?.populateFromJson(jsonObject, `this`.paymentRepository)
                        `this`.view?.updateCardView(card)
                    }
                }

            }
            // Content type is tested before the cast in the search, so only topic cards are cast.
            26 -> {
                p as UserTopicUpdatedEvent
                val `this` = receiver as CarouselPresenter
                val jsonObject = p.jsonObject
                val itemId = EmojiUtils.getEventId(jsonObject)
                if (itemId != null) {
                    val card = `this`.cards.firstOrNull {
                        val topic = it.contentType == FeedContentType.TOPIC
                        topic && (it.content as Topic).userTopic?.id == itemId
                    }
                    card?.let {
                        (card.content as Topic?)?.userTopic?.populateFromJson(jsonObject, `this`.paymentRepository)
                        if ((card.content as Topic?)?.userTopic?.giverCallAllowed == false) {
                            (card.content as Topic?)?.userTopic?.clearApproving()
                        }
                        `this`.view?.updateCardView(card)
                    }
                }

            }
            // Merges a full Topic object into the loaded card with the same id instead of parsing
            // JSON.
            27 -> {
                p as Topic
                val `this` = receiver as CarouselPresenter
                val card = `this`.findTopicCard(p.id)
                card?.let {
                    (card.content as Topic?)?.updateFrom(p)
                    `this`.view?.updateCardView(card)
                }

            }
            28 -> {
                p as FeedResetEvent
                (receiver as CarouselPresenter).reset()
            }
            else -> (receiver as CarouselPresenter).addCards(p as List<Card<*>?>?)
        }
        // Shared result for every branch that does not return early.
        return Unit
    }
}
