/*
 * Presents a feed of cards and keeps the `cards` list in step with the attached view, which it
 * casts to AbstractFeedFragment for every change. The first onStart loads the profile and takeoff
 * status, subscribes to paid-feature updates, calls loadData, subscribeToEvents and
 * onLoadCompleted in that order, and later starts restore the view's progress or feed state. User
 * actions from the feed adapter become repository requests run through RequestExecutor.execute,
 * with numbered callbacks taking the results, or become dialogs shown on the view. Moderation
 * decisions are held in lastModerationAction behind an undo toast and a timer, and a newer
 * decision flushes the one still pending. Subclasses supply loadData and the card-created
 * handlers.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Toast

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicAllowEdit
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.MentionContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity

import java.util.Locale
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.data.repository.TalkRepository
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.data.datastore.AttachmentDataStore
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.data.repository.SystemQuestionRepository
import rx.Observable
import rx.Subscription
import rx.subscriptions.Subscriptions
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import com.brirelor.wakiex.data.model.ApiAction as SocketEvent

/**
 * Every constructor parameter except talkRepository is declared val and so stored as a property.
 * talkRepository is only a plain constructor argument and cannot be read from the methods below.
 */
abstract class BaseClubPresenter(
    val profileInteractor: AnalyticsTracker,
    val preferences: AppPreferences,
    val topicInteractor: FilterListController,
    val userInteractor: BillingRepository,
    val clipboardManager: ClipboardManager,
    val clubInteractor: ClubUpdater,
    val markInteractor: LikersDependencies,
    val topicRepository: TopicRemoteSource,
    val feedRepository: AuthorEventSource,
    val dataStoreAttachment: DataStoreAttachment,
    val featuringRepository: FeaturingRequests,
    val moderationRepository: ModerationRepository,
    talkRepository: TalkRepository,
    val mentionRepository: ProfileManager,
    val systemQuestionRepository: SystemQuestionRepository,
    val eventBus: ConfigHolder,
    val giftRepository: GiftManager,
    val router: AuthRepository,
    val analyticsSender: AnalyticsSender
) : BasePresenter<Any>(), ListScreen, FeedAdapterListener {

    /**
     * Selects the branch in onStart. The first call clears it and does the full setup, and every
     * later call only restores view state.
     */
    var isFirstLaunch = true
    /**
     * When true at the first onStart, the method returns right after the profile request. The rest
     * of setup is skipped, and so are the view binding and showCards at the end of onStart.
     */
    var isInitialLoad = false
    /**
     * Passed to showCards together with the card list each time onStart runs.
     */
    var isAllLoaded = false
    /**
     * While true, addCard inserts nothing. On a returning onStart, true together with an empty
     * `cards` shows the progress view instead of the feed.
     */
    var hasLoadedFeed = false
    /**
     * While true, addCard ignores new cards, and a returning onStart shows the refreshing state.
     */
    var isRefreshing = false
    var isActive = false
    /**
     * Handed to the view with the profile in bindProfile on each start that reaches the end of
     * onStart.
     */
    val feedAdapterState = TokenHolder()
    /**
     * Starts as an empty subscription, so onDestroy can unsubscribe without a null check before
     * any question has been answered.
     */
    var questionTimer: Subscription = Subscriptions.empty()
    /**
     * Created during the first onStart and unsubscribed in onDestroy.
     */
    var promoSubscription: Subscription? = null
    var lastSearch: String? = null
    /**
     * Copied into the adapter's compactMode on each start that reaches the binding step.
     */
    var isFeedCompact = false
    /**
     * Positions passed to notifyCardChanged, onItemAdded and onItemRemoved are indexes into this
     * list, so each insert or removal here must be reported to the view with the same index.
     */
    val cards = ArrayList<Card<*>>()
    /**
     * Read by bindProfile in onStart and by onUserClick. Kotlin throws
     * UninitializedPropertyAccessException if either reads it before it is assigned.
     */
    lateinit var profile: Profile
    /**
     * Read in onStart to decide whether the adapter shows the wish-gift button. Like profile, it
     * must be assigned before that read.
     */
    lateinit var takeoffStatus: TakeoffStatus
    /**
     * The moderation decision shown under the undo toast but not yet sent. showModerationPopup
     * sends it when a newer decision arrives.
     */
    var lastModerationAction: ModerationDecision? = null
    /**
     * One-shot three-second timer for the pending decision, cancelled and replaced on every call
     * to showModerationPopup.
     */
    var moderationTimer: Subscription? = null
    /**
     * When not null, these items are pushed into the header adapter again on each returning
     * onStart.
     */
    var pendingCards: List<*>? = null
    /**
     * LinkedHashSet keeps insertion order and stores each id only once.
     */
    val seenIds = LinkedHashSet<String>()

    /**
     * The first start configures everything, and later starts only restore the view. Both paths
     * end by binding the profile, the adapter flags and the cards, unless the isInitialLoad early
     * return is taken.
     */
    override fun onStart() {
        if (isFirstLaunch) {
            isFirstLaunch = false
            // Issued before the isInitialLoad check, so the profile is requested on the first
            // start in both cases.
            RequestExecutor.execute(mentionRepository.profileDataStore.getProfile(), ProfileCallback(this, 0), null, null, false, false, true, 62)
            // Returning here skips the takeoff request, the subscriptions, loadData and all the
            // view binding at the bottom of the method.
            if (isInitialLoad) {
                return
            }
            RequestExecutor.execute(router.loadTakeoffStatus(), ProfileCallback(this, 1), null, null, false, false, true, 62)
            // Default feed preferences are written only when none are stored, so preferences that
            // already exist are kept.
            if (!preferences.hasFeedPreferences()) {
                preferences.initFeedPreferences(false)
            }
            // The handler forwards each PaidFeatures emission to onPaidFeaturesUpdated by name.
            // The subscription is kept so onDestroy can end it.
            promoSubscription = userInteractor.paidFeaturesUpdates.subscribe(InputAdapter(6, MultiEventHandler(1, this, BaseClubPresenter::class.java, "onPaidFeaturesUpdated", "onPaidFeaturesUpdated(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0, 23)))
            (view as AbstractFeedFragment<*, *>?)?.showProgress()
            // The first page, not a paginated load. Progress was shown just before, so the view
            // has a loading state until the cards arrive.
            loadData(false)
            // Event streams are subscribed only after the initial load has been requested, and
            // onLoadCompleted runs right after.
            subscribeToEvents()
            onLoadCompleted()
            RequestExecutor.execute(topicRepository.loadUserTopic(), ProfileCallback(this, 5), ResultCallback(6), null, false, false, false, 124)
        } else {
            // A loaded feed with no cards shows progress, an ongoing refresh shows the refresh
            // indicator, and any other state shows the feed.
            val feedView = view as AbstractFeedFragment<*, *>?
            if (hasLoadedFeed && cards.isEmpty()) {
                feedView?.showProgress()
            } else if (isRefreshing) {
                feedView?.showRefreshing()
            } else {
                feedView?.showFeed()
            }
            pendingCards?.let { (view as AbstractFeedFragment<*, *>?)?.headerAdapter?.setItems(it) }
        }
        (view as AbstractFeedFragment<*, *>?)?.bindProfile(profile, feedAdapterState)
        (view as AbstractFeedFragment<*, *>?)?.let {
            (it.itemAdapter as FeedAdapter).compactMode = isFeedCompact
        }
        (view as AbstractFeedFragment<*, *>?)?.let {
            (it.itemAdapter as FeedAdapter).showWishGiftButton = takeoffStatus.isInGroup(AbTestGroup.SHOW_WISH_GIFT_BUTTON)
        }
        // The fragment's isLayoutListenerSet flag makes sure the layout runnable is attached only
        // once per view instance, even across many starts.
        val feedView = view as AbstractFeedFragment<*, *>?
        if (feedView != null && !feedView.isLayoutListenerSet) {
            feedView.isLayoutListenerSet = true
            feedView.recyclerView.runOnLayout(FeedRunnable(0, feedView))
        }
        (view as AbstractFeedFragment<*, *>?)?.showCards(cards, isAllLoaded)
    }

    /**
     * The request result goes to ProfileCallback bound to this presenter, and failures go to the
     * numbered ResultCallback.
     */
    final override fun unmuteUser(userId: String) {
        RequestExecutor.execute(topicRepository.unmuteUser(userId), ProfileCallback(this, 4), ResultCallback(4), null, false, false, false, 124)
    }

    /**
     * Builds a single-choice dialog listing every TopicCommentRestriction. The labels and the
     * checked index both come from values(), so their positions line up. For example, if the
     * topic's restriction is the second constant, both the checked item and its label sit at index
     * 1.
     */
    final override fun showCommentRestrictions(topic: Topic) {
        val feedView = view as AbstractFeedFragment<*, *>? ?: return
        val selectedIndex = TopicCommentRestriction.values().indexOf(topic.commentRestriction)
        val commentRestrictions = TopicCommentRestriction.values().map {
            // The when covers every constant without an else branch. A new TopicCommentRestriction
            // therefore stops compiling here until it has a label.
            when (it) {
                TopicCommentRestriction.ALL -> feedView.getString(R.string.topic_comment_restriction_all)
                TopicCommentRestriction.FAVES -> feedView.getString(R.string.topic_comment_restriction_faves)
                TopicCommentRestriction.ME -> feedView.getString(R.string.topic_comment_restriction_me)
            }
        }.toTypedArray()

        feedView.dialog = AlertDialogBuilder(feedView.requireContext()).apply {
            setTitle(R.string.dialog_comment_restrictions_message)
            setNegativeButton(android.R.string.cancel, null)
            val dialogParams = params as DialogParams
            dialogParams.items = commentRestrictions as Array<CharSequence>
            // The listener receives the index that was checked when the dialog opened, along with
            // the view and the topic.
            dialogParams.onClickListener = TopicOptionClickListener(selectedIndex, feedView, topic, 0)
            dialogParams.checkedItem = selectedIndex
            dialogParams.isSingleChoice = true
        }.show()
    }

    /**
     * context!! throws if the fragment is not attached. The analytics event below is submitted
     * even when there is no view.
     */
    final override fun setUpMyCard(card: Card<*>) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            val context = it.context!!
            context.startActivity(Intent(context, MyCardActivity::class.java))
        }

        RequestExecutor.submit(analyticsSender.createEvent("feed_carousel_promo", "set_up_my_card", null, mapOf("card_id" to card.id)))
    }

    /**
     * Both subscriptions end before the base class is destroyed. questionTimer never needs a null
     * check because it starts as Subscriptions.empty().
     */
    override fun onDestroy() {
        questionTimer.unsubscribe()
        promoSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * With isSetGift, the gift is unwished on the server and GiftGotCallback receives the gift.
     * Otherwise the matching GIFT_GOT card is only redrawn, and a missing card is ignored.
     */
    fun updateGiftGot(gotGift: GiftGot, isSetGift: Boolean) {
        if (isSetGift) {
            val giftId = gotGift.gift.id
            RequestExecutor.execute(giftRepository.unwishGift(giftId), ResultCallback(5), GiftGotCallback(this, gotGift, 0), null, false, false, false, 124)
        } else {
            findGiftGotCard(gotGift.id)?.let {
                (view as AbstractFeedFragment<*, *>?)?.notifyCardChanged(indexOfCard(it.id))
            }
        }
    }

    /**
     * Requests the mentions for this topic id under the TOPIC content type, with results going to
     * ProfileCallback.
     */
    final override fun onTopicMention(topic: Topic) {
        val topicId = topic.id
        val contentType = MentionContentType.TOPIC

        val topicIds = mentionRepository.mentionDataStore.getMentions(topicId, contentType)
        RequestExecutor.execute(topicIds, ProfileCallback(this, 6), ResultCallback(8), null, false, false, false, 124)
    }

    /**
     * topic.author!! throws for a topic without an author. serial_num is the topic's position in
     * the carousel: the third topic gives 2, and a topic not in the list gives -1.
     */
    final override fun onCarouselTopicSelected(card: Card<*>, topic: Topic) {
        (view as AbstractFeedFragment<*, *>?)?.startTalk("feed_promo", topic.author!!, null)
        val topicId = topic.id
        val eventParams = mapOf(
            "card_id" to card.id,
            "serial_num" to (card.content as CarouselPromoContent).topics.indexOf(topic)
        )
        val eventObservable = analyticsSender
            .createEvent("feed_carousel_promo", "selected_topic", topicId, eventParams)
        RequestExecutor.submit(eventObservable)
    }

    /**
     * Opens the talk screen with no user, then logs the see-all event with the card id.
     */
    final override fun onSeeAllPromo(card: Card<*>) {
        (view as AbstractFeedFragment<*, *>?)?.startTalk("feed_promo", null, null)

        RequestExecutor.submit(analyticsSender.createEvent("feed_carousel_promo", "see_all", null, mapOf("card_id" to card.id)))
    }

    /**
     * Stores the dismissal and clears the adapter's boosting hint, then redraws the card holding
     * this topic. When no card holds the topic, the index is -1 and nothing is redrawn.
     */
    final override fun highlightTopicCard(topic: Topic) {
        preferences.prefs.edit().putBoolean("user_boosting_hint_dismissed", true).apply()
        (view as AbstractFeedFragment<*, *>?)?.let {
            (it.itemAdapter as FeedAdapter).boostingHint = null
        }

        val indexOfTopic = cards.indexOfFirst { it.id == findTopicCard(topic.id)?.id }
        if (indexOfTopic >= 0) {
            (view as AbstractFeedFragment<*, *>?)?.notifyCardChanged(indexOfTopic)
        }
    }

    /**
     * A null reaction type removes the user's reaction from the topic, and any other value sets
     * it. Both callbacks receive the topic id.
     */
    override fun onPresenterAction(topic: Topic, type: ReactionType?) {
        val topicId = topic.id
        if (type == null) {
            RequestExecutor.execute(markInteractor.removeReaction(topicId, MarkContentType.TOPIC), ResultCallback(1), TopicResultCallback(this, topicId, 0), null, false, false, false, 124)
        } else {
            RequestExecutor.execute(markInteractor.setReaction(topicId, MarkContentType.TOPIC, type), ResultCallback(23), TopicResultCallback(this, topicId, 3), null, false, false, false, 124)
        }
    }

    final override fun onTopicChanged(topic: Topic?) {
    }

    /**
     * Opens the wished gift for its owner, tagged with the wish-button source.
     */
    final override fun onGiftWishClicked(giftWish: GiftWish) {
        (view as AbstractFeedFragment<*, *>?)?.openGift(giftWish.gift, giftWish.owner, "gifts_by_user_wish_button")
    }

    /**
     * Handles three cases. A gift already wished asks to confirm unwishing. The first wish ever
     * shows an explanatory dialog. Every later wish calls wishGift straight away.
     */
    final override fun wishGiftClicked(giftGot: GiftGot) {
        val gift = giftGot.gift
        if (gift.isWished()) {
            (view as AbstractFeedFragment<*, *>?)?.let {
                it.dialog = AlertDialogBuilder(it.requireContext()).apply {
                    setMessage(R.string.dialog_gift_unwish_message)
                    setPositiveButton(R.string.dialog_gift_unwish_button, GiftDialogListener(it, giftGot, 0))
                    setNegativeButton(android.R.string.cancel, GiftDialogListener(it, giftGot, 1))
                    setCancelable(false)
                }.show()
            }
        } else {
            if (!preferences.prefs.getBoolean("gift_wish_dialog_shown", false)) {
                (view as AbstractFeedFragment<*, *>?)?.let {
                    it.dialog = AlertDialogBuilder(it.requireContext()).apply {
                        setTitle(R.string.dialog_gift_wish_title)
                        setMessage(R.string.dialog_gift_wish_message)
                        setPositiveButton(R.string.dialog_gift_wish_button, GiftDialogListener(it, giftGot, 2))
                        setNegativeButton(android.R.string.cancel, GiftDialogListener(it, giftGot, 3))
                        setCancelable(false)
                    }.show()
                }
                // Stored as soon as the dialog is shown, whatever the user picks. The explanation
                // therefore appears only once, even if it is cancelled.
                preferences.prefs.edit().putBoolean("gift_wish_dialog_shown", true).apply()
            } else {
                wishGift(giftGot)
            }
        }
    }

    /**
     * Loads the VIOLATE reasons for topics, and TopicResultHandler receives them together with the
     * topic.
     */
    final override fun violateTopic(topic: Topic) {
        RequestExecutor.execute(
            moderationRepository.loadReasons(ModerationContentType.TOPIC, ModerationAction.VIOLATE),
            TopicResultHandler(this, topic, 0),
            ResultCallback(11),
            null, false, false, true, 60
        )
    }

    /**
     * Only ALLOWED opens the editor. Every other allowEdit value shows the edit-unavailable
     * message.
     */
    final override fun editTopic(topic: Topic) {
        when (topic.allowEdit) {
            TopicAllowEdit.ALLOWED ->
                (view as AbstractFeedFragment<*, *>?)?.let {
                    TopicEditActivity.start(it.context, topic)
                }
            else -> (view as AbstractFeedFragment<*, *>?)?.let {
                it.dialog = AlertDialogBuilder(it.requireContext()).apply {
                    setMessage(R.string.dialog_topic_edit_unavailable)
                    setPositiveButton(android.R.string.ok, null)
                    setCancelable(true)
                }.show()
            }
        }
    }

    /**
     * The wish request reports to ProfileCallback, and GiftGotCallback holds the gift for the
     * other result path.
     */
    fun wishGift(gotGift: GiftGot) {
        val giftId = gotGift.gift.id
        RequestExecutor.execute(giftRepository.wishGift(giftId), ProfileCallback(this, 9), GiftGotCallback(this, gotGift, 1), null, false, false, false, 124)
    }

    /**
     * The request is only made from the positive button's listener, so cancelling sends nothing.
     */
    final override fun deleteOwnTopic(topicId: String) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            it.dialog = AlertDialogBuilder(it.requireContext()).apply {
                setMessage(R.string.dialog_message_topic_delete_own)
                setPositiveButton(R.string.dialog_button_delete, TopicDialogListener(it, topicId, 1))
                setNegativeButton(android.R.string.cancel, null)
            }.show()
        }
    }

    /**
     * Any Throwable from startActivity, such as when no app can handle the intent, is caught and
     * printed. Without a view the URL is ignored.
     */
    final override fun openUrl(url: String) {
        val feedView = view as AbstractFeedFragment<*, *>?
        if (feedView != null) {
            try {
                feedView.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Goes through the same deferred undo flow as approveTopic, with the UNSURE action.
     */
    final override fun markTopicUnsure(topicId: String) {
        showModerationPopup(ModerationReaction(ModerationContentType.TOPIC, topicId, ModerationAction.UNSURE, null, null, false))
    }

    final override fun onRocketBackgroundSet(topic: Topic?, background: RocketBackground, index: Int) {
    }

    /**
     * poll!! throws for a topic without a poll, and the cast throws ClassCastException if
     * dataStoreAttachment is not a DataStoreAttachmentRepository.
     */
    final override fun voteInPoll(topic: Topic, index: Int) {
        val pollId = topic.poll!!.id
        RequestExecutor.execute((dataStoreAttachment as DataStoreAttachmentRepository).vote(index, pollId),
            TopicResultHandler(this, topic, 3), ResultCallback(26), null, false, false, false, 124)
    }

    /**
     * Starts a five-second timer and sends the answer at the same time. The timer does not wait
     * for the send to finish.
     */
    final override fun answerSystemQuestion(systemQuestion: SystemQuestion, answer: String) {
        // interval with take(1) emits a single value five seconds after subscribing. observeOn
        // moves that emission to the main thread before ResultHandler receives it with the
        // question.
        val pollTimer = Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .lift(Operators.DEFAULT)
            .observeOn(AndroidSchedulers.mainThread())
        val pollSubscription = pollTimer.subscribe(InputAdapter(8, ResultHandler(this, 4, systemQuestion)))

        // Kept in questionTimer so onDestroy can cancel a timer that has not fired yet.
        questionTimer = pollSubscription

        val questionId = systemQuestion.id
        RequestExecutor.execute(systemQuestionRepository.dataStore.sendAnswer(questionId, answer),
            ErrorHandler(29), ResultCallback(0), null, false, false, false, 124)
    }

    /**
     * The fragment starts the popup for a result, which comes back to it under request code 123.
     */
    final override fun openIgniteRocket(topic: Topic) {
        (view as AbstractFeedFragment<*, *>?)?.let { feedView ->
            val context = feedView.requireContext()
            val intent = IgniteRocketPopupActivity.createIntent(context, topic)

            feedView.startActivityForResult(intent, 123)
        }
    }

    final override fun copyText(text: String) {
        ClipboardHelper.setPrimaryClip(clipboardManager, ClipData.newPlainText("text", text))
    }

    /**
     * Builds the user link with Locale.US formatting, so the id is inserted the same way under any
     * device locale. The toast is shown only when a view is attached.
     */
    final override fun copyUserLink(userId: String) {
        ClipboardHelper.setPrimaryClip(clipboardManager, ClipData.newPlainText("USER ID", String.format(Locale.US, "https://social.example/user/%1\$s", userId)))

        (view as AbstractFeedFragment<*, *>?)?.let {
            Toast.makeText(it.context, R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The stop-promoting request is made from the positive button's listener, which receives the
     * user id.
     */
    final override fun stopPromoting(userId: String) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            it.dialog = AlertDialogBuilder(it.requireContext()).apply {
                setMessage(R.string.dialog_message_stop_promoting_message)
                setPositiveButton(R.string.dialog_message_stop_promoting_button, TopicDialogListener(it, userId, 0))
                setNegativeButton(android.R.string.cancel, null)
            }.show()
        }
    }

    /**
     * topic.author!! throws for a topic without an author, because the message is built from the
     * author's name.
     */
    final override fun removeClubMember(topic: Topic) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            it.dialog = AlertDialogBuilder(it.requireContext()).apply {
                setMessage(UserNameFormatter.format(topic.author!!, it.requireContext(), R.string.dialog_club_member_remove_message, ThemeColorRole.SURFACE))
                setPositiveButton(R.string.dialog_club_member_remove_btn, TopicActionClickListener(it, topic, 4))
                setNegativeButton(android.R.string.cancel, null)
            }.show()
        }
    }

    /**
     * A topic with an active featuring mark is unfeatured at once. Otherwise a confirmation is
     * shown, and the first time a longer explanation is shown instead.
     */
    final override fun promoteTopic(topic: Topic) {
        // True when the topic already carries an active featuring mark, which leads to the
        // unfeature request.
        val shouldFeatureTopic = (topic.featuringMark?.isActive() == true)

        if (shouldFeatureTopic) {
            RequestExecutor.execute(featuringRepository.unfeature(FeaturingContentType.TOPIC, topic.id),
                ResultCallback(7), ResultCallback(16), null, false, false, false, 124)
        } else {
            // True until the explanation dialog has been shown once. The flag is written right
            // after that dialog is displayed.
            val firstPromotion = !preferences.prefs.getBoolean("moder_promotion_dialog_shown", false)
            val feedView = view as AbstractFeedFragment<*, *>?

            if (!firstPromotion) {
                feedView?.let {
                    feedView.dialog = AlertDialogBuilder(it.requireContext()).apply {
                        setMessage(R.string.dialog_promote_topic_dialog_message)
                        setPositiveButton(R.string.dialog_promote_topic_dialog_button, TopicActionClickListener(feedView, topic, 5))
                        setNegativeButton(android.R.string.cancel, null)
                    }.show()
                }
            } else {
                feedView?.let {
                    feedView.dialog = AlertDialogBuilder(feedView.requireContext()).apply {
                        setMessage(R.string.dialog_message_topic_featuring)
                        setPositiveButton(R.string.dialog_button_topic_featuring_ok, TopicActionClickListener(feedView, topic, 6))
                        setNegativeButton(android.R.string.cancel, null)
                    }.show()
                }
                preferences.prefs.edit().putBoolean("moder_promotion_dialog_shown", true).apply()
            }
        }
    }

    /**
     * Passes the topic's complaint state to the moderation call, and defers it behind the undo
     * toast.
     */
    final override fun approveTopic(topic: Topic) {
        val action = ModerationReaction(ModerationContentType.TOPIC, topic.id, ModerationAction.OK, null, null, topic.hasComplaints())
        showModerationPopup(action)
    }

    /**
     * The mute-and-report button is hidden for users whose roles include MODER_VIOLATE_CONTENT. It
     * stays visible when the roles are null.
     */
    final override fun muteUser(topic: Topic) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            it.dialog = AlertDialogBuilder(it.requireContext()).apply {
                setTitle(UserNameFormatter.format(topic.author!!, it.requireContext(), R.string.dialog_mute_user_title, ThemeColorRole.SURFACE))
                setMessage(R.string.dialog_mute_user_message)
                setPositiveButton(R.string.dialog_mute_user_button_mute, TopicActionClickListener(it, topic, 2))
                val roles = it.ownProfile.roles
                if (roles == null || !roles.contains(UserRole.MODER_VIOLATE_CONTENT)) {
                    setNegativeButton(R.string.dialog_mute_user_button_mute_n_report, TopicActionClickListener(it, topic, 3))
                }
                setNeutralButton(android.R.string.cancel, null)
            }.show()
        }
    }

    /**
     * Formats and copies the topic link like copyUserLink does, but shows no toast.
     */
    final override fun copyTopicLink(topicId: String) {
        ClipboardHelper.setPrimaryClip(clipboardManager, ClipData.newPlainText("text", String.format(Locale.US, "https://social.example/topic/%1\$s", topicId)))
    }

    /**
     * The report-and-mute option is offered only for topics outside a club.
     */
    final override fun reportTopic(topic: Topic) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            it.dialog = AlertDialogBuilder(it.requireContext()).apply {
                setMessage(R.string.dialog_message_topic_report)
                setPositiveButton(R.string.dialog_button_topic_report, TopicActionClickListener(it, topic, 0))
                if (topic.club == null) {
                    setNegativeButton(R.string.dialog_button_topic_report_n_mute_user, TopicActionClickListener(it, topic, 1))
                }
                setNeutralButton(android.R.string.cancel, null)
            }.show()
        }
    }

    /**
     * Only TOPIC cards whose topic id matches are removed. The list removal and the view
     * notification use the same index, so the adapter stays aligned.
     */
    fun onCardRemovedById(event: IdEvent) {
        findTopicCard(event.id)?.let {
            val indexOfCard = indexOfCard(it.id)

            if (indexOfCard >= 0) {
                cards.removeAt(indexOfCard)
                (view as AbstractFeedFragment<*, *>?)?.onItemRemoved(indexOfCard)
            }
        }
    }

    /**
     * Opens the screen for a clicked card according to its type. Types not listed do nothing.
     */
    final override fun showItems(item: Any) {
        val card = item as Card<*>
        when (card.type) {
            FeedContentType.TOPIC -> {
                (view as AbstractFeedFragment<*, *>?)?.let {
                    val topic = card.content as Topic
                    TopicActivity.start(it.context, topic, false, it.getScreenSource(), false, 36)
                }
            }

            FeedContentType.GIFT_WISH -> {
                (view as AbstractFeedFragment<*, *>?)?.let {
                    val gift = (card.content as GiftWish).gift
                    it.openGift(gift, (card.content as GiftWish).owner, "gifts_by_user_wish_topic")
                }
            }

            FeedContentType.GIFT_GOT -> {
                (view as AbstractFeedFragment<*, *>?)?.let {
                    it.openGift((card.content as GiftGot).gift, null, "gifts_by_user_got")
                }
            }

            FeedContentType.CLUB_AIRS_PROMO, FeedContentType.SYSTEM_QUESTION -> TODO()

            // Do nothing, just ignore click
            else -> {}
        }
    }

    /**
     * A ModerationReaction becomes one moderate request. A ModerationDecision2 removes the topic
     * and then, depending on the option, also bans its author.
     */
    fun applyModerationAction(decision: ModerationDecision) {
        when (decision) {
            is ModerationReaction -> {
                RequestExecutor.execute(
                    moderationRepository.moderate(decision.contentType, decision.contentId, decision.action, decision.preLabel?.value, decision.reason),
                    ResultCallback(14), ResultCallback(15), null, false, false, false, 124
                )
            }
            is ModerationDecision2 -> {
                var topicId: String? = null

                if (decision.contentType == ModerationContentType.TOPIC) {
                    topicId = decision.contentId
                }

                // Throws IllegalArgumentException for any content type other than TOPIC, before
                // any request is sent.
                requireNotNull(topicId) { "contentType must be TOPIC" }

                RequestExecutor.execute(topicRepository.dataStore.removeTopic(topicId, false),
                    TopicResultCallback(this, topicId, 1), ResultCallback(17), null, false, false, false, 124)

                val userId = decision.userId

                // The ban request is sent right after the removal request, without waiting for its
                // result. DELETE_CONTENT sends only the removal.
                when (decision.option) {
                    DeleteAndBanOption.DELETE_CONTENT -> {}

                    DeleteAndBanOption.DELETE_AND_BAN_1D -> banUser(userId, BanPeriod.DAY, false)

                    DeleteAndBanOption.DELETE_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, false)

                    DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, true)
                }
            }
        }
    }

    /**
     * Ignored while the feed is loaded or refreshing. A pinned card goes to index 0. An unpinned
     * card goes before the first unpinned card, for example [P, P, U] gives index 2, while an
     * all-pinned or empty list appends at cards.size.
     */
    open fun addCard(card: Card<*>) {
        if (!hasLoadedFeed && !isRefreshing) {
            var insertPosition = cards.size

            // Pinned cards go to the top, others before the first unpinned card
            if (!card.isPinned()) {
                for (index in 0 until cards.size) {
                    if (cards[index].isPinned()) {
                        continue
                    }
                    insertPosition = index
                    break
                }
            } else {
                insertPosition = 0
            }

            cards.add(insertPosition, card)
            (view as AbstractFeedFragment<*, *>?)?.onItemAdded(insertPosition)
        }
    }

    /**
     * Called with false for the first load from onStart. Subclasses fill `cards` and the view.
     */
    abstract fun loadData(isPaginated: Boolean)

    abstract fun onCardCreated(event: CardCreatedEvent)

    abstract fun onPersonalCardCreated(event: CardCreatedEvent)

    /**
     * Subclasses can extend this, but only the stored flag changes here.
     */
    open fun onActiveChanged(active: Boolean) {
        this.isActive = active
    }

    /**
     * Pairs each CLUB_AIRS_PROMO card with its index in `cards`. For example, promos at positions
     * 0 and 3 give [(0, c0), (3, c3)].
     */
    fun getClubAirsPromoCards(): List<Pair<Int, Card<*>>> {
        return cards.mapIndexed { index, item -> index to item }
            .filter { (_, value) -> value.type == FeedContentType.CLUB_AIRS_PROMO }
            .map { (index, value) -> index to value }
    }

    /**
     * Searches through [cards] for [Card] with type TOPIC and continues search within nested data
     * to match a [Topic] element with id == [idEvent]. If there's no match in both iterations,
     * returns -1.
     *
     * @param [idEvent] id of Topic to search for.
     *
     * @return [Card]'s index in [cards] or -1
     */
    fun indexOfTopicCard(idEvent: String): Int {
        // as? turns content that is not a Topic into null, so such a card never matches instead of
        // throwing.
        return cards.indexOfFirst {
            it.type == FeedContentType.TOPIC && (it.content as? Topic)?.id == idEvent
        }
    }

    /**
     * Searches through [cards] for [Card] with type TOPIC and continues search within nested data
     * to match a [Topic] element with id == [idEvent]. If there's no match in both iterations,
     * returns null.
     *
     * @param [idEvent] id of Topic to search for.
     *
     * @return [Card] or null
     */
    fun findTopicCard(idEvent: String): Card<*>? = cards.asSequence().filter {
        // The lazy sequence stops at the first match. Unlike indexOfTopicCard, the cast to Topic?
        // throws if a TOPIC card holds other content.
        it.type == FeedContentType.TOPIC
    }.filter {
        (it.content as Topic?)?.id == idEvent
    }.firstOrNull()

    /**
     * Subscribes to socket and repository streams, and each handler forwards events to the
     * presenter method named in it. All resulting subscriptions join `subscriptions`, so they live
     * as long as that container.
     */
    open fun subscribeToEvents() {
        val likeUpdated = RequestExecutor.execute(markInteractor.dataStore.client.observeEvent(SocketEvent.LIKE_UPDATED), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onLikeUpdatedEvent", "onLikeUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/LikeUpdatedEvent;)V", 0, 3), null, null, false, false, false, 126)
        // Wraps the feed repository's carousel counter update so each incoming created card passes
        // through it before the handler sees it.
        val counterUpdater = JsCallback(1, feedRepository, AuthorEventSource::class.java, "updateCarouselUserCounterInCard", "updateCarouselUserCounterInCard(Lcom/brirelor/wakiex/domain/model/feed/Card;)Lcom/brirelor/wakiex/domain/model/feed/Card;", 0, 25)
        // Card-created events are mapped through the counter update first, then through
        // ErrorThrowingAdapter, before reaching onCardCreatedEvent.
        val cardCreatedEvents = feedRepository.dataStore.client.observeEvent(SocketEvent.FEED_CARD_CREATED).map(FunctionCallbackWrapper(24, counterUpdater))
        val cardCreated = RequestExecutor.execute(cardCreatedEvents.map(ErrorThrowingAdapter(27)), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onCardCreatedEvent", "onCardCreatedEvent(Lcom/brirelor/wakiex/domain/model/event/CardCreatedEvent;)V", 0, 4), null, null, false, false, false, 126)
        val feedDataStore = feedRepository.dataStore
        val cardUpdated = RequestExecutor.execute(feedDataStore.client.observeEvent(SocketEvent.FEED_CARD_UPDATED).map(ErrorThrowingAdapter(29)), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onCardUpdated", "onCardUpdated(Lcom/brirelor/wakiex/domain/model/event/CardUpdatedEvent;)V", 0, 5), null, null, false, false, false, 126)
        val cardRemoved = RequestExecutor.execute(feedDataStore.client.observeEvent(SocketEvent.FEED_CARD_REMOVED), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onCardRemoved", "onCardRemoved(Lcom/brirelor/wakiex/domain/model/event/IdEvent;)V", 0, 6), null, null, false, false, false, 126)
        val authorUpdated = RequestExecutor.execute(feedRepository.observeAuthorUpdated(), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onAuthorUpdated", "onAuthorUpdated(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0, 7), null, null, false, false, false, 126)
        val personalCardCreated = RequestExecutor.execute(feedDataStore.client.observeEvent(SocketEvent.PERSONAL_FEED_CARD_CREATED).map(ErrorThrowingAdapter(28)), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onPersonalCardCreatedEvent", "onPersonalCardCreatedEvent(Lcom/brirelor/wakiex/domain/model/event/CardCreatedEvent;)V", 0, 8), null, null, false, false, false, 126)
        val counterUpdated = RequestExecutor.execute(feedRepository.carouselCounterEvents, FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onCarouselUserCounterUpdatedEvent", "onCarouselUserCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/CounterUpdatedEvent;)V", 0, 9), null, null, false, false, false, 126)
        val topicUpdated = RequestExecutor.execute(topicRepository.observeTopicUpdated(), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onTopicUpdated", "onTopicUpdated(Lcom/brirelor/wakiex/domain/model/event/TopicUpdatedEvent;)V", 0, 10), null, null, false, false, false, 126)
        val userTopicUpdated = RequestExecutor.execute(topicRepository.observeUserTopicUpdated(), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onUserTopicUpdated", "onUserTopicUpdated(Lcom/brirelor/wakiex/domain/model/event/UserTopicUpdatedEvent;)V", 0, 11), null, null, false, false, false, 126)
        val topicDataStore = topicRepository.dataStore
        val topicRemoved = RequestExecutor.execute(topicDataStore.client.observeEvent(SocketEvent.TOPIC_REMOVED), MultiEventHandler(1, this, BaseClubPresenter::class.java, "onTopicRemoved", "onTopicRemoved(Lcom/brirelor/wakiex/domain/model/event/IdEvent;)V", 0, 24), null, null, false, false, false, 126)
        val topicsOfUsersRemoved = RequestExecutor.execute(topicDataStore.client.observeEvent(SocketEvent.TOPICS_OF_USERS_REMOVED).map(ErrorHandler2(13)), MultiEventHandler(1, this, BaseClubPresenter::class.java, "onTopicsOfUserRemoved", "onTopicsOfUserRemoved(Ljava/lang/String;)V", 0, 25), null, null, false, false, false, 126)
        val topicChanged = RequestExecutor.execute(topicRepository.topicUpdates, MultiEventHandler(1, this, BaseClubPresenter::class.java, "onTopicUpdated", "onTopicUpdated(Lcom/brirelor/wakiex/domain/model/topic/Topic;)V", 0, 26), null, null, false, false, false, 126)
        // The cast throws ClassCastException if the injected club updater is another
        // implementation.
        val clubUpdater = clubInteractor as ClubUpdaterImpl

        subscriptions.addAll(
            likeUpdated, cardCreated, cardUpdated, cardRemoved, authorUpdated, personalCardCreated, counterUpdated,
            topicUpdated, userTopicUpdated, topicRemoved, topicsOfUsersRemoved, topicChanged,
            RequestExecutor.execute(clubUpdater.observeClubItemUpdated(), MultiEventHandler(1, this, BaseClubPresenter::class.java, "onClubItemUpdatedEvent", "onClubItemUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 27), null, null, false, false, false, 126),
            RequestExecutor.execute(clubUpdater.observeUserClubCreated(), MultiEventHandler(1, this, BaseClubPresenter::class.java, "onUserClubCreatedEvent", "onUserClubCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/UserClub;)V", 0, 28), null, null, false, false, false, 126),
            RequestExecutor.execute(clubUpdater.observeUserClubUpdated(), MultiEventHandler(1, this, BaseClubPresenter::class.java, "onUserClubUpdatedEvent", "onUserClubUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 29), null, null, false, false, false, 126),
            RequestExecutor.execute(clubUpdater.observeUserClubRemoved(), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onUserClubRemovedEvent", "onUserClubRemovedEvent(Ljava/lang/String;)V", 0, 0), null, null, false, false, false, 126),
            RequestExecutor.execute(((dataStoreAttachment as DataStoreAttachmentRepository).dataStore as AttachmentDataStore).client.observeEvent(SocketEvent.ATTACHED_POLL_UPDATED), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onPollUpdatedEvent", "onPollUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 1), null, null, false, false, false, 126),
            RequestExecutor.execute(giftRepository.observeGiftUpdated(), FeedUpdateHandler(1, this, BaseClubPresenter::class.java, "onGiftUpdatedEvent", "onGiftUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/GiftUpdatedEvent;)V", 0, 2), null, null, false, false, false, 126)
        )
    }

    /**
     * Passes the deleteAllContent flag with the ban. applyModerationAction sets it only for
     * DELETE_ALL_AND_BAN_4EVER.
     */
    fun banUser(userId: String, banPeriod: BanPeriod, deleteAllContent: Boolean) {
        RequestExecutor.execute(mentionRepository.banUser(userId, banPeriod, deleteAllContent),
            ResultCallback(28), ResultCallback(29), null, false, false, false, 124)
    }

    /**
     * Hook called once from the first onStart, right after subscribeToEvents. It does nothing
     * here.
     */
    open fun onLoadCompleted() {
    }

    /**
     * Matches the card's own id, not the id of the content inside it.
     */
    fun findCardById(id: String): Card<*>? {
        return cards.firstOrNull { it.id == id }
    }

    /**
     * With wish, the gift is wished and the card is not redrawn here. Otherwise the matching
     * GIFT_GOT card is redrawn.
     */
    fun onGiftGot(giftGot: GiftGot, wish: Boolean) {
        if (wish) {
            wishGift(giftGot)
            return
        }
        findGiftGotCard(giftGot.id)?.also {
            (view as AbstractFeedFragment<*, *>?)?.notifyCardChanged(indexOfCard(it.id))
        }
    }

    /**
     * Matches the GiftGot id inside the card, and stops at the first match.
     */
    fun findGiftGotCard(id: String): Card<*>? = cards.asSequence().filter {
        it.type == FeedContentType.GIFT_GOT
    }.filter {
        (it.content as GiftGot?)?.id == id
    }.firstOrNull()

    /**
     * Example: approving A and then B within three seconds cancels A's timer, sends A immediately,
     * and leaves B pending under a new toast and timer. A decision therefore ends either sent or
     * replaced, never lost by a new one.
     */
    fun showModerationPopup(decision: ModerationDecision) {
        moderationTimer?.unsubscribe()
        lastModerationAction?.also { latestDecision ->
            applyModerationAction(latestDecision)
        }
        lastModerationAction = decision
        val feedView = view as AbstractFeedFragment<*, *>?
        if (feedView != null) {
            // The cast throws if the fragment's toasts container is not a ViewGroup.
            val toastsContainerLayout = feedView.toastsContainer as ViewGroup
            UndoToast.make(toastsContainerLayout, DeferredCreator(feedView, decision)).show()
        }
        // Fires once, three seconds after the call, on the main thread into ProfileCallback bound
        // to this presenter.
        moderationTimer = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InputAdapter(7, ProfileCallback(this, 3)))
    }

    /**
     * The four options map one to one onto the DeleteAndBanOption values that
     * applyModerationAction handles.
     */
    final override fun showDeleteAndBanDialog(contentId: String, userId: String) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            val options = listOf(
                DialogOption(it.getString(R.string.dialog_delete_n_ban_option_delete_content), DeleteAndBanOption.DELETE_CONTENT),
                DialogOption(it.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d), DeleteAndBanOption.DELETE_AND_BAN_1D),
                DialogOption(it.getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever), DeleteAndBanOption.DELETE_AND_BAN_4EVER),
                DialogOption(it.getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever), DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER)
            )
            val context = it.requireContext()
            val message = it.getString(R.string.dialog_delete_n_ban_message)
            it.dialog = OptionsDialogs.show(context, message, options, DeleteBanCallback(it, contentId, userId, 1))
        }
    }

    /**
     * An available user other than the owner opens a talk. The owner's own available profile shows
     * a chooser. Every other case, such as an unavailable user, opens the profile screen.
     */
    final override fun onUserClick(user: User) {
        if (user.isAvailable() && user.id != profile.id) {
            (view as AbstractFeedFragment<*, *>?)?.startTalk("user", user, user.id)
        } else {
            val feedView = view as AbstractFeedFragment<*, *>?
            if (feedView != null) {
                val ownProfile = profile
                val context = feedView.context
                if (user.id == ownProfile.id && ownProfile.isAvailable()) {
                    val builder = AlertDialogBuilder(feedView.requireContext())
                    builder.setItems(R.array.profile_opener_dialog_items, UserOpenerClickListener(context, 12, user))
                    builder.setCancelable(true)
                    builder.show()
                    return
                }
                UserProfileActivity.start(context, user, null, 12)
            }
        }
    }

    /**
     * Updates the existing Topic object in place, so the card keeps its identity and position, and
     * then redraws that index.
     */
    fun onTopicUpdated(topic: Topic) {
        val card = findTopicCard(topic.id)
        if (card != null) {
            (card.content as Topic?)?.update(topic)
            (view as AbstractFeedFragment<*, *>?)?.notifyCardChanged(indexOfCard(card.id))
        }
    }

    /**
     * The counterpart of the unfeature request in promoteTopic, run with its own numbered
     * callbacks.
     */
    fun featureTopic(topic: Topic) {
        RequestExecutor.execute(featuringRepository.feature(FeaturingContentType.TOPIC, topic.id),
            ResultCallback(9), ResultCallback(10), null, false, false, false, 124)
    }

    /**
     * Each TOPIC card whose user topic is active is deactivated, has its counters reset and is
     * redrawn at its index. Inactive cards are left untouched.
     */
    open fun resetUserTopicCards(isRefresh: Boolean) {
        cards.forEachIndexed { index, card ->
            if (card.type == FeedContentType.TOPIC) {
                val userTopic = (card.content as Topic?)?.userTopic
                if (userTopic != null && userTopic.isActive()) {
                    (card.content as Topic?)?.userTopic?.deactivate()
                    (card.content as Topic?)?.userTopic?.resetCounters()
                    (view as AbstractFeedFragment<*, *>?)?.notifyCardChanged(index)
                }
            }
        }
    }

    /**
     * Mirrors unmuteUser, with its own numbered callbacks.
     */
    final override fun unhideUser(userId: String) {
        RequestExecutor.execute(topicRepository.unhideUser(userId), ProfileCallback(this, 2), ResultCallback(2), null, false, false, false, 124)
    }

    final override fun onClubClick(item: ClubItem) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            ClubActivity.start(it.context, item.id, item, null, null, true, 24)
        }
    }

    final override fun onClubCardClick(card: Card<*>, club: ClubItemExtended) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            ClubActivity.start(it.context, club.id, club, null, null, true, 24)
        }
    }

    /**
     * The same call as showItems makes for a topic card, except that the third argument is true
     * here.
     */
    final override fun openTopicComments(topic: Topic) {
        (view as AbstractFeedFragment<*, *>?)?.let {
            TopicActivity.start(it.context, topic, true, it.getScreenSource(), false, 36)
        }
    }

    /**
     * Returns -1 when no card has the id. Callers that pass the result to notifyCardChanged first
     * confirm the card exists through a find method.
     */
    fun indexOfCard(id: String): Int {
        return cards.indexOfFirst { it.id == id }
    }
}
