/*
 * Holds the feed logic shared by concrete feed presenters. It keeps an in-memory list of cards,
 * mirrors each change to the view by position, and turns user taps into use case calls. On the
 * first onViewAttached it loads the local profile and takeoff status, subscribes to paid features
 * and to server event streams, and asks the subclass to load the feed; later attaches only replay
 * the current state to the view. Event handlers find cards by id, patch their content from JSON
 * with gson and report itemChanged, itemMoved or itemRemoved with indexes into cards, so the
 * presenter's list and the view's rows must stay in the same order. Pinned cards are kept at the
 * head of that list, and onDestroy ends the event streams, the pending system question removals
 * and the paid features subscription.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import android.content.ClipData
import android.content.ClipboardManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.event.CardUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.LikeContentType
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicAllowEdit
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.MentionContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.theme
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.feed.IBaseFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.IBaseFeedView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.IntRange
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

/**
 * Abstract base presenter, generic over the view contract. Subclasses supply loadFeed and the two
 * card creation handlers and may extend the open hooks. Every collaborator comes in through the
 * constructor. Use cases are driven in two steps: init with the call's arguments, then executeBy
 * on the same instance with success and error callbacks.
 */
abstract class BaseFeedPresenter<VIEW : IBaseFeedView>(
        protected val gson: Gson,
        protected val appPreferences: AppPreferences,
        protected val navigationManager: INavigationManager,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val clipboardManager: ClipboardManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val removeTopicUseCase: RemoveTopicUseCase,
        private val removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
        private val subscribeToTopicUseCase: SubscribeToTopicUseCase,
        private val unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
        private val complaintToTopicUseCase: ComplaintToTopicUseCase,
        private val banUserUseCase: BanUserUseCase,
        private val skipTopicUseCase: SkipTopicUseCase,
        private val startTalkByTopicUseCase: StartTalkByTopicUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val likeEntityUseCase: LikeEntityUseCase,
        private val unlikeEntityUseCase: UnlikeEntityUseCase,
        private val sendTopicsWindowUseCase: SendTopicsWindowUseCase,
        private val getModerationReasonsUseCase: GetModerationReasonsUseCase,
        private val moderationReactUseCase: ModerationReactUseCase,
        private val nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
        private val unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
        private val stopFeaturingContentUseCase: StopFeaturingContentUseCase,
        private val updateTopicUseCase: UpdateTopicUseCase,
        private val sendGiverRequestUseCase: SendGiverRequestUseCase,
        private val cancelGiverRequestUseCase: CancelGiverRequestUseCase,
        private val getCardCreatedEventsUseCase: GetCardCreatedEventsUseCase,
        private val getCardUpdatedEventsUseCase: GetCardUpdatedEventsUseCase,
        private val getCardRemovedEventsUseCase: GetCardRemovedEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
        private val getUserTopicUpdatedEventsUseCase: GetUserTopicUpdatedEventsUseCase,
        private val getTopicRemovedEventsUseCase: GetTopicRemovedEventsUseCase,
        private val getTopicUpdatesUseCase: GetTopicUpdatesUseCase,
        private val getPersonalCardCreatedEventsUseCase: GetPersonalCardCreatedEventsUseCase,
        private val sendSystemQuestionAnswerUseCase: SendSystemQuestionAnswerUseCase,
        private val votePollUseCase: VotePollUseCase,
        private val getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
        private val getTopicsOfUserRemovedEventsUseCase: GetTopicsOfUserRemovedEventsUseCase,
        private val getLikeUpdatedEventsUseCase: GetLikeUpdatedEventsUseCase,
        private val wishGiftUseCase: WishGiftUseCase,
        private val unwishGiftUseCase: UnwishGiftUseCase,
        private val getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
        private val getRocketBackgroundListUseCase: GetRocketBackgroundListUseCase,
        private val muteUserUseCase: MuteUserUseCase,
        private val complaintToTopicAndMuteUserUseCase: ComplaintToTopicAndMuteUserUseCase,
        private val removeClubMemberUseCase: RemoveClubMemberUseCase,
        private val getCarouselUserCounterUpdatedEventsUseCase: GetCarouselUserCounterUpdatedEventsUseCase,
        protected val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val removeUserMentionUseCase : RemoveUserMentionUseCase
) : MvpPresenter<VIEW>(), IBaseFeedPresenter<VIEW> {

    /* Приватные и защищённые поля. */

    protected val cards: MutableList<Card<*>> = ArrayList()
    // Cleared on the first onViewAttached, so the full setup there runs only once per presenter
    // instance.
    private var firstStart = true

    // Topic whose talk request popup waits for the next paid features update.
    // onPaidFeaturesUpdated may show the popup and then always resets this field to null.
    private var defferedTalkRequestPopupTopic: Topic? = null

    // Load state flags that subclasses override or set. showActualView reads them to choose
    // between loader, error and list. addCardToTopAndUpdateFeed inserts a card only when neither
    // loadingInProgress nor listLoadError is set.
    protected open var listLoadError = false
    protected open var loadingInProgress = false
    // Passed to view.setItems together with cards on every attach.
    protected open var hasMore = false
    // A single divider info instance, handed to the view in init on every attach.
    protected val dividerInfo = IFeedItemView.DividerInfo()
    // Accumulates every delayed system question removal. removeSystemQuestion merges each new
    // timer into it with Subscriptions.from, so onDestroy can cancel all pending ones with one
    // call.
    private var removeSystemQuestionSubscription: Subscription = Subscriptions.empty()
    // Id of the card that currently carries the user boosting hint, or null.
    // handleUserBoostingHintVisibility sets it. It is cleared when that card's topic theme or
    // author stops qualifying.
    private var userBoostingHintCardId: String? = null
    // Latest non-null paid features value; null updates never overwrite it.
    private var paidFeatures: PaidFeatures? = null
    // Kept so that onDestroy can stop the paid features stream.
    private var paidFeaturesSubscription: Subscription? = null

    // Cached after the first successful load, so later attaches can hand the list to a new view
    // without another request.
    private var rocketBackgroundList: List<RocketBackground>? = null

    // True unless the rockets feature status is DISABLED. It stays false until the first paid
    // features update arrives.
    private var isRocketsEnabled = false

    // Set when no local profile exists. In that case the first attach returns before takeoffStatus
    // is assigned, and topicsWindowChanged checks this flag before reading takeoffStatus.
    protected var profileInvalid = false

    // Written only through viewOnScreen. Hints, promo analytics, topics window reports and the
    // deferred popup act only while it is true.
    protected var isOnScreen: Boolean = false
        private set

    /* Обязательные поля. */
    // Поле становится доступно только после метода onViewAttached!!!

    protected lateinit var takeoffStatus: TakeoffStatus
    protected lateinit var profile: Profile

    /* Публичные и защищенные методы. */

    override fun onViewAttached() {

        // The first attach does the one-time setup. The profile is read before anything else,
        // because the later steps and the view init below use it.
        if (firstStart) {
            firstStart = false

            // With no local profile, the splash screen is opened and profileInvalid is set. The
            // check below reads that flag right after this call, so it reflects this result only
            // if the callback has run by the time executeBy returns.
            executeBy(getLocalProfileUseCase) {
                if (it != null) {
                    profile = it
                } else {
                    view?.openSplashScreen()
                    profileInvalid = true
                }
            }

            // Если профиль не получен, то остальной метод смотрится не актуален.
            if (profileInvalid) return

            // The callback asserts the status is non-null. Later reads such as
            // setWishButtonEnabled and topicsWindowChanged rely on takeoffStatus being set here.
            executeBy(getLocalTakeoffStatusUseCase) { takeoffStatus = it!! }

            // As long as the hint has not been dismissed, its shown flag is reset on every
            // presenter start. This lets handleUserBoostingHintVisibility place the hint once more
            // in this session.
            if (!appPreferences.isUserBoostingHintDismissed) {
                appPreferences.setUserBoostingHintWasShown(false)
            }

            // Updates arrive in onPaidFeaturesUpdated, which also pushes the rockets flag to the
            // view.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe(::onPaidFeaturesUpdated)

            // Order of setup: show the loader, request the feed, subscribe to events, run the
            // subclass hook, then request rocket backgrounds.
            view?.showItemsLoader()
            loadFeed()
            subscribeToEvents()
            onFirstStarted()
            loadRocketBackgroundList()
        } else {
            // Later attaches restore the visible state and reuse the cached rocket backgrounds
            // instead of loading anything again.
            showActualView()
            rocketBackgroundList?.let { view?.setRocketBackgroundList(it) }
        }


        // Тут установка данных, которых потенциально могло и не быть до запуска.
        view?.init(profile, dividerInfo)
        // These calls run on every attach, first or not, so a newly attached view receives the
        // current flags and the whole cards list.
        view?.setRocketsEnabled(isRocketsEnabled)
        view?.setWishButtonEnabled(takeoffStatus.containsAbGroup(AbTestGroup.SHOW_WISH_GIFT_BUTTON))

        view?.listenCardRangeChangedEvents(true)
        // Positions in later item notifications are indexes into cards as the list stands at that
        // moment.
        view?.setItems(cards, hasMore)

    }

    // Hook for subclasses. It runs once, after the feed load is requested and the events are
    // subscribed, and before rocket backgrounds are requested.
    protected open fun onFirstStarted() {}

    /** Покажем актуальное состояние при возьвращении к отображению. */
    protected fun showActualView() {
        // The loader is shown only while loading with no cards yet. While loading with cards
        // present the list is shown, and an error takes precedence over the list.
        when {
            loadingInProgress && cards.isEmpty() -> view?.showItemsLoader()
            listLoadError -> view?.showItemsLoadError()
            else -> view?.showList()
        }
    }

    // Wires each event stream to its handler. getTopicUpdatesUseCase feeds whole Topic objects to
    // one onTopicUpdated overload, while getTopicUpdatedEventsUseCase feeds JSON events to the
    // other. unsubscribeFromEvents stops exactly these fourteen use cases, so the two lists are
    // kept in step.
    protected open fun subscribeToEvents() {

        executeBy(getCardCreatedEventsUseCase) { onCardCreatedEvent(it) }
        executeBy(getCardUpdatedEventsUseCase) { onCardUpdated(it) }
        executeBy(getCardRemovedEventsUseCase) { onCardRemoved(it) }
        executeBy(getAuthorUpdatedEventsUseCase) { onAuthorUpdated(it) }
        executeBy(getTopicUpdatedEventsUseCase) { onTopicUpdated(it) }
        executeBy(getUserTopicUpdatedEventsUseCase) { onUserTopicUpdated(it) }
        executeBy(getTopicRemovedEventsUseCase) { onTopicRemoved(it) }
        executeBy(getTopicsOfUserRemovedEventsUseCase) { onTopicsOfUserRemoved(it) }
        executeBy(getTopicUpdatesUseCase) { onTopicUpdated(it) }
        executeBy(getPersonalCardCreatedEventsUseCase) { onPersonalCardCreatedEvent(it) }
        executeBy(getPollUpdatedEventsUseCase) { onPollUpdatedEvent(it) }
        executeBy(getLikeUpdatedEventsUseCase) { onLikeUpdatedEvent(it) }
        executeBy(getGiftUpdatedEventsUseCase) { onGiftUpdatedEvent(it) }
        executeBy(getCarouselUserCounterUpdatedEventsUseCase) { onCarouselUserCounterUpdatedEvent(it) }

    }

    // Returns -1 when no card has that id, as indexOfFirst does.
    protected fun getCardPositionById(cardId: String) = cards.indexOfFirst { it.id == cardId }

    // Counterpart of subscribeToEvents, called from onDestroy.
    protected open fun unsubscribeFromEvents() {

        getCardCreatedEventsUseCase.unsubscribe()
        getCardUpdatedEventsUseCase.unsubscribe()
        getCardRemovedEventsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getTopicUpdatedEventsUseCase.unsubscribe()
        getUserTopicUpdatedEventsUseCase.unsubscribe()
        getTopicRemovedEventsUseCase.unsubscribe()
        getTopicsOfUserRemovedEventsUseCase.unsubscribe()
        getTopicUpdatesUseCase.unsubscribe()
        getPersonalCardCreatedEventsUseCase.unsubscribe()
        getPollUpdatedEventsUseCase.unsubscribe()
        getLikeUpdatedEventsUseCase.unsubscribe()
        getGiftUpdatedEventsUseCase.unsubscribe()
        getCarouselUserCounterUpdatedEventsUseCase.unsubscribe()

    }

    override fun onPause() {}

    // Each of the three teardown steps stops a different source, so none of them may be dropped:
    // the event use cases, every delayed question removal merged so far, and the paid features
    // stream.
    override fun onDestroy() {

        unsubscribeFromEvents()
        removeSystemQuestionSubscription.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()

    }

    override fun onRemoveTopicClick(topicId: String) {
        view?.showDeleteOwnTopicDialog(topicId)
    }

    override fun onSetCommentRestrictionsClick(topic: Topic) {
        view?.showCommentRestrictionsDialog(topic)
    }

    // Only ALLOWED opens the editor. Every other value, null included, shows the not-allowed
    // dialog.
    override fun onTopicEditClick(topic: Topic) {
        when (topic.allowEdit) {
            TopicAllowEdit.ALLOWED -> view?.openTopicEditScreen(topic)
            else -> {
                view?.showTopicEditNotAllowedDialog()
            }
        }
    }

    override fun onRemoveAuthorFromClubClick(topic: Topic) {
        view?.showRemoveUserFromClubDialog(topic)
    }

    // The subclass decides where a newly created card goes. addCardToTopAndUpdateFeed is available
    // for inserting below the pinned cards.
    internal abstract fun onCardCreatedEvent(event: CardCreatedEvent)

    internal abstract fun onPersonalCardCreatedEvent(event: CardCreatedEvent)

    // Opens the carousel on the topic's author, whom it asserts is present. It logs the topic id
    // with that topic's index among the promo card's topics as serial_num; indexOf gives -1 if the
    // topic is not in that list.
    override fun topicCardClicked(card: Card<CarouselPromoContent>, topic: Topic) {
        view?.openCarousel("feed_promo", null, topic.author!!)
        sendAnalytics("feed_carousel_promo", "selected_topic",
                (topic.id), mapOf(
                "card_id" to card.id,
                "serial_num" to card.content!!.topics.indexOf(topic)
        ))
    }

    override fun viewAllCarouselUsersClicked(card: Card<CarouselPromoContent>) {
        view?.openCarousel("feed_promo", null, null)
        sendAnalytics("feed_carousel_promo", "see_all", null, mapOf(
                "card_id" to card.id
        ))
    }

    override fun setupCardClicked(card: Card<CarouselPromoContent>) {
        view?.openMyCardScreen()
        sendAnalytics("feed_carousel_promo", "set_up_my_card", null, mapOf(
                "card_id" to card.id
        ))
    }

    // Builds the share link for the user, puts it on the clipboard as plain text and then tells
    // the view.
    override fun onCopyProfileLinkClick(userId: String) {
        val profileLink = BrirelorDeepLinks.buildUserShareLink(userId)
        val profileLinkClip = ClipData.newPlainText("USER ID", profileLink)
        clipboardManager.primaryClip = profileLinkClip

        view?.onUserLinkCopied()
    }

    // The dismissal is stored in preferences, the view forgets the hint card, and the card that
    // holds this topic is redrawn if it is still in the list.
    override fun onUserBoostingHintCloseClick(topic: Topic) {
        appPreferences.userBoostingHintDismissed = true
        view?.changeUserBoostingHintCardId(null)

        val cardPosition = cards.indexOfFirst { it.id == getCardByTopicId(topic.id)?.id }
        if (cardPosition >= 0) {
            view?.itemChanged(cardPosition)
        }
    }

    // A topic that is already nominated (featuring set) is unnominated at once. Otherwise the
    // first time shows the first-time dialog and records that it was shown; later times show the
    // regular promote dialog.
    override fun onNominateFeaturingTopicClick(topic: Topic) {
        if (topic.featuring?.isSet == true) {
            unnominateTopic(topic.id)
        } else if (appPreferences.moderPromotionDialogWasShown()) {
            view?.showPromoteTopicDialog(topic)
        } else {
            view?.showFirstPromoteTopicDialog(topic)
            appPreferences.setModerPromotionDialogWasShown()
        }
    }

    override fun onStopFeaturingTopicClick(topicId: String) {
        view?.showStopPromotingTopicDialog(topicId)
    }

    // Patches a card in place from event JSON while keeping pinned cards at the head of the list.
    internal open fun onCardUpdated(event: CardUpdatedEvent) {

        val jsonObject = event.jsonObject
        // Events without an id, or for cards not in the list, are ignored.
        val id = jsonObject.getId() ?: return

        var position = getCardPositionById(id).takeIf { it >= 0 } ?: return
        val card = cards[position]
        // The pinned state is captured before populateFromJson, so a change in either direction
        // can be detected afterwards.
        val wasPinned = card.isPinned

        card.populateFromJson(jsonObject, gson)

        // A newly pinned card moves to index 0, ahead of the other pinned cards. Example: in [P,
        // A, B], B becoming pinned gives [B, P, A] and the view gets itemMoved(2, 0).
        if (card.isPinned && !wasPinned) {
            cards.removeAt(position)
            cards.add(0, card)
            view?.itemMoved(position, 0)
            position = 0
        } else if (!card.isPinned && wasPinned) {
            // The card is taken out first, so the target is the first unpinned slot among the
            // other cards. It is clamped so the view is never asked to move past the last
            // index.
            cards.removeAt(position)
            // Example: in [P1, P2, C], P1 becoming unpinned leaves [P2, C] after removal. The
            // first unpinned index is then 1, so the list becomes [P2, P1, C] and the view gets
            // itemMoved(0, 1).
            var endPosition = getFirstNonPinnedPosition()
            cards.add(endPosition, card)
            if (endPosition >= cards.size) {
                endPosition = cards.size - 1
            }
            view?.itemMoved(position, endPosition)
            position = endPosition
        }

        // The row is refreshed at its final position, whether or not it moved.
        view?.itemChanged(position)

    }

    override fun onClubClick(club: ClubItem) {
        view?.openClubScreen(club)
    }

    override fun onReportToTopicClick(topic: Topic, reason: ComplaintReason?) {
        view?.showReportTopicDialog(topic)
    }

    override fun onMuteAuthorClick(topic: Topic) {
        view?.showMuteAuthorDialog(topic)
    }

    // Removes a card by card id; unknown ids are ignored.
    internal open fun onCardRemoved(idEvent: IdEvent) {
        val position = getCardPositionById(idEvent.id).takeIf { it >= 0 } ?: return
        cards.removeAt(position)
        view?.itemRemoved(position)
    }

    // Content is cast according to contentType, so each branch depends on the card's content
    // matching its declared type.
    override fun itemClicked(entity: Card<*>) {

        when (entity.contentType) {
            FeedContentType.TOPIC -> {
                view?.openTopic(entity.content as Topic, false)
            }
            FeedContentType.GIFT_WISH -> {
                view?.let {
                    val giftWish = entity.content as GiftWish
                    it.openSendGiftScreen(giftWish.gift, giftWish.author, "gifts_by_user_wish_topic")
                }
            }
            FeedContentType.GIFT_GOT -> {
                view?.let {
                    val giftGot = entity.content as GiftGot
                    it.openSendGiftScreen(giftGot.gift, null, "gifts_by_user_got")
                }
            }

            // These two content types throw IllegalStateException when clicked. Any other type
            // without a branch does nothing.
            FeedContentType.HINT_NO_NEED_WAIT -> throw IllegalStateException()
            FeedContentType.CAROUSEL_BOOST -> throw IllegalStateException()
            else -> Unit
        }

    }

    // A null reaction removes the user's reaction, and any other value sends a like of that type.
    // Only the request is sent; the card is not changed here.
    override fun onNewTopicReaction(topic: Topic, type: ReactionType?) {
        when (type) {
            null -> unlikeTopic(topic.id)
            else -> likeTopic(topic.id, type)
        }
    }

    /**
     * A plain like tap: a topic without the user's reaction gets a thumbs up, one with it loses
     * it.
     */
    open fun onTopicLikeClick(topic: Topic) {
        // The reaction is chosen from the state before the tap. Example: with ownReactionType null
        // it sends THUMBS_UP, and with any own reaction it sends null, which unlikes.
        onNewTopicReaction(topic, if (topic.reactions?.ownReactionType == null) ReactionType.THUMBS_UP else null)
    }

    // Both callbacks are empty, and the card stays in the list.
    override fun onSkipClick(topic: Topic) {
        skipTopicUseCase.init(topic.id)
        executeBy(skipTopicUseCase, {}, {})
    }

    // Applies a JSON topic update to the matching topic card. It then takes the boosting hint off
    // that card if the topic's theme has left the allowed set.
    internal open fun onTopicUpdated(event: TopicUpdatedEvent) {

        val jsonObject = event.jsonObject
        val topicId = jsonObject.getId() ?: return

        val card = getCardByTopicId(topicId) ?: return
        card.content?.populateFromJson(jsonObject, gson)

        // Checked only while the hint is shown, not dismissed and attached to this card. The two
        // themes here are the same set handleUserBoostingHintVisibility accepts when placing the
        // hint.
        if (appPreferences.isUserBoostingHintWasShown &&
                !appPreferences.isUserBoostingHintDismissed &&
                userBoostingHintCardId == card.id) {
            val forbiddenThemes = arrayOf(TopicTheme.IGNITED_SIMPLE, TopicTheme.REGULAR_NORMAL)
            if ((card.content as Topic).theme !in forbiddenThemes) {
                userBoostingHintCardId = null
                view?.changeUserBoostingHintCardId(null)
            }
        }

        view?.itemChanged(getCardPositionById(card.id))

    }

    // Overload for whole Topic objects, coming from getTopicUpdatesUseCase and from updateTopic's
    // success. The topic is merged through content.update, and no boosting hint check is made
    // here.
    internal open fun onTopicUpdated(topic: Topic) {
        val card = getCardByTopicId(topic.id) ?: return
        card.content?.update(topic)
        view?.itemChanged(getCardPositionById(card.id))
    }

    // The event carries a topic id, so the card is found through its content rather than by card
    // id. deleteTopic and deleteTopicAsModer also use this path to drop the card locally after
    // success.
    internal open fun onTopicRemoved(idEvent: IdEvent) {
        val card = getCardByTopicId(idEvent.id) ?: return
        val position = getCardPositionById(card.id).takeIf { it >= 0 } ?: return

        cards.removeAt(position)
        view?.itemRemoved(position)
    }

    // Finds the card by the nested userTopic id. Whenever giver calls end up disallowed,
    // isApproving is reset to false as well, the same pairing goneToBackground applies.
    internal open fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {

        val jsonObject = event.jsonObject
        val userTopicId = jsonObject.getId() ?: return

        val card = getCardByUserTopicId(userTopicId) ?: return
        val userTopic = card.content?.userTopic
        userTopic?.populateFromJson(jsonObject, gson)

        if (userTopic?.isGiverCallAllowed == false) {
            card.content?.userTopic?.isApproving = false
        }

        view?.itemChanged(getCardPositionById(card.id))

    }

    // Removes every topic card by that author. Each position is looked up again just before
    // removal, because each removal shifts later indexes. Example: with that author's cards at 1
    // and 3, removing index 1 moves the other to 2, so the view gets itemRemoved(1) and then
    // itemRemoved(2).
    internal open fun onTopicsOfUserRemoved(userId: String) {

        val cardsToRemove = cards
                .filter { it.contentType == FeedContentType.TOPIC }
                .filter { (it.content as Topic).author?.id == userId }

        cardsToRemove.forEach {
            cards.indexOf(it).let { position ->
                if (position >= 0) {
                    cards.removeAt(position)
                    view?.itemRemoved(position)
                }
            }
        }
    }

    // Updates the author object inside every matching topic card, which may be several, and
    // notifies each of those positions.
    internal open fun onAuthorUpdated(event: AuthorUpdatedEvent) {

        val jsonObject = event.jsonObject
        val authorId = jsonObject.getId() ?: return

        cards.forEachIndexed { position, card ->

            if (card.contentType == FeedContentType.TOPIC) {

                val author = (card.content as Topic?)?.author
                if (author?.id == authorId) {
                    author.populateFromJson(jsonObject, gson)

                    // If the updated author is no longer boosted, the hint is taken off the card
                    // it is attached to.
                    if (appPreferences.isUserBoostingHintWasShown &&
                            !appPreferences.isUserBoostingHintDismissed && !author.isBoosted &&
                            userBoostingHintCardId == card.id) {
                        userBoostingHintCardId = null
                        view?.changeUserBoostingHintCardId(null)
                    }

                    view?.itemChanged(position)
                }
            }
        }

    }

    // The tapped topic is asserted to have a poll. On success the card is looked up again by topic
    // id rather than captured before the request, and the returned poll is merged into it.
    override fun onPollOptionClick(topic: Topic, optionIndex: Int) {
        val poll = topic.getPoll()!!
        votePollUseCase.init(poll.id, optionIndex)
        executeBy(votePollUseCase, onSuccess = { newPoll ->
            getCardByTopicId(topic.id)?.let { card ->
                card.content!!.getPoll()?.update(newPoll)
                view?.itemChanged(getCardPositionById(card.id))
            }
        }, onError = {})
    }

    override fun onRocketClick(topic: Topic) {
        view?.openIgniteRocketPopup(topic)
    }

    // Removes the user's mention from this topic and shows a toast on success; errors are ignored.
    override fun onRemoveMentionClick(topic: Topic) {
        removeUserMentionUseCase.init(topic.id, MentionContentType.TOPIC)
        executeBy(removeUserMentionUseCase, { view?.showMentionRemovedToast() }, {})
    }

    // Checks every topic card for a poll with the event's id. A poll can match in more than one
    // card, and each match is refreshed. Non-topic items are skipped by returning from the lambda
    // for that item only.
    internal fun onPollUpdatedEvent(jsonObject: JsonObject) {
        jsonObject.getId()?.let { pollId ->
            cards.forEachIndexed { position, card ->
                when (card.contentType) {
                    FeedContentType.TOPIC -> {
                        val poll = (card.content as Topic?)?.getPoll()
                        if (poll?.id == pollId) {
                            poll!!.populateFromJson(jsonObject, gson)
                            view?.itemChanged(position)
                        }
                    }
                    else -> return@forEachIndexed
                }
            }
        }
    }

    // Only topic likes are handled. Count, per-type counters and reacted users are copied from the
    // event onto the matching topic's reactions. A topic with null reactions keeps them null but
    // is still redrawn.
    internal fun onLikeUpdatedEvent(event: LikeUpdatedEvent) {
        if (event.contentType == LikeContentType.TOPIC) {
            cards.forEachIndexed { position, card ->
                when (card.contentType) {
                    FeedContentType.TOPIC -> {
                        val topic = card.content as Topic
                        if (topic.id == event.contentId) {
                            topic.reactions?.count = event.count
                            topic.reactions?.counters = event.counters
                            topic.reactions?.reactedUsers = event.reactedUsers
                            view?.itemChanged(position)
                        }
                    }
                    else -> return@forEachIndexed
                }
            }
        }
    }

    // A gift id can appear in got cards, in wish cards and in several of each. Every match is
    // populated from the JSON and redrawn.
    internal fun onGiftUpdatedEvent(event: GiftUpdatedEvent) {

        val jsonObject = event.jsonObject
        val giftId = jsonObject.getId() ?: return

        cards.forEachIndexed { position, card ->

            if (card.contentType == FeedContentType.GIFT_GOT) {
                val giftGot = card.content as GiftGot
                if (giftGot.gift.id == giftId) {
                    giftGot.gift.populateFromJson(jsonObject, gson)
                    view?.itemChanged(position)
                }
            }

            if (card.contentType == FeedContentType.GIFT_WISH) {

                val giftWish = card.content as GiftWish
                if (giftWish.gift.id == giftId) {
                    giftWish.gift.populateFromJson(jsonObject, gson)
                    view?.itemChanged(position)
                }
            }
        }
    }

    // The counter is written to every carousel promo card; cards are not matched by id.
    internal fun onCarouselUserCounterUpdatedEvent(event: CounterUpdatedEvent) {
        cards.forEachIndexed { position, card ->
            if (card.contentType == FeedContentType.CAROUSEL_PROMO) {
                (card.content as CarouselPromoContent).carouselUserCount = event.counter
                view?.itemChanged(position)
            }
        }
    }

    // The question card is scheduled to disappear five seconds later. The answer is sent at once,
    // without waiting for that removal.
    override fun onAnswerClick(question: SystemQuestion, value: String) {
        removeSystemQuestion(question)
        sendSystemQuestionAnswerUseCase.init(question.id, value)
        executeBy(sendSystemQuestionAnswerUseCase, {}, {})
    }

    // A gift already on the wishlist gets a confirmation dialog before unwishing. Otherwise the
    // first wish shows an explanatory dialog and records that it was shown; after that, wishes go
    // straight to the request.
    override fun onWishClick(giftGot: GiftGot) {

        if (giftGot.gift.isInWishlist) {
            view?.showUnwishGiftDialog(giftGot)
        } else {
            if (appPreferences.giftWishDialogWasShown) {
                wishGift(giftGot)
            } else {
                view?.showWishGiftDialog(giftGot)
                appPreferences.setGiftWishDialogWasShown()
            }
        }

    }

    override fun onMakeGiftClick(giftWish: GiftWish) {
        view?.openSendGiftScreen(giftWish.gift, giftWish.author, "gifts_by_user_wish_button")
    }

    override fun onCommentClick(topic: Topic) {
        view?.openTopic(topic, true)
    }

    override fun onDeleteTopicAndBanClicked(topicId: String, userId: String) {
        view?.showDeleteAndBanDialog(topicId, userId)
    }

    // Boosted users other than the current profile open in the carousel. Everyone else, the
    // current user included, opens the profile screen.
    override fun onUserClick(user: User) {
        if (user.isBoosted && user.id != profile.id) {
            view?.openCarousel("user", user.id, user)
        } else {
            view?.openUserProfile(user, profile)
        }
    }

    override fun onSubscribeToTopicClick(topicId: String) {
        subscribeToTopicUseCase.init(topicId)
        executeBy(subscribeToTopicUseCase, onSuccess = {
            view?.onSubscribedToTopic()
        }, onError = {})
    }

    override fun onUnsubscribeFromTopicClick(topicId: String) {
        unsubscribeFromTopicUseCase.init(topicId)
        executeBy(unsubscribeFromTopicUseCase, onSuccess = {
            view?.onUnsubscribeFromTopic()
        }, onError = {})
    }

    // Copies the title to the clipboard with no view feedback, unlike onCopyProfileLinkClick.
    override fun onCopyTopicTextClick(topicTitle: String) {
        val topicTitleClip = ClipData.newPlainText("text", topicTitle)
        clipboardManager.primaryClip = topicTitleClip
    }

    override fun onCopyTopicLinkClick(topicId: String) {
        val topicLink = BrirelorDeepLinks.buildTopicShareLink(topicId)
        val topicLinkClip = ClipData.newPlainText("text", topicLink)
        clipboardManager.primaryClip = topicLinkClip
    }

    // Sends a complaint with no reason value and confirms through the view only on success.
    override fun reportTopic(topic: Topic) {
        complaintToTopicUseCase.init(topic.id, null)
        executeBy(complaintToTopicUseCase, onSuccess = {
            view?.onContentReported()
        }, onError = {})
    }

    // The topic must have an author; that author is asserted non-null again inside the success
    // callback.
    override fun reportTopicAndMuteAuthor(topic: Topic) {
        complaintToTopicAndMuteUserUseCase.init(topic.author!!.id, topic.id, null)
        executeBy(complaintToTopicAndMuteUserUseCase, onSuccess = {
            view?.onContentReportedAndAuthorMuted(topic.author!!)
        }, onError = {})
    }

    override fun muteAuthor(topic: Topic) {
        muteUserUseCase.init(topic.author!!.id)
        executeBy(muteUserUseCase, onSuccess = {
            view?.onAuthorMuted(topic.author!!)
        }, onError = {})
    }

    // Runs the same use case with the same arguments as reportTopicAndMuteAuthor. Only the view
    // callback that confirms the action differs.
    override fun muteAuthorAndReportTopic(topic: Topic) {
        complaintToTopicAndMuteUserUseCase.init(topic.author!!.id, topic.id, null)
        executeBy(complaintToTopicAndMuteUserUseCase, onSuccess = {
            view?.onAuthorMutedAndContentReported(topic.author!!)
        }, onError = {})
    }

    // On success the card is removed locally by the same path a topic removed event takes.
    override fun deleteTopic(topicId: String) {
        removeTopicUseCase.init(topicId)
        executeBy(removeTopicUseCase, onSuccess = {
            onTopicRemoved(IdEvent(topicId))
        }, onError = {})
    }

    // Marks the topic as acceptable. thankModer is told whether the topic is old.
    override fun onMarkTopicAsOkClick(topic: Topic) {
        moderationReactUseCase.init(ModerationContentType.TOPIC, topic.id, ModerationAction.OK, null, null)
        executeBy(moderationReactUseCase, onSuccess = { view?.thankModer(topic.isOldTopic()) }, onError = {})
    }

    override fun onUnsureTopicClick(topicId: String) {
        moderationReactUseCase.init(ModerationContentType.TOPIC, topicId, ModerationAction.UNSURE, null, null)
        executeBy(moderationReactUseCase, onSuccess = { view?.onSuccessUnsure() }, onError = {})
    }

    // Violation reasons are fetched first. The dialog opens only when the returned list is
    // non-null.
    override fun onViolateTopicClick(topic: Topic) {
        getModerationReasonsUseCase.init(ModerationContentType.TOPIC, ModerationAction.VIOLATE)
        executeBy(getModerationReasonsUseCase, onSuccess = { reasons -> reasons?.let { view?.violateTopicDialog(topic, it) } }, onError = {})
    }

    // Moderator removal. Like deleteTopic, it removes the card locally through onTopicRemoved only
    // after success.
    fun deleteTopicAsModer(topicId: String) {
        removeTopicAsModerUseCase.init(topicId)
        executeBy(removeTopicAsModerUseCase, onSuccess = { onTopicRemoved(IdEvent(topicId)) },
                onError = {})
    }

    // Promotion always nominates; unnominating is handled in onNominateFeaturingTopicClick.
    override fun promoteTopic(topic: Topic) {
        nominateTopic(topic.id)
    }

    override fun stopPromotingTopic(topicId: String) {
        stopFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        executeBy(stopFeaturingContentUseCase,
                onSuccess = {},
                onError = {})
    }

    // Only the comment restriction changes. updateTopic fills in the voice mode and title from the
    // topic itself.
    override fun changeTopicCommentRestriction(topic: Topic, allowComment: TopicCommentRestriction) {
        updateTopic(topic, allowComment, null, null)
    }

    override fun deleteAndBanOptionSelected(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        view?.showDeleteAndBanConfirmationDialog(topicId, userId, option)
    }

    // Topic deletion starts first and the ban is sent separately; neither waits for the other's
    // result. Options without a branch here only delete.
    override fun deleteAndBanUser(topicId: String, userId: String, deleteAndBanOption: DeleteAndBanOption) {
        deleteTopicAsModer(topicId)
        when (deleteAndBanOption) {
            DeleteAndBanOption.DELETE_AND_BAN_1D -> banUser(userId, BanPeriod.DAY, deleteAllByAuthor = false)
            DeleteAndBanOption.DELETE_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, deleteAllByAuthor = false)
            DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, deleteAllByAuthor = true)
            else -> Unit
        }
    }

    // Reports the topics in and around the visible window. It is skipped under the
    // STOP_TOPICS_WINDOW group, while off screen, or for an empty list or a range outside it.
    // Example: first 2 and last 3 in 10 cards read the sublist from 0 until 8 and send the ids of
    // the topic cards in it.
    override fun topicsWindowChanged(first: Int, last: Int, byUser: Boolean) {
        if (profileInvalid) {
            return
        }

        if (takeoffStatus.containsAbGroup(AbTestGroup.STOP_TOPICS_WINDOW) ||
                !isOnScreen ||
                first < 0 || last < 0 || first > last ||
                cards.isEmpty() || first > cards.lastIndex || last > cards.lastIndex) return

        val visibleTopics = getTopicsInRange(first, last)

        if (visibleTopics.isEmpty()) return

        val topicIds = visibleTopics.map { it.id }
        // Each topic is asserted to have an author. topicIds and authorIds are built from the same
        // list, so their entries stay index-aligned.
        val authorIds = visibleTopics.map { it.author!!.id }

        sendTopicsWindowUseCase.init(topicIds, authorIds, byUser)
        executeBy(sendTopicsWindowUseCase, {}, {})
    }

    // Берёт топики с запасом в 4 карточки по обе стороны от видимого окна.
    private fun getTopicsInRange(first: Int, last: Int) = cards.subList(max(0, first - 4), min(cards.size, last + 5))
            .filter { it.contentType == FeedContentType.TOPIC }
            .map { (it.content as Topic) }

    // Reasons that need clarification open a dialog whose result comes back through
    // clarificationEntered. Other reasons are sent at once with the reason key.
    override fun violateTopic(topic: Topic, reason: ModerationReason) {
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(topic.id, ModerationContentType.TOPIC, reason, topic.isOldTopic())
        } else {
            moderationReactUseCase.init(ModerationContentType.TOPIC, topic.id, ModerationAction.VIOLATE, reason.key, null)
            executeBy(moderationReactUseCase, onSuccess = { view?.thankModer(topic.isOldTopic()) }, onError = {})
        }
    }

    // Sends a VIOLATE reaction with the clarification text for whatever content type is passed in,
    // not only topics.
    override fun clarificationEntered(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason,
                                      clarification: String, isOldContent: Boolean) {
        moderationReactUseCase.init(moderationContentType, contentId, ModerationAction.VIOLATE, moderationReason.key, clarification)
        executeBy(moderationReactUseCase, onSuccess = { view?.thankModer(isOldContent) }, onError = {})
    }

    // For each topic card whose user topic allows giver calls, the call is turned off, approving
    // is reset and the row is redrawn. This happens on every call of this method.
    override fun goneToBackground(isInBackground: Boolean) {

        cards.forEachIndexed { position, card ->
            if (card.contentType == FeedContentType.TOPIC) {
                val topic = card.content as Topic?
                if (topic?.userTopic?.isGiverCallAllowed == true) {
                    topic.userTopic?.isGiverCallAllowed = false
                    topic.userTopic?.isApproving = false
                    view?.itemChanged(position)
                }
            }
        }

    }

    // Only stores the flag; nothing already placed is redrawn when it changes.
    override fun viewOnScreen(isOnScreen: Boolean) {
        this.isOnScreen = isOnScreen
    }

    // Redraws every gift wish card on resume and leaves other cards as they are.
    override fun onResume() {

        cards.forEachIndexed { position, card ->
            if (card.contentType == FeedContentType.GIFT_WISH) {
                view?.itemChanged(position)
            }
        }

    }

    override fun onAutoTopicGuidelinesClick(guidelinesUrl: String) {
        view?.openUrl(guidelinesUrl)
    }

    // Empty default; subclasses may override it.
    override fun onRocketPromoHintCloseClick(topic: Topic) {}

    // Empty default; subclasses may override it.
    override fun onRocketPromoHintPreviewClick(topic: Topic, rocketBackground: RocketBackground, position: Int) {}

    // Empty default; subclasses may override it.
    override fun rocketIgnitionComplete(success: Boolean) {}

    /* Приватные и защищенные методы. */

    protected abstract fun loadFeed(refresh: Boolean = false)

    // likeTopic and unlikeTopic only send requests. Cards change when a like updated event reaches
    // onLikeUpdatedEvent.
    private fun likeTopic(topicId: String, type: ReactionType) {
        likeEntityUseCase.init(topicId, MarkContentType.TOPIC, type)
        executeBy(likeEntityUseCase, {}, {})
    }

    private fun unlikeTopic(topicId: String) {
        unlikeEntityUseCase.init(topicId, MarkContentType.TOPIC)
        executeBy(unlikeEntityUseCase, {}, {})
    }

    // Starts a featuring nomination for the topic; neither outcome reaches the view.
    private fun nominateTopic(topicId: String) {
        nominateFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        executeBy(nominateFeaturingContentUseCase, {}, {})
    }

    private fun unnominateTopic(topicId: String) {
        unnominateFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        executeBy(unnominateFeaturingContentUseCase, {}, {})
    }

    // Both callbacks are empty, so the view is not told how the ban turned out.
    private fun banUser(userId: String, period: BanPeriod, deleteAllByAuthor: Boolean) {
        banUserUseCase.init(userId, period, deleteAllByAuthor)
        executeBy(banUserUseCase, onSuccess = {}, onError = {})
    }

    // Sends analytics through executeSilently instead of executeBy, so no callbacks are involved.
    private fun sendAnalytics(category: String, action: String, label: String?, params: Map<String, Any?>) {
        sendAnalyticsUseCase.init(category, action, label, params)
        sendAnalyticsUseCase.executeSilently()
    }

    // Each null argument falls back to the topic's current value, which is asserted non-null, so
    // the request always carries all three fields. Example: changeTopicCommentRestriction passes
    // only the restriction, so the voice mode and title come from the topic. On success the
    // returned topic is merged into its card, and a toast is shown for each field that was
    // actually given.
    private fun updateTopic(topic: Topic, commentRestriction: TopicCommentRestriction?, voiceMode: TopicVoiceMode?, title: String?) {

        val topicId = topic.id
        val allowComment = commentRestriction ?: topic.allowComment!!
        val voiceModeParam = voiceMode ?: topic.voiceMode!!
        val titleParam = title ?: topic.title!!

        updateTopicUseCase.init(topicId, allowComment, voiceModeParam, titleParam)
        executeBy(onSuccess = {

            onTopicUpdated(it)

            if (commentRestriction != null) {
                view?.showCommentRestrictionsChangedToast()
            }
            if (voiceMode != null) {
                view?.showTopicVoiceModeChangedToast(voiceMode == TopicVoiceMode.ALLOWED)
            }

        }, onError = {}, useCase = updateTopicUseCase)
    }

    // Searches only TOPIC cards and returns the first whose topic has this id, or null if none
    // does.
    protected fun getCardByTopicId(topicId: String) =
            cards
                    .filter { it.contentType == FeedContentType.TOPIC }
                    .firstOrNull { (it.content as Topic?)?.id == topicId } as Card<Topic>?

    protected fun getCardByUserTopicId(userTopicId: String) =
            cards
                    .filter { it.contentType == FeedContentType.TOPIC }
                    .firstOrNull { (it.content as Topic?)?.userTopic?.id == userTopicId } as Card<Topic>?

    private fun removeSystemQuestion(question: SystemQuestion) {
        // A single tick fires five seconds later on the computation scheduler and is delivered on
        // the main thread, where cards is changed. The card is looked up by question id at that
        // moment, because its index may have shifted since; if it is already gone, nothing
        // happens.
        val subscription = Observable.interval(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    getCardPositionBySystemQuestionId(question.id).apply {
                        if (this >= 0) {
                            cards.removeAt(this)
                            view?.itemRemoved(this)
                        }
                    }
                }
        // Merging keeps earlier pending timers cancellable from onDestroy, together with this one.
        removeSystemQuestionSubscription = Subscriptions.from(removeSystemQuestionSubscription, subscription)
    }

    // Matches system question cards only and returns -1 if none has that id.
    private fun getCardPositionBySystemQuestionId(id: String?) = cards.indexOfFirst {
        it.contentType == FeedContentType.SYSTEM_QUESTION
                && (it.content as SystemQuestion?)?.id == id
    }

    // Matches by the GiftGot id, not by the id of the gift inside it.
    protected fun getCardByGiftGotId(giftGotId: String) =
            cards
                    .filter { it.contentType == FeedContentType.GIFT_GOT }
                    .firstOrNull { (it.content as GiftGot?)?.id == giftGotId } as Card<GiftGot>?

    protected fun getCardById(cardId: String) = cards.find { it.id == cardId }

    // While a load is running, or after a load error, the card is not added at all. Otherwise it
    // goes below the pinned cards, or to the top if it is pinned itself.
    protected open fun addCardToTopAndUpdateFeed(card: Card<*>) {
        if (!loadingInProgress && !listLoadError) {
            val insertPosition = addCardToTop(card)
            view?.itemInserted(insertPosition)
        }
    }

    // Works on the list passed in, which need not be cards. It removes every item with a null
    // content type.
    protected fun validateCards(cards: MutableList<Card<*>>) {
        cards.removeAll { !isCardValid(it) }
    }

    protected fun isCardValid(card: Card<*>) = card.contentType != null

    // Throws NoSuchElementException if cards is empty, as last() does.
    protected fun getLastCardId(): String = cards.last().id

    // A pinned card goes to index 0. Any other card goes to the first unpinned index, or to the
    // end when there is none. Example: [P, P, A] gives index 2 for an unpinned card; an empty or
    // all-pinned list gives cards.size. The index used is returned so the caller can notify the
    // view.
    protected fun addCardToTop(newCard: Card<*>): Int {

        val isPinnedCard = newCard.isPinned

        val firstNonPinnedPosition = if (isPinnedCard) {
            0
        } else {
            cards.indexOfFirst { !it.isPinned }.takeIf { it >= 0 } ?: cards.size
        }

        cards.add(firstNonPinnedPosition, newCard)
        return firstNonPinnedPosition
    }

    // Same rule as the unpinned case in addCardToTop. onCardUpdated calls it after removing the
    // moving card.
    private fun getFirstNonPinnedPosition(): Int {
        return cards.indexOfFirst { !it.isPinned }.takeIf { it >= 0 } ?: cards.size
    }

    // Null updates are ignored, and the previous state is kept.
    internal fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        paidFeatures ?: return
        this.paidFeatures = paidFeatures

        val rocketsStatus = paidFeatures.rockets.status
        isRocketsEnabled = rocketsStatus != PaidFeatureStatus.DISABLED
        view?.setRocketsEnabled(isRocketsEnabled)

        // The deferred popup is shown only while on screen and only if talk requests require
        // payment. The HTML form is used when the features ask for it and the user is not in the
        // HTML_POS_ONBOARDING_ONLY group. The topic is cleared either way, so it is offered at
        // most once.
        defferedTalkRequestPopupTopic?.let { topic ->
            if (isOnScreen && paidFeatures.talkRequest.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                view?.apply {
                    val htmlPopup = paidFeatures.isHtmlPopup &&
                            !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
                    showTalkRequestPopup(htmlPopup, topic.author!!, topic.id)
                }
            }
        }
        defferedTalkRequestPopupTopic = null
    }

    // Receives the visible card range; onViewAttached turns these events on through
    // listenCardRangeChangedEvents.
    override fun cardsVisibleRangeChanged(range: IntRange) {
        handleUserBoostingHintVisibility(range)
        handleCarouselPromoCardVisibility(range)
    }

    // Ids of promo cards already reported as shown. The set lives as long as the presenter, so
    // each card is logged once.
    private val shownCarouselPromoCardIds = mutableSetOf<String>()

    // Logs at most one newly seen promo card per call. The range end is clamped to the list.
    // Example: range 5..20 with 12 cards checks indexes 5 to 11, and a range starting past the end
    // checks nothing.
    private fun handleCarouselPromoCardVisibility(range: IntRange) {
        if (isOnScreen && range.first >= 0 && range.last >= 0 && !cards.isEmpty()) {

            for (index in range.first..min(cards.lastIndex, range.last)) {
                val card = cards[index]
                if (card.contentType == FeedContentType.CAROUSEL_PROMO &&
                        card.id !in shownCarouselPromoCardIds) {
                    shownCarouselPromoCardIds.add(card.id)
                    sendAnalytics("feed_carousel_promo", "showed", null, mapOf(
                            "card_id" to card.id
                    ))
                    return
                }
            }
        }
    }

    // The hint is attached to at most one card. It goes to the first visible topic by another,
    // boosted user whose theme is in the allowed set. Setting the shown flag keeps it
    // from being placed again.
    private fun handleUserBoostingHintVisibility(range: IntRange) {
        if (!appPreferences.isUserBoostingHintWasShown &&
                !appPreferences.isUserBoostingHintDismissed && isOnScreen &&
                range.first >= 0 && range.last >= 0 && !cards.isEmpty()) {

            for (index in range.first..min(cards.lastIndex, range.last)) {
                val card = cards[index]
                if (card.contentType == FeedContentType.TOPIC) {
                    val author = (card.content as Topic).author
                    // Topics by the current user, and topics by authors who are not boosted, are
                    // skipped.
                    if (author?.id != profile.id && author?.isBoosted == true) {
                        val allowedThemes = arrayOf(TopicTheme.IGNITED_SIMPLE, TopicTheme.REGULAR_NORMAL)
                        if ((card.content as Topic).theme in allowedThemes) {
                            // Storing the shown flag makes the first condition above fail on later
                            // calls, so only one card is picked until the flag is reset at the
                            // next presenter start.
                            appPreferences.setUserBoostingHintWasShown(true)
                            userBoostingHintCardId = card.id
                            view?.changeUserBoostingHintCardId(card.id)
                            view?.itemChanged(index)
                            return
                        }
                    }
                }

            }
        }
    }

    // Confirming sends the wish. Declining sends nothing and only redraws that gift card.
    override fun giftWishDialogResult(giftGot: GiftGot, confirmed: Boolean) {
        if (confirmed) {
            wishGift(giftGot)
        } else {
            getCardByGiftGotId(giftGot.id)?.let {
                view?.itemChanged(getCardPositionById(it.id))
            }
        }
    }

    // Confirming sends the unwish. Declining sends nothing and only redraws that gift card.
    override fun giftUnwishDialogResult(giftGot: GiftGot, confirmed: Boolean) {
        if (confirmed) {
            unwishGift(giftGot)
        } else {
            getCardByGiftGotId(giftGot.id)?.let {
                view?.itemChanged(getCardPositionById(it.id))
            }
        }
    }

    // The topic is asserted to have a club and an author; the result of the request is ignored.
    override fun removeUserFromClub(topic: Topic) {
        removeClubMemberUseCase.init(topic.club!!.id, topic.author!!.id, false)
        executeBy(removeClubMemberUseCase, {}, {})
    }

    // On success the wish hint flag is stored and a toast is shown. On failure only the matching
    // card is redrawn.
    private fun wishGift(giftGot: GiftGot) {
        wishGiftUseCase.init(giftGot.gift.id)
        executeBy(wishGiftUseCase, {
            appPreferences.setGiftWishHintWasShown()
            view?.showGiftWishedSuccessfullyToast()
        }, {
            getCardByGiftGotId(giftGot.id)?.let { card ->
                view?.itemChanged(getCardPositionById(card.id))
            }
        })
    }

    // Success is silent. On failure the matching card is redrawn, as in wishGift.
    private fun unwishGift(giftGot: GiftGot) {
        unwishGiftUseCase.init(giftGot.gift.id)
        executeBy(unwishGiftUseCase, {}, {
            getCardByGiftGotId(giftGot.id)?.let { card ->
                view?.itemChanged(getCardPositionById(card.id))
            }
        })
    }

    // The result is cached for later attaches and pushed to the current view. On error the cache
    // stays null, so later attaches have no list to hand over.
    private fun loadRocketBackgroundList() {
        executeBy(getRocketBackgroundListUseCase, onSuccess = { list ->
            rocketBackgroundList = list
            view?.setRocketBackgroundList(list)
        }, onError = {})
    }

}
