/*
 * Runs a swipeable carousel of feed cards. It keeps an ordered `cards` list and a `currentIndex`,
 * fetches the list from the server, and reports the card being viewed back to the server. Inserts
 * and removals are queued in `pendingInserts` and `pendingRemovals` and are applied together by
 * `applyPendingChanges`, but only while `lockCount` is zero. `start` runs only in the Idle state:
 * it subscribes to server push events through `eventSubscriptions` and then calls `loadCards`,
 * which moves the state to Loading. User actions either go to repositories through
 * `RequestExecutor.execute` or to the attached `CarouselFragment` for dialogs, toasts and
 * navigation, and each fragment call is skipped when no fragment is attached.
 */
package unnamed

import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager.SwipeDirection
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$chooseCarouselBoostTopic$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$getCarouselBoostCard$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$getCarouselCards$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$getNextCarouselCard$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$sendCarouselCardSeen$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`TalkDataStoreImpl$attachGiftToTalkRequest$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`TalkDataStoreImpl$getTalkRequestAutogift$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`TopicDataStoreImpl$getBoostingTopicForUser$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.AttachGiftToTalkRequestParams
import com.brirelor.wakiex.data.model.GetNextCarouselCardParams
import com.brirelor.wakiex.data.model.SendCarouselCardSeenParams
import com.brirelor.wakiex.data.model.SendRequiredQuestionItemParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.feed.NoNeedWaitContent
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicAllowEdit
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.data.repository.TalkRepository
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.data.datastore.AttachmentDataStore
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import com.brirelor.wakiex.data.repository.AttachmentRepository
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import com.brirelor.wakiex.data.model.ApiAction as SocketMethod

/**
 * `vibrator` has no `val`, so it is a plain constructor argument and is not kept as a property.
 */
class CarouselPresenter(
        val topicStore: TopicRemoteSource,
        val talkRepository: TalkRepository,
        val feedRepository: AuthorEventSource,
        val featuringRepository: FeaturingRequests,
        val moderationRepository: ModerationRepository,
        val attachmentStore: DataStoreAttachment,
        val userRepository: DataRepository,
        val sessionHelper: BotRepository,
        val connectionRepository: ConnectionEventSource,
        val takeoffRepository: SessionController,
        val analyticsEvents: AnalyticsSender,
        val analytics: AnalyticsTracker,
        val preferences: AppPreferences,
        val clipboardManager: ClipboardManager,
        val giftsInteractor: GiftsInteractor,
        val pendingChangeHolder: ProfileNavigator,
        vibrator: Vibrator,
        val sessionController: ClipboardHelper
) : CarouselContract {

    /**
     * Set outside this code and consumed by `completePendingSwipe`, which acts only on FORWARD and
     * BACK and always resets it to null.
     */
    var pendingSwipe: PendingSwipe? = null
    var extras: CarouselExtras? = null
    /**
     * Index into `cards` of the card on screen. `applyPendingChanges` clamps it to 0..lastIndex,
     * or to 0 when the list is empty, and `completePendingSwipe` may set it directly.
     */
    var currentIndex = 0
    /**
     * While this is non-zero, `applyPendingChanges` returns at once, so inserts and removals keep
     * piling up in the pending lists until a later call finds it at zero.
     */
    var lockCount = 0
    var takeoffStatus: TakeoffStatus? = null
    /**
     * When non-null, `loadCards` also fetches this user's boosting topic and `loadBoostingTopic`
     * is allowed to run. When it is null, `loadBoostingTopic` does nothing.
     */
    var boostingUserId: String? = null
    /**
     * Limits the toast or hint view in `attachGift` to one showing for the life of this presenter
     * once the tutorial has been closed.
     */
    var hintShown = false
    var isActive = false
    var expandedCardListener: ExpandedCardListener? = null
    var autoGift: Gift? = null
    /**
     * Checked together with `autoGift` by `showRequestLimitPopupIfNeeded`. No popup is shown while
     * this is false, even if the limit flag is stored.
     */
    var autoGiftEnabled = false
    /**
     * One-shot flag: `attachGift` clears it the first time it is called with a null gift while the
     * gift-request feature is not disabled.
     */
    var pendingGiftCancel = false
    /**
     * Topic whose request was last made without a gift. `cancelTopicRequest` compares against it
     * to reopen the input instead of offering to cancel.
     */
    var pendingTopicId: String? = null
    var isHidden = false
    /**
     * Replaced on every `loadCards`, and the old one is unsubscribed first, so only the most
     * recent card-list response is delivered.
     */
    var cardsSubscription: Subscription? = null
    var boostSubscription: Subscription? = null
    /**
     * Id of the last card reported by `sendCardSeen`, used to avoid reporting the same card twice
     * in a row. Setting it to null forces the next report.
     */
    var lastSeenCardId: String? = null
    var view: CarouselListener? = null
    /**
     * Must be assigned before `applyPendingChanges` or `updateBoostHint` reads it. Reading a
     * lateinit property that has not been set throws `UninitializedPropertyAccessException`.
     */
    lateinit var profile: Profile
    /**
     * One-shot flag: the next `start` still requests the profile but then clears the flag and
     * skips everything else, leaving the state Idle so a following `start` runs in full.
     */
    var skipNextStart = false
    /**
     * Lateinit like `profile`. It is read by gift, report, mute, request-limit and
     * `getMaxActiveRequests` logic, so it must be set before any of those run.
     */
    lateinit var paidFeatures: PaidFeatures
    var loadSubscription: Subscription? = null
    /**
     * Pager page index, kept separately from `currentIndex`. `loadCards` resets it to 0, and
     * `scrollToNext` and `closeTutorial` move to the page after it.
     */
    var pagePosition = 0
    /**
     * Starts as Idle. `start` runs only in Idle, `addCards` ignores cards while Loading, and
     * `sendCardSeen` reports only in Content.
     */
    var state: ScreenState = CarouselStates.Idle
    val cards = ArrayList<Card<*>>()
    /**
     * Holds the next-card requests made by `requestNextCard`. `reset` unsubscribes it and then
     * swaps in a new one, because an unsubscribed RxJava `CompositeSubscription` immediately
     * unsubscribes anything added to it later.
     */
    var cardSubscriptions = CompositeSubscription()
    /**
     * Each entry pairs a `cards` index, taken when the removal was queued, with the kind of
     * removal. The index is only valid until the list changes.
     */
    val pendingRemovals = ArrayList<Pair<Int, CardRemovalType>>()
    val pendingInserts = ArrayList<Card<*>>()
    /**
     * Insertion-ordered set of card ids already marked as seen during the tutorial. It is mirrored
     * into the adapter's `seen` set, and both are cleared together.
     */
    val seenCardIds = LinkedHashSet<String>()
    var swipeEnabled = true
    /**
     * Holds every push-event subscription made by `start` and `subscribeToTakeoffStatus`. `start`
     * replaces it with a fresh composite each time it runs.
     */
    var eventSubscriptions = CompositeSubscription()

    override fun onTopicReaction(topic: Topic, reaction: ReactionType) {
    }

    /**
     * Requests a talk with an optional gift for the topic's card. It does nothing when no TOPIC
     * card has this id. When the coin balance cannot cover the gift, it opens the payment popup if
     * a fragment is attached and returns either way. Otherwise it marks the request locally,
     * updates the card, shows tutorial or hint feedback, and sends either an attach-gift request
     * or a create request.
     */
    fun attachGift(topic: Topic, gift: Gift?) {
        val prefs = preferences.prefs
        val card = findTopicCard(topic.id) ?: return

        // Example: balance 40 and gift cost 50 leads to the payment popup and no request is sent.
        // A null gift skips this check.
        if (gift != null && paidFeatures.coinBalance < gift.cost) {
            if (view != null) {
                val fragment = view?.attachedView as CarouselFragment?
                if (fragment != null) {
                    InappPayPopupActivity.start(fragment, 12345, gift.cost, gift.id, "gift_request")
                    return
                }
            }
            return
        }

        val attach = topic.userTopic?.giverWantsCall == true && gift != null
        topic.userTopic?.giverWantsCall = true
        topic.userTopic?.gift = gift

        // A giftless request consumes the one-shot `pendingGiftCancel`. It remembers the topic in
        // `pendingTopicId`, gives the topic id to the adapter, and collapses the expanded card in
        // compact layout.
        if (gift == null && pendingGiftCancel) {
            if (paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED) {
                pendingGiftCancel = false
                val topicId = topic.id
                pendingTopicId = topicId
                val fragment = view?.attachedView as CarouselFragment?
                if (fragment != null) {
                    fragment.carouselPagerAdapter.topicId = topicId
                }
                val fragment1 = view?.attachedView as CarouselFragment?
                if (fragment1 != null && fragment1.isCompactLayout && fragment1.expandedCardView.visibility == View.VISIBLE) {
                    fragment1.expandedCardView.collapse(false, true)
                }
            }
        }

        // Re-renders the card so it shows the request state set just above.
        view?.onCardUpdate(card)

        // Until the tutorial is closed, the card is marked seen, the request animation plays once,
        // and a hint card is added. After the tutorial is closed, the one-time toast or hint runs
        // instead.
        val cardHintWasClosed = prefs.getBoolean("carousel_tutor_was_closed", false)
        if (!cardHintWasClosed) {
            // The id goes into both the presenter set and the adapter's `seen` set so they stay in
            // sync. `closeTutorial` and `reset` clear both.
            seenCardIds.add(card.id)
            if (view != null) {
                val cardId = card.id
                val fragment = view?.attachedView as CarouselFragment?
                if (fragment != null) {
                    val adapter = fragment.carouselPagerAdapter
                    adapter.seen.add(cardId)
                    adapter.update(cardId)
                    if (fragment.isCompactLayout && fragment.expandedCardView.visibility == View.VISIBLE) {
                        fragment.expandedCardView.collapse(false, true)
                    }
                }
            }

            // This preference is set right after the animation starts, so the animation plays at
            // most once across sessions, even if no fragment was attached to show it.
            if (!prefs.getBoolean("carousel_request_was_sent", false)) {
                val fragment = view?.attachedView as CarouselFragment?
                if (fragment != null) {
                    fragment.requestView.visibility = View.VISIBLE
                    fragment.requestView.setFrame(0)
                    fragment.requestView.play()
                }
                prefs.edit().putBoolean("carousel_request_was_sent", true).apply()
            }

            // The same generated id serves as the card id and the content id. `addCards` drops a
            // card whose id is already in `cards`.
            val noNeedWaitHintId = IdGenerator.generate(32)
            val noNeedWaitCard = Card(
                    noNeedWaitHintId,
                    WDateTime(),
                    contentType = FeedContentType.HINT_NO_NEED_WAIT,
                    showImmediately = true,
                    content = NoNeedWaitContent(noNeedWaitHintId)
            )
            // `showImmediately` makes `applyPendingChanges` insert this card at the current
            // position, so it becomes the visible card. While the state is Loading, `addCards`
            // drops it.
            addCards(listOf(noNeedWaitCard))

        } else if (!hintShown) {
            val fragment = view?.attachedView as CarouselFragment?
            if (fragment != null) {
                if (fragment.isProfileAllowed) {
                    Toast.makeText(fragment.context, R.string.carousel_topic_card_request_hint_toast, Toast.LENGTH_LONG).show()
                } else {
                    fragment.hintView.visibility = View.VISIBLE
                    val scheduler = Schedulers.computation()
                    // `interval(5000, 5000)` followed by `take(1)` emits a single tick after 5
                    // seconds on the computation scheduler, delivered on the main thread. The
                    // subscription is kept in `hintTimer`.
                    val timer = Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS, scheduler).take(1).observeOn(AndroidSchedulers.mainThread())
                    val hideHint = FragmentCallback(fragment, 6)
                    fragment.hintTimer = timer.subscribe(ConsumerAdapter(24, hideHint))
                }
            }
            hintShown = true
        }

        // During the tutorial the card id was just added to `seenCardIds`, so this replay of the
        // request animation only happens for gifted requests after the tutorial is closed.
        if (gift != null && !seenCardIds.contains(card.id)) {
            val fragment = view?.attachedView as CarouselFragment?
            if (fragment != null) {
                fragment.requestView.visibility = View.VISIBLE
                fragment.requestView.setFrame(0)
                fragment.requestView.play()
            }
        }

        // The attach path returns here. Otherwise `createGift` is called with the gift id, or with
        // null when no gift was chosen.
        if (attach) {
            val id = topic.id
            val giftId = gift!!.id
            RequestExecutor.execute(
                    talkRepository.dataStore.client.request(
                            SocketMethod.ATTACH_GIFT_TO_TALK_REQUEST,
                            AttachGiftToTalkRequestParams(id, giftId),
                            true,
                            `TalkDataStoreImpl$attachGiftToTalkRequest$$inlined$executeRequest$default$1`()),
                    StaticCallback(8), TopicCallback(this, topic, 6), null, false, false, false, 124)
            return
        }
        RequestExecutor.execute(talkRepository.createGift(topic.id, gift?.id, true),
                StaticCallback(21), TopicCallback(this, topic, 7), null, false, false, false, 124)
    }

    override fun deleteTopic(topicId: String) {
        RequestExecutor.execute(topicStore.deleteTopic(topicId), PresenterCallback(this, 4), SharedCallback(29),
                null, false, false, false, 124)
    }

    /**
     * If the topic already has a featuring mark that is set, the nomination is cancelled instead
     * of showing a dialog. Otherwise the featuring dialog is shown, and the first time it is shown
     * a preference flag is stored.
     */
    override fun showPromoDialog(topic: Topic) {
        val prefs = preferences.prefs
        val mark = topic.featuring
        if (mark != null && mark.isSet) {
            RequestExecutor.execute(featuringRepository.cancelNomination(FeaturingContentType.TOPIC, topic.id),
                    SharedCallback(25), SharedCallback(26), null, false, false, false, 124)
            return
        }
        val showPromotionDialog = prefs.getBoolean("moder_promotion_dialog_shown", false)
        if (showPromotionDialog) {
            (view?.attachedView as CarouselFragment?)?.showTopicFeaturingDialog(topic)
            return
        }
        (view?.attachedView as CarouselFragment?)?.showTopicFeaturingDialog(topic)
        prefs.edit().putBoolean("moder_promotion_dialog_shown", true).apply()
    }

    override fun onTopicShared(topic: Topic) {
    }

    /**
     * Tears down all card state and reloads. In-flight list, boost and next-card requests are
     * unsubscribed before the lists are cleared, so a late response cannot refill them.
     * `lockCount`, `pendingSwipe` and the event subscriptions are left untouched.
     */
    fun reset() {
        cardsSubscription?.unsubscribe()
        boostSubscription?.unsubscribe()
        // Unsubscribe, clear, then replace the composite: the old composite cannot take new
        // subscriptions once unsubscribed.
        cardSubscriptions.unsubscribe()
        cardSubscriptions.clear()
        cardSubscriptions = CompositeSubscription()
        currentIndex = 0
        pendingInserts.clear()
        pendingRemovals.clear()
        cards.clear()
        view?.resetCarousel()
        seenCardIds.clear()
        val fragment = view?.attachedView as CarouselFragment?
        if (fragment != null) {
            val adapter = fragment.carouselPagerAdapter
            adapter.seen.clear()
            adapter.reset()
        }
        // `loadCards` switches the state to Loading, so `addCards` calls made before the new list
        // arrives are dropped.
        loadCards()
    }

    /**
     * Offers four delete-and-ban choices. The callback receives the chosen option together with
     * `userId` and `name`. `Objects.requireNonNull` throws if any label string comes back null.
     */
    override fun showDeleteBanDialog(userId: String, name: String) {
        val fragment = view?.attachedView as CarouselFragment? ?: return
        val items = listOf(
                OptionItem(Objects.requireNonNull(fragment.getString(R.string.dialog_delete_n_ban_option_delete_content)), DeleteAndBanOption.DELETE_CONTENT),
                OptionItem(Objects.requireNonNull(fragment.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d)), DeleteAndBanOption.DELETE_AND_BAN_1D),
                OptionItem(Objects.requireNonNull(fragment.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever)), DeleteAndBanOption.DELETE_AND_BAN_4EVER),
                OptionItem(Objects.requireNonNull(fragment.getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever)), DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER)
        )
        val context = fragment.context
        val message = fragment.getString(R.string.dialog_delete_n_ban_message)
        fragment.dialog = DialogHelper.showOptions(context, message, items, CapturingCallback(fragment, userId, name, 3))
    }

    /**
     * Reports the current card as seen, with the number of cards from the current one to the end.
     * It only reports when the index is within `cards`, the state is Content, a view is attached,
     * and the card differs from `lastSeenCardId`.
     */
    fun sendCardSeen(force: Boolean) {
        val lastIndex = cards.lastIndex
        val index = currentIndex
        if (index >= 0 && index <= lastIndex && state == CarouselStates.Content && view != null) {
            val card = cards[currentIndex]
            // The card content must implement `Entity`. The cast throws `ClassCastException`
            // otherwise.
            val cardId = (card.content as Entity).id
            if (cardId != lastSeenCardId) {
                lastSeenCardId = cardId
                val type = card.contentType
                // `cardsLeft` counts the current card too. Example: 5 cards with the current index
                // at 2 gives 3.
                val cardsLeft = cards.size - currentIndex
                RequestExecutor.fireAndForget(feedRepository.dataStore.client.request(
                        SocketMethod.SEND_CAROUSEL_CARD_SEEN,
                        SendCarouselCardSeenParams(type, cardId, cardsLeft, force),
                        true,
                        `FeedDataStoreImpl$sendCarouselCardSeen$$inlined$executeRequest$default$1`()))
            }
        }
    }

    override fun openUserProfile(user: User) {
        val fragment = view?.attachedView as CarouselFragment? ?: return
        UserProfileActivity.start(fragment.requireContext(), user)
    }

    /**
     * Adds to `eventSubscriptions`, so it must run after `start` has installed the fresh
     * composite. `start` calls it right after the swap.
     */
    fun subscribeToTakeoffStatus() {
        eventSubscriptions.addAll(RequestExecutor.execute(takeoffRepository.statusUpdates, ::onTakeoffStatusUpdated,
                PresenterCallback(this, 6), null, false, false, false, 124))
    }

    /**
     * Applies all queued removals, then all queued inserts, to `cards`. It then re-clamps
     * `currentIndex`, refreshes the pager and reports the visible card. It returns early while
     * `lockCount` is non-zero or when both queues are empty.
     */
    fun applyPendingChanges() {
        if (lockCount != 0) return
        val removals = pendingRemovals
        val inserts = pendingInserts
        if (removals.isEmpty() && inserts.isEmpty()) return

        // `position` follows the current card through the removals so it stays on screen when
        // earlier cards disappear.
        var position = if (currentIndex >= 0) currentIndex else 0
        // Stored indexes were recorded before any removal, and every `removeAt` shifts the later
        // cards down, so the sort order decides which cards the later indexes hit.
        if (removals.size > 1) {
            removals.sortWith(RemovalComparator(4))
        }
        for (removal in removals) {
            val index = removal.first
            val type = removal.second
            // Indexes outside the current list are skipped, but the entry is still dropped when
            // the queue is cleared.
            if (index >= 0 && index < cards.size) {
                if (index <= position) {
                    // A non-forced backend removal never takes out the current card or one before it
                    if (type != CardRemovalType.BACKEND_EVENT) {
                        // Example: position 3 and a swiped card removed at index 1 gives position
                        // 2, so the same card stays current. Removing the card at the position
                        // itself leaves `position` unchanged, so the next card slides into view.
                        if (index < position) {
                            position--
                        }
                        cards.removeAt(index)
                    }
                    continue
                }
                // Removals after the current card never move `position`. A BACKEND_EVENT removal
                // lands here only when its index is after the position.
                cards.removeAt(index)
            }
        }
        removals.clear()

        // Clamps to the list. Example: 4 cards left and position 6 gives a target index of 3. An
        // empty list gives 0.
        val lastIndex = cards.lastIndex
        val targetIndex = minOf(maxOf(0, position), if (lastIndex >= 0) lastIndex else 0)
        // Queue size comes from the profile and defaults to 5 when the profile has no params. This
        // is why `profile` must be initialized here.
        val queueSize = profile.params?.carouselQueueSize ?: 5
        for (card in inserts) {
            // Trims from the tail so that after the insert the current card plus those ahead
            // number at most `queueSize`. Example: queue size 5 and target 2 trims to 6 cards, and
            // the insert brings the list to 7.
            while (cards.size > queueSize + targetIndex - 1) {
                cards.removeAt(cards.size - 1)
            }
            // The card is appended when the list does not reach `targetIndex` (empty or trimmed
            // short). A `showImmediately` card takes the current slot. A `showNext` card goes
            // right after the current card. Any other card goes before the first later card whose
            // priority is at least its own, or at the end.
            val insertPosition = if (cards.size - 1 < targetIndex) {
                cards.size
            } else if (card.showImmediately == true) {
                targetIndex
            } else if (card.showNext != true) {
                // Example: target 0, later priorities [1, 3, 5], new priority 3. The first match
                // is the 3 at offset 1 in the dropped list, giving position 0 + 1 + 1 = 2, ahead
                // of the existing 3.
                val found = cards.drop(targetIndex + 1).indexOfFirst { it.priority >= card.priority }
                if (found >= 0) found + targetIndex + 1 else cards.size
            } else {
                targetIndex + 1
            }
            // Debug logs under the carousel tag record the priority order before and after each
            // insert.
            val before = cards.joinToString { it.priority.toString() }
            val tag = LogTag.Carousel
            Timber.tag(tag.tag).d("priorities before insert: [$before]")
            Timber.tag(tag.tag).d("new card priority: ${card.priority}, position to insert: $insertPosition")
            cards.add(insertPosition, card)
            val after = cards.joinToString { it.priority.toString() }
            Timber.tag(tag.tag).d("priorities after insert: [$after]")
        }
        inserts.clear()

        // `targetIndex` is not moved by inserts, so a `showImmediately` card placed there becomes
        // the current card.
        val last = cards.size - 1
        val newIndex = minOf(maxOf(0, targetIndex), if (last >= 0) last else 0)
        currentIndex = newIndex
        // The pager is refreshed and moved to the new index without animation, and the progress
        // indicator is hidden.
        val fragment = view?.attachedView as CarouselFragment?
        if (fragment != null) {
            fragment.carouselPagerAdapter.notifyCardsChanged()
            fragment.showProgress(false)
            fragment.viewPager.setCurrentItem(newIndex, false)
        }
        // Reports the card now at `currentIndex`. The `lastSeenCardId` check skips the report when
        // the visible card did not change.
        sendCardSeen(false)
    }

    override fun onGiftWish(wish: GiftWish) {
    }

    /**
     * Re-renders every card through the view, in list order.
     */
    fun refreshCards() {
        for (card in cards) {
            view?.onCardUpdate(card)
        }
    }

    override fun onRocketBackground(topic: Topic, rocketBackground: RocketBackground, index: Int) {
    }

    override fun onTopicOpened(topic: Topic) {
    }

    override fun unpromoteTopic(topicId: String) {
        RequestExecutor.execute(topicStore.stopPromoting(topicId), PresenterCallback(this, 8), StaticCallback(5),
                null, false, false, false, 124)
    }

    override fun openClub(club: ClubItem) {
        val fragment = view?.attachedView as CarouselFragment? ?: return
        ClubActivity.start(fragment.requireContext(), club.id, club)
    }

    override fun showTopicInput(topic: Topic) {
        view?.requestRecordAudioPermission(topic, true)
    }

    override fun onClubCardBound(card: Card<*>, club: ClubItemExtended) {
    }

    override fun onCardClicked(card: Card<*>) {
    }

    /**
     * Puts the user id into the fixed link pattern with `Locale.US`, copies it, and shows a toast
     * only when a fragment is attached.
     */
    override fun copyUserLink(userId: String) {
        val clipData = ClipData.newPlainText("USER ID", String.format(Locale.US, "https://social.example/user/%1\$s", userId))
        ClipboardUtils.copy(clipboardManager, clipData)
        val fragment = view?.attachedView as CarouselFragment?
        if (fragment != null) {
            Toast.makeText(fragment.requireContext(), R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For an active request, it either reopens the input or asks to confirm cancelling. The input
     * is reopened when the request is the giftless pending one and gift requests are not disabled.
     * With no active request, it goes straight to `requestRecordAudioPermission` with false.
     */
    override fun cancelTopicRequest(topic: Topic) {
        val userTopic = topic.userTopic
        if (userTopic != null && userTopic.giverWantsCall) {
            if (topic.userTopic?.gift == null && topic.id == pendingTopicId) {
                if (paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED) {
                    view?.requestRecordAudioPermission(topic, true)
                    return
                }
            }

            val fragment = view?.attachedView as CarouselFragment? ?: return
            val builder = AlertDialogBuilder(fragment.requireContext())
            builder.setMessage(R.string.dialog_cancel_request_message)
            builder.setPositiveButton(R.string.dialog_cancel_request_button, TopicDialogListener(fragment, topic, 0))
            builder.setNegativeButton(android.R.string.cancel, null)
            fragment.dialog = builder.show()
        } else {
            view?.requestRecordAudioPermission(topic, false)
        }
    }

    fun banUser(userId: String, period: BanPeriod, deleteContent: Boolean) {
        RequestExecutor.execute(userRepository.banUser(userId, period, deleteContent), StaticCallback(18), StaticCallback(19),
                null, false, false, false, 124)
    }

    /**
     * `swipeEnabled` is always updated. The pager direction and the shared
     * `TopicCarouselItemView.isSwipeEnabled` flag change only while a fragment is attached.
     */
    fun setSwipeAllowed(allowed: Boolean) {
        swipeEnabled = allowed
        val fragment = view?.attachedView as CarouselFragment?
        if (fragment != null) {
            fragment.viewPager.setAllowedSwipeDirection(if (allowed) SwipeDirection.ALL else SwipeDirection.NONE)
            TopicCarouselItemView.isSwipeEnabled = allowed
        }
    }

    override fun copyText(text: String) {
        val clipData = ClipData.newPlainText("text", text)
        ClipboardUtils.copy(clipboardManager, clipData)
    }

    /**
     * Only `ALLOWED` opens the editor. Any other value of `allowEdit` shows a cancelable notice.
     */
    override fun editTopic(topic: Topic) {
        val allowEdit = topic.allowEdit
        if (allowEdit == TopicAllowEdit.ALLOWED) {
            val fragment = view?.attachedView as CarouselFragment? ?: return
            TopicEditActivity.start(fragment.requireContext(), topic)
            return
        }
        val fragment = view?.attachedView as CarouselFragment? ?: return
        val builder = AlertDialogBuilder(fragment.requireContext())
        builder.setMessage(R.string.dialog_topic_edit_unavailable)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setCancelable(true)
        fragment.dialog = builder.show()
    }

    override fun stopPromotingTopic(topicId: String) {
        val fragment = view?.attachedView as CarouselFragment? ?: return
        val builder = AlertDialogBuilder(fragment.requireContext())
        builder.setMessage(R.string.dialog_message_stop_promoting_message)
        builder.setPositiveButton(R.string.dialog_message_stop_promoting_button, TopicIdDialogListener(fragment, topicId, 1))
        builder.setNegativeButton(android.R.string.cancel, null)
        fragment.dialog = builder.show()
    }

    /**
     * Every state change made through here is passed to the view so it can adjust its swipe mode
     * for the new state.
     */
    fun updateState(newState: ScreenState) {
        state = newState
        view?.applyUpdateSwipeMode(newState)
    }

    override fun onTopicDeleted(topic: Topic) {
    }

    /**
     * Works from `pagePosition`, not `currentIndex`, and scrolls only when the next page is still
     * within `cards`.
     */
    override fun scrollToNext(card: Card<*>) {
        val position = pagePosition + 1
        if (position >= 0 && position <= cards.lastIndex) {
            view?.scrollToPosition(position)
        }
    }

    override fun onTopicTapped(topic: Topic) {
    }

    /**
     * Picks a topic on a boost card. It does nothing when that topic is already checked or when
     * the card is loading or choosing. The card content must be `CarouselBoostContent` or null, or
     * the casts throw.
     */
    override fun chooseBoostTopic(card: Card<*>, topicId: String) {
        val checkedId = (card.content as CarouselBoostContent?)?.checkedId
        if (checkedId == topicId) {
            return
        }

        val loading = (card.content as CarouselBoostContent?)?.loading
        if (loading == true) {
            return
        }

        val choosing = (card.content as CarouselBoostContent?)?.choosing
        if (choosing == true) {
            return
        }

        (card.content as CarouselBoostContent?)?.loading = true

        RequestExecutor.execute(
                feedRepository.dataStore.client.request(
                        SocketMethod.CHOOSE_CAROUSEL_BOOST_TOPIC,
                        SendRequiredQuestionItemParams(topicId, null, true),
                        true,
                        `FeedDataStoreImpl$chooseCarouselBoostTopic$$inlined$executeRequest$default$1`()),
                BoostCardCallback(card, this, 0), BoostCardCallback(card, this, 1), null, false, false, false, 124)

        (card.content as CarouselBoostContent?)?.checkedId = topicId
        // `checkedId` is set as soon as the request is made, before any response, and the card is
        // re-rendered with it.
        view?.onCardUpdate(card)

        val fragment = view?.attachedView as CarouselFragment?
        if (fragment != null) {
            val timer = fragment.carouselHintTimer
            // A new 2-second single-tick timer starts only when none is running, so repeated
            // choices do not stack timers.
            if (timer == null || timer.isUnsubscribed) {
                val scheduler = Schedulers.computation()
                val interval = Observable.interval(2000L, 2000L, TimeUnit.MILLISECONDS, scheduler).take(1).observeOn(AndroidSchedulers.mainThread())
                val hideHint = FragmentCallback(fragment, 7)
                fragment.carouselHintTimer = interval.subscribe(ConsumerAdapter(25, hideHint))
            }
        }
    }

    /**
     * Labels are built from `TopicCommentRestriction.values()` in the same order used for
     * `checkedItem`, so dialog indexes match enum ordinals. A restriction missing from the array
     * gives -1, which leaves no item checked.
     */
    override fun showCommentRestrictions(topic: Topic) {
        val fragment = view?.attachedView as CarouselFragment? ?: return
        val checkedItem = TopicCommentRestriction.values().indexOf(topic.commentRestriction)
        val items = TopicCommentRestriction.values().map { restriction ->
            when (restriction) {
                TopicCommentRestriction.ALL -> fragment.getString(R.string.topic_comment_restriction_all)
                TopicCommentRestriction.FAVES -> fragment.getString(R.string.topic_comment_restriction_faves)
                TopicCommentRestriction.ME -> fragment.getString(R.string.topic_comment_restriction_me)
            }
        }.toTypedArray()

        val builder = AlertDialogBuilder(fragment.requireContext())
        builder.setTitle(R.string.dialog_comment_restrictions_message)
        builder.setNegativeButton(android.R.string.cancel, null)
        val listener = RestrictionChoiceListener(checkedItem, fragment, topic, 1)
        builder.setSingleChoiceItems(items, checkedItem, listener)
        fragment.dialog = builder.show()
    }

    /**
     * Topics that have a rocket are not opened from the carousel.
     */
    override fun openTopic(topic: Topic) {
        if (topic.rocket == null) {
            val fragment = view?.attachedView as CarouselFragment? ?: return
            TopicActivity.start(fragment.requireContext(), topic)
        }
    }

    /**
     * Expands only the card currently shown. `lastIndex >= index` keeps `cards[index]` in bounds
     * on a shorter list. The listener is stored before `showExpandedCard` reads it.
     */
    override fun expandCard(card: Card<*>, listener: ExpandedCardListener) {
        val lastIndex = cards.lastIndex
        val index = currentIndex
        if (lastIndex >= index && cards[index].id == card.id) {
            expandedCardListener = listener
            showExpandedCard(card, true)
        }
    }

    /**
     * Consumes the stored limit flag only while auto-gift is enabled and the request-limit feature
     * is ENABLED. With no auto gift, the flag is cleared silently. Otherwise the popup is shown
     * and the flag cleared only when a view is attached in the Content state, so the flag survives
     * for a later call.
     */
    fun showRequestLimitPopupIfNeeded() {
        val prefs = preferences.prefs
        if (autoGiftEnabled && prefs.getBoolean("request_limit_reached", false)) {
            if (paidFeatures.requestLimit.status == PaidFeatureStatus.ENABLED) {
                if (autoGift == null) {
                    prefs.edit().putBoolean("request_limit_reached", false).apply()
                    return
                }
                if (view != null && state == CarouselStates.Content) {
                    view?.showRequestLimitPopup(null, autoGift)
                    prefs.edit().putBoolean("request_limit_reached", false).apply()
                }
            }
        }
    }

    /**
     * While payment is required, a toast replaces the dialog. Otherwise the dialog offers report
     * or report-and-mute, each handled by its own listener.
     */
    override fun showReportDialog(topic: Topic) {
        val status = paidFeatures.inappStatus.availability
        if (status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            val fragment = view?.attachedView as CarouselFragment? ?: return
            Toast.makeText(fragment.requireContext(), R.string.toast_carousel_report_disabled, Toast.LENGTH_SHORT).show()
            return
        }
        val fragment = view?.attachedView as CarouselFragment? ?: return
        val builder = AlertDialogBuilder(fragment.requireContext())
        builder.setMessage(R.string.dialog_message_topic_report)
        builder.setPositiveButton(R.string.dialog_button_topic_report, TopicDialogListener(fragment, topic, 2))
        builder.setNegativeButton(R.string.dialog_button_topic_report_n_mute_user, TopicDialogListener(fragment, topic, 3))
        builder.setNeutralButton(android.R.string.cancel, null)
        fragment.dialog = builder.show()
    }

    /**
     * Shows the boost hint only when the current card is a boost card with a hint id and the user
     * is not boosted. Any other current card clears it. If `currentIndex` is out of range, nothing
     * changes.
     */
    fun updateBoostHint() {
        val index = currentIndex
        if (index >= 0 && index < cards.size) {
            val card = cards[index]
            if (card.contentType == FeedContentType.CAROUSEL_BOOST
                    && (card.content as CarouselBoostContent).boostingHintId != null) {
                if (!profile.isBoosted) {
                    if (view != null) {
                        val hintId = (card.content as CarouselBoostContent).boostingHintId
                        (view?.attachedView as CarouselFragment?)?.boostingHintId = hintId
                    }
                    return
                }
            }
            (view?.attachedView as CarouselFragment?)?.boostingHintId = null
        }
    }

    override fun onSystemQuestionAnswered(question: SystemQuestion, answerId: String) {
    }

    override fun hideTopicInput(topic: Topic) {
        view?.requestRecordAudioPermission(topic, false)
    }

    override fun onGiftGot(event: GiftGot) {
    }

    override fun reportTopic(topic: Topic) {
        RequestExecutor.execute(moderationRepository.react(ModerationContentType.TOPIC, topic.id, ModerationAction.VIOLATE, null, null),
                TopicCallback(this, topic, 0), StaticCallback(4), null, false, false, true, 60)
    }

    override fun onCardDismissed(card: Card<*>) {
    }

    /**
     * `startActivity` throws when no app can open the URI. Any such throwable is caught and
     * printed, so the tap does nothing.
     */
    override fun openUrl(url: String) {
        val fragment = view?.attachedView as CarouselFragment? ?: return
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the title from the topic author, who must be non-null or `!!` throws. The
     * mute-and-report button is left out for viewers with `MODER_VIOLATE_CONTENT`, and a null role
     * list counts as lacking that role.
     */
    override fun showMuteDialog(topic: Topic) {
        val status = paidFeatures.inappStatus.availability
        if (status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            val fragment = view?.attachedView as CarouselFragment? ?: return
            Toast.makeText(fragment.requireContext(), R.string.toast_carousel_report_disabled, Toast.LENGTH_SHORT).show()
            return
        }
        val fragment = view?.attachedView as CarouselFragment? ?: return
        val builder = AlertDialogBuilder(fragment.requireContext())
        val author = topic.author!!
        val title = UserNameFormatter.format(author, fragment.requireContext(), R.string.dialog_mute_user_title, ColorRole.SURFACE)
        builder.setTitle(title)
        builder.setMessage(R.string.dialog_mute_user_message)
        builder.setPositiveButton(R.string.dialog_mute_user_button_mute, TopicDialogListener(fragment, topic, 4))
        val roles = fragment.currentUser?.roles
        if (roles == null || !roles.contains(UserRole.MODER_VIOLATE_CONTENT)) {
            builder.setNegativeButton(R.string.dialog_mute_user_button_mute_n_report, TopicDialogListener(fragment, topic, 5))
        }
        builder.setNeutralButton(android.R.string.cancel, null)
        fragment.dialog = builder.show()
    }

    /**
     * Binds the card into the expanded view with the adapter's config, state and topic id, then
     * loads the author. It needs a stored listener and an attached fragment. The analytics event
     * is sent before the fragment check, so it goes out even when nothing is shown.
     */
    fun showExpandedCard(card: Card<*>, trackEvent: Boolean) {
        val listener = expandedCardListener ?: return
        if (trackEvent) {
            // The content must be a `Topic` with a non-null author, and the current user's roles
            // must be non-null, or the casts and `!!` below throw.
            val author = (card.content as Topic).author!!
            val params = mapOf("user_id" to author.id)
            RequestExecutor.fireAndForget(analyticsEvents.sendEvent("carousel", "expand_card", null, params))
        }
        val listenerView = view ?: return
        val attached = listenerView.attachedView ?: return
        val fragment = attached as CarouselFragment
        val adapter = fragment.carouselPagerAdapter
        fragment.expandedCardView.bind(card, adapter.cardConfig, adapter.cardState, adapter.topicId)
        val roles = fragment.currentUser!!.roles!!
        fragment.expandedCardView.setViewerRoles(roles)
        fragment.expandedCardView.setListener(listener)
        val user = (card.content as Topic).author!!
        listenerView.userLoader.load(listenerView.attachedView as UserLoaderHost, user.id, user, null)
    }

    override fun markTopicUnsure(topicId: String) {
        RequestExecutor.execute(moderationRepository.moderate(ModerationContentType.TOPIC, topicId, ModerationAction.UNSURE, null, null),
                StaticCallback(2), StaticCallback(3), null, false, false, false, 124)
    }

    override fun onUserBlocked(userId: String) {
    }

    /**
     * Asks the server for a boost card. Concurrent taps are rejected while the card is loading or
     * choosing. `choosing` is set and shown before the request so the card reflects it at once.
     */
    override fun requestCarouselBoost(card: Card<*>) {
        val isBoostLoading = (card.content as CarouselBoostContent?)?.loading
        if (isBoostLoading == true) {
            return
        }

        val isBoostChoosing = (card.content as CarouselBoostContent?)?.choosing
        if (isBoostChoosing == true) {
            return
        }

        (card.content as CarouselBoostContent?)?.choosing = true
        view?.onCardUpdate(card)

        RequestExecutor.execute(
                feedRepository.dataStore.client.request(
                        SocketMethod.GET_CAROUSEL_BOOST_CARD,
                        Any(),
                        true,
                        `FeedDataStoreImpl$getCarouselBoostCard$$inlined$executeRequest$default$1`()),
                BoostCardCallback(card, this, 2), BoostCardCallback(card, this, 3), null, false, false, false, 124)
    }

    override fun showUserSheet(topic: Topic) {
        if (view != null) {
            val author = topic.author!!
            (view?.attachedView as CarouselFragment?)?.showUser(author)
        }
    }

    /**
     * Linear scan that checks only TOPIC cards and returns the first one whose topic id matches,
     * or null.
     */
    fun findTopicCard(topicId: String): Card<*>? {
        for (card in cards) {
            if (card.contentType != FeedContentType.TOPIC) continue

            val topic = card.content as Topic
            if (topic.id == topicId) return card
        }

        return null
    }

    /**
     * Clears the seen markers in the presenter and the adapter, records in preferences that the
     * tutorial was closed, and moves to the next page when one exists. From then on, `attachGift`
     * takes its hint branch instead of the tutorial branch.
     */
    override fun closeTutorial(cardId: String) {
        seenCardIds.clear()
        val fragment = view?.attachedView as CarouselFragment?
        if (fragment != null) {
            val adapter = fragment.carouselPagerAdapter
            adapter.seen.clear()
            adapter.reset()
        }

        preferences.prefs.edit().putBoolean("carousel_tutor_was_closed", true).apply()

        val position = pagePosition + 1
        if (position >= 0 && position <= cards.lastIndex) {
            view?.scrollToPosition(position)
        }
    }

    /**
     * Returns 1 when multiple requests are DISABLED and 2 for any other availability.
     */
    fun getMaxActiveRequests(): Int {
        if (paidFeatures.multipleRequests.availability == PaidFeatureStatus.DISABLED) {
            return 1
        }
        return 2
    }

    /**
     * The Idle check makes repeat calls no-ops once `loadCards` has moved the state to Loading.
     * The profile is requested even on a skipped start.
     */
    fun start() {
        if (state != CarouselStates.Idle) {
            return
        }
        RequestExecutor.execute(userRepository.profileDataStore.getProfile(), PresenterCallback(this, 5), null, null,
                false, false, true, 62)
        if (skipNextStart) {
            skipNextStart = false
            return
        }
        // Takeoff status, paid features and the auto-gift setting are fetched on every full start.
        RequestExecutor.execute(takeoffRepository.getTakeoffStatus(), ::onTakeoffStatusUpdated, null, null,
                false, false, true, 62)
        val paidFeaturesUpdates = giftsInteractor.paidFeaturesUpdates
        paidFeaturesUpdates.q(ConsumerAdapter(26, ::onPaidFeaturesUpdated))
        RequestExecutor.execute(
                talkRepository.dataStore.client.request(
                        SocketMethod.GET_TALK_REQUEST_AUTOGIFT,
                        Any(),
                        true,
                        `TalkDataStoreImpl$getTalkRequestAutogift$$inlined$executeRequest$default$1`()),
                PresenterCallback(this, 3), PresenterCallback(this, 7), null, false, false, false, 124)

        // The previous composite is unsubscribed only if still live. A new composite is then
        // installed, because an unsubscribed one would drop every subscription added below.
        if (!eventSubscriptions.isUnsubscribed) {
            eventSubscriptions.unsubscribe()
        }
        val subscriptions = CompositeSubscription()
        eventSubscriptions = subscriptions
        subscribeToTakeoffStatus()

        // Push streams for authors, topics, user topics, feed resets, created and removed cards,
        // polls, talk promos, profile updates and connection resets are each routed to their
        // handler and collected in `eventSubscriptions`.
        val authorUpdates = RequestExecutor.execute(feedRepository.authorUpdatedEvents(), ::onAuthorUpdated,
                null, null, false, false, false, 126)
        val topicUpdates = RequestExecutor.execute(topicStore.topicUpdatedEvents(),
                { event: TopicUpdatedEvent -> onTopicUpdated(event) }, null, null, false, false, false, 126)
        val userTopicUpdates = RequestExecutor.execute(topicStore.userTopicUpdatedEvents(), ::onUserTopicUpdated,
                null, null, false, false, false, 126)
        val topicChanges = RequestExecutor.execute(topicStore.topicChanges,
                { topic: Topic -> onTopicUpdated(topic) }, null, null, false, false, false, 126)
        val feedResets = RequestExecutor.execute(feedRepository.dataStore.client.events(SocketMethod.FEED_RESET),
                ::onFeedResetEvent, null, null, false, false, false, 126)
        val feed = feedRepository
        val createdCards = feed.dataStore.client.events(SocketMethod.CAROUSEL_CARDS_CREATED)
        val updateUserCounter = feed::updateCarouselUserCounterInCardList
        val cardsCreated = RequestExecutor.execute(createdCards.m(FunctionAdapter(3, updateUserCounter)),
                ::onCarouselCardsCreatedEvent, null, null, false, false, false, 126)
        val cardsRemoved = RequestExecutor.execute(feedRepository.dataStore.client.events(SocketMethod.CAROUSEL_CARD_REMOVED),
                ::onCarouselCardRemovedEvent, null, null, false, false, false, 126)
        val pollUpdates = RequestExecutor.execute(
                ((attachmentStore as AttachmentRepository).dataStore as AttachmentDataStore).client
                        .events(SocketMethod.ATTACHED_POLL_UPDATED),
                ::onPollUpdatedEvent, null, null, false, false, false, 126)
        val talkRequestPromos = RequestExecutor.execute(talkRepository.dataStore.client.events(SocketMethod.SHOW_TALK_REQUEST_PROMO),
                ::onShowTalkRequestPromoEvent, null, null, false, false, false, 126)
        val profileUpdates = userRepository.profileUpdates
        subscriptions.addAll(authorUpdates, topicUpdates, userTopicUpdates, topicChanges, feedResets, cardsCreated,
                cardsRemoved, pollUpdates, talkRequestPromos,
                RequestExecutor.execute(profileUpdates, ::onProfileUpdatedEvent, null, null, false, false, false, 126),
                RequestExecutor.execute(connectionRepository.connectionResetEvents(), ::onConnectionResetEvent,
                        null, null, false, false, false, 126))
        // Loading starts only after all push subscriptions exist.
        loadCards()
    }

    /**
     * Cancels any running list request, resets the page to 0 and enters Loading before requesting.
     * While Loading, `addCards` drops incoming cards.
     */
    fun loadCards() {
        cardsSubscription?.unsubscribe()
        pagePosition = 0
        updateState(CarouselStates.Loading)
        val userId = boostingUserId
        val feed = feedRepository
        val client = feed.dataStore.client
        // Without a boosting user only the card list is requested. With one, the card-list and
        // boosting-topic requests are combined through `CardListCombiner` into a single request.
        val request = if (userId == null) {
            client.request(SocketMethod.GET_CAROUSEL_CARDS, Any(), true,
                    `FeedDataStoreImpl$getCarouselCards$$inlined$executeRequest$default$1`())
        } else {
            val requests = arrayOf(
                    client.request(SocketMethod.GET_CAROUSEL_CARDS, Any(), true,
                            `FeedDataStoreImpl$getCarouselCards$$inlined$executeRequest$default$1`()),
                    feed.topicDataStore.client.request(SocketMethod.GET_BOOSTING_TOPIC_FOR_USER, UserIdParams(userId), true,
                            `TopicDataStoreImpl$getBoostingTopicForUser$$inlined$executeRequest$default$1`()))
            val combiner = CardListCombiner(14)
            val zipper = FunctionAdapter(0, combiner)
            sm5(requests).l(nq4(zipper))
        }
        val updateUserCounter = feed::updateCarouselUserCounterInCardList
        cardsSubscription = RequestExecutor.execute(request.m(FunctionAdapter(1, updateUserCounter)),
                PresenterCallback(this, 11), PresenterCallback(this, 0), null, false, false, false, 124)
    }

    /**
     * Requests a replacement for a removed card using its type, content id and removal reason. The
     * subscription joins `cardSubscriptions`, so `reset` cancels it. The content must implement
     * `Entity`.
     */
    fun requestNextCard(card: Card<*>, reason: CarouselCardRemovedReason) {
        val type = card.contentType
        val contentId = (card.content as Entity).id
        val subscription = RequestExecutor.execute(
                feedRepository.dataStore.client.request(
                        SocketMethod.GET_NEXT_CAROUSEL_CARD,
                        GetNextCarouselCardParams(type, contentId, reason),
                        true,
                        `FeedDataStoreImpl$getNextCarouselCard$$inlined$executeRequest$default$1`()),
                StaticCallback(1), CapturingCallback(this, card, reason, 5), null, false, false, false, 124)
        cardSubscriptions.add(subscription)
    }

    override fun copyTopicLink(topicId: String) {
        val clipData = ClipData.newPlainText("text", String.format(Locale.US, "https://social.example/topic/%1\$s", topicId))
        ClipboardUtils.copy(clipboardManager, clipData)
    }

    override fun onTopicLiked(topic: Topic) {
    }

    /**
     * Does nothing without `boostingUserId`. Otherwise it cancels the previous boost request,
     * enters `LoadingBoostingTopic`, and passes the user id to the success callback.
     */
    fun loadBoostingTopic() {
        val userId = boostingUserId ?: return
        boostSubscription?.unsubscribe()
        updateState(CarouselStates.LoadingBoostingTopic)
        boostSubscription = RequestExecutor.execute(
                topicStore.dataStore.client.request(
                        SocketMethod.GET_BOOSTING_TOPIC_FOR_USER,
                        UserIdParams(userId),
                        true,
                        `TopicDataStoreImpl$getBoostingTopicForUser$$inlined$executeRequest$default$1`()),
                BoostingTopicCallback(this, 9, userId), PresenterCallback(this, 2), null, false, false, false, 124)
    }

    /**
     * Dropped entirely while Loading. Cards whose id is already in `cards` are skipped. Each new
     * card is queued and applied on its own, so each insert sees the list left by the one before.
     * Example: two new cards give two `applyPendingChanges` calls.
     */
    fun addCards(newCards: List<Card<*>>) {
        if (state == CarouselStates.Loading) return
        for (card in newCards) {
            val existing = cards.firstOrNull { it.id == card.id }
            if (existing == null) {
                pendingInserts.add(card)
                applyPendingChanges()
                updateBoostHint()
            }
        }
    }

    override fun onCardTopicBound(card: Card<*>, topic: Topic) {
    }

    override fun markTopicOk(topic: Topic) {
        RequestExecutor.execute(moderationRepository.moderate(ModerationContentType.TOPIC, topic.id, ModerationAction.OK, null, null),
                StaticCallback(6), StaticCallback(7), null, false, false, false, 124)
    }

    /**
     * Ends a swipe that waited for confirmation and re-enables swiping. A confirmed FORWARD clears
     * `lastSeenCardId` and forces a seen report even for the same card, while an unconfirmed one
     * returns to page 1. An unconfirmed BACK moves one page back. Any other value only clears the
     * pending swipe.
     */
    fun completePendingSwipe(confirmed: Boolean) {
        when (pendingSwipe) {
            PendingSwipe.FORWARD -> {
                setSwipeAllowed(true)
                if (confirmed) {
                    lastSeenCardId = null
                    sendCardSeen(true)
                } else {
                    pagePosition = 1
                    currentIndex = 1
                    view?.scrollToPosition(1)
                }
            }
            PendingSwipe.BACK -> {
                setSwipeAllowed(true)
                if (!confirmed) {
                    val position = pagePosition - 1
                    pagePosition = position
                    currentIndex = position
                    view?.scrollToPosition(position)
                }
            }
            else -> {
            }
        }
        pendingSwipe = null
    }

    override fun confirmDeleteTopic(topicId: String) {
        val fragment = view?.attachedView as CarouselFragment? ?: return
        val builder = AlertDialogBuilder(fragment.requireContext())
        builder.setMessage(R.string.dialog_message_topic_delete_own)
        builder.setPositiveButton(R.string.dialog_button_delete, TopicIdDialogListener(fragment, topicId, 0))
        builder.setNegativeButton(android.R.string.cancel, null)
        fragment.dialog = builder.show()
    }

    /**
     * `index` must be valid, because `cards[index]` throws otherwise. The card is read before
     * queuing because `applyPendingChanges` may remove it. `force` matters only for BACKEND_EVENT,
     * where it selects the forced type that may remove the current card.
     */
    fun removeCardAt(index: Int, reason: CarouselCardRemovedReason, force: Boolean) {
        val card = cards[index]
        val type = when (reason) {
            CarouselCardRemovedReason.SWIPED -> CardRemovalType.SWIPED
            CarouselCardRemovedReason.COMPLAINED -> CardRemovalType.COMPLAINED
            CarouselCardRemovedReason.MODERATED -> CardRemovalType.MODERATED
            CarouselCardRemovedReason.BACKEND_EVENT ->
                if (force) CardRemovalType.BACKEND_EVENT_FORCE else CardRemovalType.BACKEND_EVENT
        }
        pendingRemovals.add(Pair(index, type))
        applyPendingChanges()
        updateBoostHint()
        // Every reason except a swipe asks the server for a replacement. The request is sent even
        // when `lockCount` keeps the removal queued.
        if (reason != CarouselCardRemovedReason.SWIPED) {
            requestNextCard(card, reason)
        }
    }

    override fun onTopicPositioned(topic: Topic, position: Int) {
    }
}
