/*
 * Drives the carousel screen by relaying traffic between the view and two collaborators: Carousel
 * supplies the swipeable cards, and TalkRequestManager supplies the list of talk requests. User
 * actions arriving through the contract and listener interfaces are forwarded to whichever
 * collaborator owns them, and those collaborators call back through listener methods that the
 * presenter passes on to the view. Lifecycle order matters: onStart starts both collaborators and
 * onStop stops them. The first onViewAttached loads the profile and takeoff status, registers the
 * screen and subscribes to event streams, and onDestroy undoes that. One-shot Rx timers, gated by
 * AppPreferences flags and the isResumed state, decide when the boosting hint and the filter
 * promos appear.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.feed.NoNeedWaitContent
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract.ICarouselPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract.ICarouselView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.profile.UserProfileView
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel
import com.brirelor.wakiex.presentation.requests.TalkRequestManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardDimensions
import com.brirelor.wakiex.presentation.ui.widget.talk.listeners.DetailedTalkRequestActionsListener
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Members of UserProfileViewModel are delegated to userProfileViewModel, yet the lifecycle calls
 * (onDetach, onResume, onDestroy) are still forwarded to it explicitly. targetUserId and
 * targetRequestId are mutable so that each can be cleared once it has been handed over, keeping
 * later starts from targeting them again.
 */
class CarouselPresenter(
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val addFavUseCase: AddFavUseCase,
        private val sendDevicePermissionsUseCase: SendDevicePermissionsUseCase,
        private val getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getCarouselUserCounterUpdatedEventsUseCase: GetCarouselUserCounterUpdatedEventsUseCase,
        private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
        private val navigationManager: INavigationManager,
        private val gson: Gson,
        private val appPreferences: AppPreferences,
        private val carousel: Carousel,
        private val talkRequestManager: TalkRequestManager,
        private val userProfileViewModel: UserProfileViewModel,
        private val source: String,
        private val sourceId: String?,
        private var targetUserId: String?,
        private var targetRequestId: String?
) : MvpPresenter<ICarouselView>(),
        ICarouselPresenter,
        CarouselActionsListener,
        UserProfileViewModel by userProfileViewModel,
        Carousel.Listener,
        DetailedTalkRequestActionsListener,
        TalkRequestManager.Listener {

    // Random 12-character key created once per presenter instance. It is passed as both arguments
    // to navigationManager.addScreen on the first attach and removed with the same key in
    // onDestroy.
    private val screenKey = StringGenerator(12).nextString()
    // Set from getLocalTakeoffStatusUseCase and then replaced by every takeoff update. Reading it
    // before it is set throws, which is why later attaches check isInitialized first.
    private lateinit var takeoffStatus: TakeoffStatus
    // Filled by getLocalProfile and updated in place by profile-updated events. The boosting hint
    // and the promos read it, so the same initialization rule as takeoffStatus applies.
    private lateinit var profile: Profile
    // Last counter value from the carousel user counter stream. It is re-sent to the view on every
    // attach after the first, so a recreated view shows the current value.
    private var userCount = 0
    // Pending one-shot timer for the boosting hint. It is kept so that onPause and a later restart
    // can cancel it.
    private var boostingHintTimerSubscription: Subscription? = null
    // Pending 10-second filter-promo timer. It is cancelled in onPause.
    private var filterPromoSubscription: Subscription? = null
    // Most recent request passed to checkIfCanSubscribeToTalkRequest. onNewNotificationsStatus
    // reads it once the view reports the notification state.
    private var talkRequestToSubscribe: TalkRequest? = null

    // True between onResume and onPause. Both promo conditions require it, so promos are only
    // shown on a resumed screen.
    private var isResumed = false

    // Set when the local profile use case yields null. The first attach checks it to abandon
    // setup.
    private var profileInvalid = false
    // Separates the one-time setup from the lighter work done when a view re-attaches.
    private var isFirstStart = true

    // Current request list, replaced as a whole by setRequests and clearRequests. It is cached
    // here so a newly attached view can be filled before any manager callback arrives.
    private var talkRequests = emptyList<TalkRequest>()
    // Set when the dialer is opened and consumed by the next onResume. This lets the screen react
    // to returning from a call.
    private var dialerOpened = false

    override fun onViewAttached() {
        // Pushes the cached list before anything else, so even a re-attached view shows the
        // requests at once.
        view?.setItems(talkRequests)

        if (isFirstStart) {
            isFirstStart = false
            getLocalProfile()
            // If getLocalProfile has already marked the profile invalid, the rest of the
            // first-time setup is skipped: no status, no screen registration, no subscriptions.
            if (profileInvalid) return

            // The status is asserted non-null with !!, so a null result throws inside the
            // callback.
            getLocalTakeoffStatusUseCase.executeBy({ status ->
                takeoffStatus = status!!
            })
            // The screen is registered under screenKey with the single tag "carousel". onDestroy
            // is the only place it is removed.
            navigationManager.addScreen(screenKey, screenKey, listOf("carousel"))

            // Event subscriptions are made only here, on the first attach, so re-attaching a view
            // does not create duplicate subscriptions. They are released in onDestroy.
            subscribeToEvents()
            view?.setCarouselSwipesEnabled(true)

            // Sits inside the first-start branch, so at most one open event is sent per presenter
            // instance. It reads takeoffStatus and so depends on it having been set above.
            sendOpenCarouselAnalyticsOfNeeded()
        } else {
            // On a re-attach the counter is replayed first. If the profile or status never
            // arrived, the method stops here, because the lines below read both lateinit
            // properties and would throw.
            notifyUserCountChanged()
            if (!::profile.isInitialized || !::takeoffStatus.isInitialized) return
        }
        view?.setTalkRequestExpire(takeoffStatus.talkRequestExpire)
        view?.initCarousel(profile)

        // A negative stored time marks "never opened", and only then is the current time written.
        // This means the hint delay is measured from the first ever carousel opening, not from
        // each attach.
        if (!appPreferences.boostingHintWasShown()) {
            if (appPreferences.getCarouselFirstOpenedTime() < 0) {
                appPreferences.setCarouselFirstOpenedTime(System.currentTimeMillis())
            }
            // Example: if the carousel was first opened 12 s ago, the hint is scheduled for 18 s
            // from now. Once the hint has been marked as shown, none of this runs again.
            startBoostingHintTimerOrShowHint()
        }
    }

    // Only the profile view model is told about the detach. Subscriptions and the screen
    // registration stay in place until onDestroy.
    override fun onDetach() {
        userProfileViewModel.onDetach()
    }

    override fun onDestroy() {
        // The screen is removed before the event streams are released. The view model is destroyed
        // last.
        navigationManager.removeScreen(screenKey)
        unsubscribeFromEvents()
        userProfileViewModel.onDestroy()
    }

    override fun onResume() {
        isResumed = true
        // The promo timer is scheduled again on every resume, because onPause cancels it.
        schedulePromoFilterShowing()
        if (!appPreferences.boostingHintWasShown()) {
            // The hint timer is restarted with the time remaining since first opening, so a pause
            // only postpones the hint and does not reset the 30 s count.
            startBoostingHintTimerOrShowHint()
        }

        // Coming back from the dialer: the flag is reset so this runs once per dialer visit, and
        // an empty request list is collapsed.
        if (dialerOpened) {
            dialerOpened = false

            if (talkRequests.isEmpty()) {
                view?.collapseRequestList()
            }
        }

        userProfileViewModel.onResume()
    }

    // Cancelling both timers keeps them from firing on a paused screen. isResumed also becomes
    // false, so both promo conditions fail for any delayed check already in progress.
    override fun onPause() {
        isResumed = false
        cancelPromoFilterShowingSchedule()
        cancelBoostingHintTimer()
    }

    override fun onStart() {
        // Carousel receives the target user on every start until targetUserCardLoaded clears it.
        carousel.start(this, targetUserId)
        talkRequestManager.start(this, targetRequestId)
        // The target request is handed over only once: it is cleared right after the first start,
        // so a later restart does not select it again.
        targetRequestId = null
    }

    override fun onStop() {
        carousel.stop(this)
        talkRequestManager.stop(this)
    }

    override fun onDismiss() {
        carousel.dismissing()
    }

    override fun filterClicked() {
        view?.openFeedSettings(null)
    }

    override fun collapseClicked() {
        view?.dismiss()
    }

    override fun retryLoadCarouselClicked() {
        carousel.retryLoadCards()
    }

    // Opening one's own card counts as having seen the boosting hint. The flag is stored so that
    // neither onResume nor onViewAttached schedules the hint again.
    override fun ownUserClicked() {
        view?.openMyCardScreen()
        appPreferences.setBoostingHintWasShown()
        view?.hideBoostingHint()
    }

    override fun boostingHintClicked() {
        // Tapping the hint has the same effect as tapping one's own card, including storing the
        // hint as shown.
        ownUserClicked()
    }

    override fun carouselPositionChanged(position: Int) {
        carousel.carouselPositionChanged(position)
    }

    override fun carouselScrollStateChanged(state: Int) {
        carousel.carouselScrollStateChanged(state)
    }

    override fun reportTopic(topic: Topic) {
        carousel.reportTopic(topic)
    }

    override fun reportTopicAndMuteAuthor(topic: Topic) {
        carousel.reportTopicAndMuteAuthor(topic)
    }

    override fun muteAuthor(topic: Topic) {
        carousel.muteAuthor(topic)
    }

    override fun muteAuthorAndReportTopic(topic: Topic) {
        carousel.muteAuthorAndReportTopic(topic)
    }

    override fun deleteTopic(topicId: String) {
        carousel.deleteTopic(topicId)
    }

    override fun promoteTopic(topic: Topic) {
        carousel.promoteTopic(topic)
    }

    override fun stopPromotingTopic(topicId: String) {
        carousel.stopPromotingTopic(topicId)
    }

    override fun changeTopicCommentRestriction(topic: Topic, allowComment: TopicCommentRestriction) {
        carousel.changeTopicCommentRestriction(topic, allowComment)
    }

    override fun deleteAndBanOptionSelected(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        carousel.deleteAndBanOptionSelected(topicId, userId, option)
    }

    override fun deleteAndBanUser(topicId: String, userId: String, deleteAndBanOption: DeleteAndBanOption) {
        carousel.deleteAndBanUser(topicId, userId, deleteAndBanOption)
    }

    override fun violateTopic(topic: Topic, reason: ModerationReason) {
        carousel.violateTopic(topic, reason)
    }

    override fun clarificationEntered(contentId: String,
                                      moderationContentType: ModerationContentType,
                                      moderationReason: ModerationReason,
                                      clarification: String,
                                      isConfidential: Boolean) {
        carousel.clarificationEntered(contentId, moderationContentType, moderationReason, clarification, isConfidential)
    }

    override fun onUserClick(event: FaveSuggestedEvent) {
        view?.openUserProfile(event)
    }

    override fun onFaveClick(event: FaveSuggestedEvent) {
        val trigger = event.trigger
        // The use case is initialized with the suggested user's id and the event's trigger before
        // it runs. Errors are swallowed by the empty lambda, so a failed add shows nothing.
        addFavUseCase.init(event.user.id, trigger)
        addFavUseCase.executeBy({ fav ->
            view?.showAddedToFavesToast(fav.isRequest)
        }, { })
    }

    override fun onPermissionsGranted(topic: Topic, callPermitted: Boolean) {
        carousel.onPermissionsGranted(topic, callPermitted)
    }

    override fun cancelTopicCallRequest(topic: Topic) {
        carousel.cancelTopicCallRequest(topic)
    }

    override fun payPopupClosed(success: Boolean) {
        carousel.payPopupClosed(success)
    }

    override fun feedPromoClicked() {
        // Fixed promo parameters are encoded as UTF-8 JSON, then Base64 with the DEFAULT flags,
        // and passed as a string to the feed settings screen. filterClicked opens the same screen
        // with null instead.
        val json = "{\"promo_channel\": \"client\", \"promo_scenario\": \"mini_filter\"}"
        val promoParams = Base64.encode(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT).toString(Charsets.UTF_8)
        view?.openFeedSettings(promoParams)
    }

    override fun setUpCardClicked() {
        view?.openMyCardScreen()
    }

    override fun feedPromoDismissed() {

    }

    override fun unsubscribeFromTalkRequest(talkRequest: TalkRequest) {
        talkRequestManager.unsubscribeFromTalkRequest(talkRequest)
    }

    override fun onNewNotificationsStatus(notificationsEnabled: Boolean, permissionsDialogShown: Boolean) {
        // Nothing is sent at all, not even the permission report, unless a request was remembered
        // by checkIfCanSubscribeToTalkRequest.
        val request = talkRequestToSubscribe
        if (request != null) {
            // The subscription is made only when notifications are enabled. Otherwise the request
            // is simply not subscribed.
            if (notificationsEnabled) {
                talkRequestManager.subscribeToTalkRequest(request)
            }

            // The device-permissions report goes out only when a system permissions dialog was
            // actually shown. It carries the enabled flag, 0, and both tags.
            if (permissionsDialogShown) {
                sendDevicePermissionsUseCase.init(notificationsEnabled, 0,
                        listOf("talk_request_sub", "system"))
                sendDevicePermissionsUseCase.executeSilently()
            }
        }
    }

    override fun onNotificationsDialogClosed() {
        // A closed dialog is reported as not enabled, with only the "talk_request_sub" tag. This
        // differs from the two tags used when a system dialog was shown.
        sendDevicePermissionsUseCase.init(false, 0,
                listOf("talk_request_sub"))
        sendDevicePermissionsUseCase.executeSilently()
    }

    override fun talkRequestUnavailableSubscribeClicked(talkRequest: TalkRequest) {
        talkRequestManager.talkRequestUnavailableSubscribeClicked(talkRequest)
    }

    override fun itemClicked(entity: TalkRequest) {
        talkRequestManager.requestSelected(entity)
    }

    override fun retryLoadClicked() {
        talkRequestManager.retryLoad()
    }

    override fun setRequests(items: List<TalkRequest>) {
        // The manager's list replaces the cached one, and the view is told to redraw everything
        // rather than individual items.
        talkRequests = items
        view?.setItems(talkRequests)
        view?.itemSetChanged()
    }

    override fun clearRequests() {
        // Clearing uses the same path as setRequests: an empty list followed by a full redraw.
        talkRequests = emptyList()
        view?.setItems(talkRequests)
        view?.itemSetChanged()
    }

    override fun requestsStateChanged(state: TalkRequestManager.State) {
        when (state) {
            // The manager is not expected to report Uninitialized to this listener; receiving it
            // throws. Each of the other three states maps to one view call.
            TalkRequestManager.State.Uninitialized -> throw IllegalArgumentException()
            TalkRequestManager.State.Loading -> view?.showItemsLoader()
            TalkRequestManager.State.Error -> view?.showItemsLoadError()
            TalkRequestManager.State.Loaded -> view?.showList()
        }
    }

    override fun itemSetChanged() {
        view?.itemSetChanged()
    }

    override fun itemChanged(position: Int) {
        view?.itemChanged(position)
    }

    override fun itemInserted(position: Int) {
        view?.itemInserted(position)
    }

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        view?.itemMoved(fromPosition, toPosition)
    }

    override fun itemRemoved(position: Int) {
        view?.itemRemoved(position)
    }

    override fun changeCheckedRequest(request: TalkRequest) {
        view?.changeCheckedRequest(request)
    }

    override fun updateCheckedRequestExpiredTime() {
        view?.updateCheckedRequestExpiredTime()
    }

    override fun openUserScreen(user: User) {
        view?.openUserScreen(user)
    }

    override fun openDialerScreen(privateTalkData: PrivateTalkData) {
        view?.openDialerScreen(privateTalkData)
        // The flag is set after asking the view, and onResume reads it to decide whether to
        // collapse an empty list.
        dialerOpened = true
    }

    override fun showCallNotAvailableMessage(user: User) {
        view?.showCallNotAvailableMessage(user)
    }

    override fun showAcceptingRequestProgress(show: Boolean) {
        view?.showAcceptingRequestProgress(show)
    }

    override fun checkMicPermissions(callback: () -> Unit) {
        view?.checkMicPermissions(callback)
    }

    override fun showUserDeclinedRequestError() {
        view?.showUserDeclinedRequestError()
    }

    override fun showAlreadyIsInCallDialog() {
        view?.showAlreadyIsInCallDialog()
    }

    override fun expandRequestList() {
        view?.expandRequestList()
    }

    override fun showSubscribeToTalkRequestDialog(talkRequest: TalkRequest) {
        view?.showSubscribeToTalkRequestDialog(talkRequest)
    }

    override fun showUnsubscribeFromTalkRequestDialog(talkRequest: TalkRequest) {
        view?.showUnsubscribeFromTalkRequestDialog(talkRequest)
    }

    override fun checkIfCanSubscribeToTalkRequest(talkRequest: TalkRequest) {
        // The request is stored first because the answer comes back asynchronously through
        // onNewNotificationsStatus, which needs to know which request to subscribe to.
        talkRequestToSubscribe = talkRequest
        view?.checkIfNotificationsEnabled()
    }

    override fun showTalkRequestUnavailableDialog(talkRequest: TalkRequest) {
        view?.showTalkRequestUnavailableDialog(talkRequest)
    }

    /**
     * Helpers
     */

    private fun startBoostingHintTimerOrShowHint() {
        // A negative stored time means the carousel has not been recorded as opened, and then
        // nothing happens.
        val carouselFirstOpenedTime = appPreferences.getCarouselFirstOpenedTime()

        if (carouselFirstOpenedTime >= 0) {
            val timeDiff = System.currentTimeMillis() - carouselFirstOpenedTime
            if (timeDiff < BOOSTING_HINT_DELAY) {
                // Any earlier timer is cancelled first, so calls from both onViewAttached and
                // onResume do not stack up two hints.
                cancelBoostingHintTimer()
                // interval with take(1) acts as a single delayed emission on the computation
                // scheduler, delivered on the main thread. Example: with 30000 ms delay and 12000
                // ms elapsed, it fires after 18000 ms.
                boostingHintTimerSubscription = Observable.interval(BOOSTING_HINT_DELAY - timeDiff, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { view?.showBoostingHint(profile) }
            } else {
                // The delay has already passed, so the hint is shown immediately. This also reads
                // the lateinit profile.
                view?.showBoostingHint(profile)
            }
        }
    }

    private fun cancelBoostingHintTimer() {
        // The field is not cleared after unsubscribing. Calling this again, or before any timer
        // exists, does nothing harmful.
        boostingHintTimerSubscription?.unsubscribe()
    }

    private fun schedulePromoFilterShowing() {
        // At least one promo must be eligible when the timer is scheduled. tryToShowFilterPromo
        // then decides which one to try, and each variant checks its own condition again.
        if (simpleFilterPromoCondition || fullscreenFilterPromoCondition) {
            filterPromoSubscription = Observable.interval(10000, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { tryToShowFilterPromo() }
        }
    }

    private fun cancelPromoFilterShowingSchedule() {
        filterPromoSubscription?.unsubscribe()
    }

    private fun tryToShowFilterPromo() {
        // A stored value of 0L means no filter promo has ever been shown, so the fullscreen
        // variant comes first. Any other value routes to the simple variant.
        if (appPreferences.getLastTimeFilterPromoShown() == 0L) {
            tryToShowFullscreenFilterPromoView()
        } else {
            tryToShowSimpleFilterPromoView()
        }
    }

    private fun tryToShowFullscreenFilterPromoView() {
        if (fullscreenFilterPromoCondition) {
            // A second 400 ms one-shot delay. Its subscription is not stored, so onPause cannot
            // cancel it. The condition is therefore checked again on the main thread, and since it
            // includes isResumed, a pause in the meantime suppresses the promo.
            Observable.interval(400, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (fullscreenFilterPromoCondition) {
                            // The profile is refreshed before it is shown, so the promo uses the
                            // latest local copy.
                            getLocalProfile()
                            val promoWasShown = view?.showFullscreenFilterPromo(profile)
                            // The time is recorded only when the view confirms the promo appeared.
                            // A detached view yields null, and nothing is recorded. Once recorded,
                            // the non-zero value rules out the fullscreen promo from then on.
                            if (promoWasShown == true) {
                                appPreferences.setLastTimeFilterPromoShown(System.currentTimeMillis())
                            }
                        }
                    }
        }
    }

    private fun tryToShowSimpleFilterPromoView() {
        if (simpleFilterPromoCondition) {
            Observable.interval(400, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Same delayed re-check as the fullscreen variant, using the simple
                        // condition.
                        if (simpleFilterPromoCondition) {
                            getLocalProfile()
                            val promoWasShown = view?.showSimpleFilterPromo(profile)
                            // Example: storing Long.MAX_VALUE makes currentTimeMillis minus it
                            // negative, so the three-day check can never pass again. Because the
                            // value is not 0L, the fullscreen condition fails too.
                            if (promoWasShown == true) {
                                // The simple promo is shown only once
                                appPreferences.setLastTimeFilterPromoShown(Long.MAX_VALUE)
                            }
                        }
                    }
        }
    }

    private fun getLocalProfile() {
        // A null profile only sets profileInvalid, and any previously loaded profile is kept.
        // Nothing in the presenter resets the flag to false.
        getLocalProfileUseCase.executeBy({ localProfile ->
            if (localProfile == null) {
                profileInvalid = true
                return@executeBy
            } else {
                profile = localProfile
            }
        })
    }

    // Fullscreen promo eligibility: the screen is resumed, the boosting hint has already been
    // shown, and no filter promo has ever been recorded (0L).
    private val fullscreenFilterPromoCondition: Boolean
        get() = isResumed &&
                appPreferences.boostingHintWasShown() &&
                appPreferences.getLastTimeFilterPromoShown() == 0L

    // Simple promo eligibility requires at least FILTER_PROMO_DELAY since the last recorded
    // showing. With the stored value 0L the difference is the whole epoch time, so this is also
    // true before any promo. In that case tryToShowFilterPromo picks the fullscreen variant. After
    // a fullscreen showing at time T, the simple one becomes eligible at T + 259200000.
    private val simpleFilterPromoCondition: Boolean
        get() = isResumed &&
                appPreferences.boostingHintWasShown() &&
                System.currentTimeMillis() - appPreferences.getLastTimeFilterPromoShown() >= FILTER_PROMO_DELAY

    /**
     * Events
     */

    private fun subscribeToEvents() {
        // Each suggested-fave event is passed straight to the view, which may be null while
        // detached; in that case the event is dropped.
        getFaveSuggestedEventsUseCase.executeBy({ event ->
            view?.showSuggestedFaveView(event)
        })

        getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdated)
        getProfileUpdatedEventsUseCase.executeBy(::onProfileUpdatedEvent)
        getCarouselUserCounterUpdatedEventsUseCase.executeBy(::onCarouselUserCounterUpdatedEvent)

        subscribeToTakeoffStatus()
    }

    private fun unsubscribeFromEvents() {
        // These mirror the five subscriptions made in subscribeToEvents, including the takeoff
        // stream.
        getFaveSuggestedEventsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getProfileUpdatedEventsUseCase.unsubscribe()
        getCarouselUserCounterUpdatedEventsUseCase.unsubscribe()

        getTakeoffUpdatesUseCase.unsubscribe()
    }

    private fun subscribeToTakeoffStatus() {
        // Resubscribes whenever the updates stream fails
        getTakeoffUpdatesUseCase.executeBy(::onTakeoffUpdate, { subscribeToTakeoffStatus() })
    }

    internal fun onTakeoffUpdate(takeoffStatus: TakeoffStatus) {
        // The newest status replaces the cached one. Later attaches and setTalkRequestExpire read
        // whichever status arrived last.
        this.takeoffStatus = takeoffStatus
    }

    internal fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        event.jsonObject.getId()
    }

    internal fun onProfileUpdatedEvent(jsonObject: JsonObject) {
        // The existing profile object is updated in place from the JSON, then pushed to the view.
        // This requires the profile to have been loaded already; otherwise the lateinit access
        // throws.
        profile.populateFromJson(jsonObject, gson)
        view?.updateProfile(profile)
    }

    internal fun onCarouselUserCounterUpdatedEvent(event: CounterUpdatedEvent) {
        // The counter is stored before notifying, so a later re-attach can replay the same value.
        userCount = event.counter
        notifyUserCountChanged()
    }

    /**
     * Carousel Listener
     */

    override fun stateChanged(state: Carousel.State) {
        // From here on, the Carousel.Listener callbacks only relay to the view. When no view is
        // attached, the safe call drops them.
        view?.setCarouselState(state)
    }

    override fun startCarousel(cards: List<Card<*>>, tutorCards: Set<String>, interest: Int) {
        view?.startCarousel(cards, tutorCards, interest)
    }

    override fun stopCarousel() {
        view?.stopCarousel()
    }

    override fun setCarouselSwipesEnabled(enabled: Boolean) {
        view?.setCarouselSwipesEnabled(enabled)
    }

    override fun setCarouselFrontSwipeErrorText(text: String?) {
        view?.setCarouselFrontSwipeErrorText(text)
    }

    override fun showCarouselRevertPopup(premium: Boolean, user: User, topicId: String) {
        view?.showCarouselRevertPopup(premium, user, topicId)
    }

    override fun showCarouselSwipePopup(premium: Boolean, user: User, topicId: String) {
        view?.showCarouselSwipePopup(premium, user, topicId)
    }

    override fun showTalkRequestPopup(premium: Boolean, user: User, topicId: String) {
        view?.showTalkRequestPopup(premium, user, topicId)
    }

    override fun openGiftsPayPopup(talksCount: Int, currency: String?, payWidgetJson: String?) {
        view?.openGiftsPayPopup(talksCount, currency, payWidgetJson)
    }

    override fun carouselCardChanged(card: Card<*>) {
        view?.carouselCardChanged(card)
    }

    override fun scrollCarouselToPosition(position: Int) {
        view?.scrollCarouselToPosition(position)
    }

    override fun showDeleteOwnTopicDialog(topicId: String) {
        view?.showDeleteOwnTopicDialog(topicId)
    }

    override fun showDeleteAndBanDialog(topicId: String, userId: String) {
        view?.showDeleteAndBanDialog(topicId, userId)
    }

    override fun showDeleteAndBanConfirmationDialog(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        view?.showDeleteAndBanConfirmationDialog(topicId, userId, option)
    }

    override fun showFirstPromoteTopicDialog(topic: Topic) {
        view?.showFirstPromoteTopicDialog(topic)
    }

    override fun showPromoteTopicDialog(topic: Topic) {
        view?.showPromoteTopicDialog(topic)
    }

    override fun showStopPromotingTopicDialog(topicId: String) {
        view?.showStopPromotingTopicDialog(topicId)
    }

    override fun showCommentRestrictionsDialog(topic: Topic) {
        view?.showCommentRestrictionsDialog(topic)
    }

    override fun showCancelTopicCallRequestDialog(topic: Topic) {
        view?.showCancelTopicCallRequestDialog(topic)
    }

    override fun openTopicEditScreen(topic: Topic) {
        view?.openTopicEditScreen(topic)
    }

    override fun showTopicEditNotAllowedDialog() {
        view?.showTopicEditNotAllowedDialog()
    }

    override fun onUserLinkCopied() {
        view?.onUserLinkCopied()
    }

    override fun openClubScreen(club: ClubItem) {
        view?.openClubScreen(club)
    }

    override fun showCarouselReportsDisabledToast() {
        view?.showCarouselReportsDisabledToast()
    }

    override fun showCarouselTargetUserUnavailableToast() {
        view?.showCarouselTargetUserUnavailableToast()
    }

    override fun showReportTopicDialog(topic: Topic) {
        view?.showReportTopicDialog(topic)
    }

    override fun showMuteAuthorDialog(topic: Topic) {
        view?.showMuteAuthorDialog(topic)
    }

    override fun checkMicPermissions(topic: Topic, goingToMakeCall: Boolean) {
        view?.checkMicPermissions(topic, goingToMakeCall)
    }

    override fun openTopic(topic: Topic) {
        view?.openTopic(topic)
    }

    override fun openUserProfile(user: User) {
        view?.openUserProfile(user)
    }

    override fun onSubscribedToTopic() {
        view?.onSubscribedToTopic()
    }

    override fun onUnsubscribeFromTopic() {
        view?.onUnsubscribeFromTopic()
    }

    override fun onContentReported() {
        view?.onContentReported()
    }

    override fun onContentReportedAndAuthorMuted(author: User) {
        view?.onContentReportedAndAuthorMuted(author)
    }

    override fun onAuthorMuted(author: User) {
        view?.onAuthorMuted(author)
    }

    override fun onAuthorMutedAndContentReported(author: User) {
        view?.onAuthorMutedAndContentReported(author)
    }

    override fun showCommentRestrictionsChangedToast() {
        view?.showCommentRestrictionsChangedToast()
    }

    override fun showTopicVoiceModeChangedToast(turningOn: Boolean) {
        view?.showTopicVoiceModeChangedToast(turningOn)
    }

    override fun violateTopicDialog(topic: Topic, reasons: List<ModerationReason>) {
        view?.violateTopicDialog(topic, reasons)
    }

    override fun showClarifyDialog(contentId: String,
                                   moderationContentType: ModerationContentType,
                                   moderationReason: ModerationReason,
                                   confidentialRulesViolation: Boolean) {
        view?.showClarifyDialog(contentId, moderationContentType, moderationReason, confidentialRulesViolation)
    }

    override fun thankModer(confidentialRulesViolation: Boolean) {
        view?.thankModer(confidentialRulesViolation)
    }

    override fun onSuccessUnsure() {
        view?.onSuccessUnsure()
    }

    override fun openUrl(url: String) {
        view?.openUrl(url)
    }

    override fun clearTutorCards() {
        view?.clearTutorCards()
    }

    override fun addTutorCard(cardId: String) {
        view?.addTutorCard(cardId)
    }

    override fun showRequestTutorHint() {
        view?.showRequestTutorHint()
    }

    override fun showConfetti() {
        view?.showConfetti()
    }

    override fun updateCarousel(position: Int) {
        view?.updateCarousel(position)
    }

    override fun carouselCardSetChanged() {
        view?.carouselCardSetChanged()
    }

    override fun setCanSwipeTopicsBack(canSwipeBack: Boolean) {
        view?.setCanSwipeTopicsBack(canSwipeBack)
    }

    override fun targetUserCardLoaded() {
        // Clearing the target here stops onStart from passing it to carousel.start again after its
        // card has been loaded.
        targetUserId = null
    }

    override fun swipeNextCard() {
        view?.swipeNextCard()
    }

    override fun swipeNextCardDelayed() {
        view?.swipeNextCardDelayed()
    }

    override fun showExpandedProfileCard(card: Card<Topic>, dimensions: CarouselCardDimensions) {
        // Returns early without a view, so the profile view model is not attached either.
        val view = view ?: return

        view.showExpandedProfileCard(card, dimensions)
        // The card content is cast to Topic and its author asserted non-null. The view itself must
        // implement UserProfileView; otherwise the cast throws.
        val author = (card.content as Topic).author!!
        // The delegated profile view model is attached to the same view for the author, using the
        // author's id and User object, with null as the last argument.
        userProfileViewModel.onAttach(view as UserProfileView, author.id, author, null)
    }

    override fun hideExpandedProfileCard() {
        view?.hideExpandedProfileCard()
    }

    override fun openGiftChooserForRequest(user: User) {
        view?.openGiftChooserForRequest(user)
    }

    override fun giftRequestPromoTopicIdChanged(topicId: String?) {
        view?.giftRequestPromoTopicIdChanged(topicId)
    }

    override fun giftRequestSavedGiftChanged(gift: Gift?) {
        view?.giftRequestSavedGiftChanged(gift)
    }

    override fun setGiftRequestsEnabled(enabled: Boolean) {
        view?.setGiftRequestsEnabled(enabled)
    }

    /**
     * Misc
     */

    private fun notifyUserCountChanged() {
        // Sends the cached counter. onViewAttached also calls this on re-attach, replaying the
        // last value.
        view?.userCountChanged(userCount)
    }

    private fun sendOpenCarouselAnalyticsOfNeeded() {
        // Analytics are sent only when the takeoff status contains the CAROUSEL_ANAL_ON group.
        // This is called from the first attach only, right after the status use case has run.
        if (!takeoffStatus.containsAbGroup(AbTestGroup.CAROUSEL_ANAL_ON)) return

        // The request counts are read from talkRequestManager when the event is built, and
        // source_id may be null. The map is passed with the "carousel" and "open_carousel"
        // arguments to init, then executed without handling results.
        val valueMap = mapOf("source" to source,
                "source_id" to sourceId,
                "online_requests" to talkRequestManager.getOnlineRequestCount(),
                "offline_requests" to talkRequestManager.getOfflineRequestCount())
        sendAnalyticsUseCase.init("carousel", "open_carousel",
                null, valueMap)
        sendAnalyticsUseCase.executeSilently()
    }

    /**
     * Talk request and carousel actions
     */

    override fun acceptClicked(talkRequest: TalkRequest) {
        // In this section, talk-request actions go to talkRequestManager and card actions go to
        // carousel. subscriptionButtonClicked and userClicked further down also belong to the
        // manager.
        talkRequestManager.acceptClicked(talkRequest)
    }

    override fun chooseGiftForRequestClicked(topic: Topic) {
        carousel.chooseGiftForRequestClicked(topic)
    }

    override fun declineClicked(talkRequest: TalkRequest) {
        talkRequestManager.declineClicked(talkRequest)
    }

    override fun giftChooserResultReceived(user: User, gift: Gift?, secondGift: Gift?) {
        // Both the chosen gift and the optional second gift are passed to carousel unchanged, and
        // either may be null.
        carousel.giftChooserResultReceived(user, gift, secondGift)
    }

    override fun loadMore() {
    }

    override fun noNeedWaitDoneClicked(card: Card<NoNeedWaitContent>) {
        carousel.noNeedWaitDoneClicked(card)
    }

    override fun onAnswerClick(question: SystemQuestion, value: String) {
        carousel.onAnswerClick(question, value)
    }

    override fun onAutoTopicGuidelinesClick(guidelinesUrl: String) {
        carousel.onAutoTopicGuidelinesClick(guidelinesUrl)
    }

    override fun onClubClick(club: ClubItem) {
        carousel.onClubClick(club)
    }

    override fun onCommentClick(topic: Topic) {
        carousel.onCommentClick(topic)
    }

    override fun onContextMenuOpened(topicId: String) {
        carousel.onContextMenuOpened(topicId)
    }

    override fun onCopyProfileLinkClick(userId: String) {
        carousel.onCopyProfileLinkClick(userId)
    }

    override fun onCopyTopicLinkClick(topicId: String) {
        carousel.onCopyTopicLinkClick(topicId)
    }

    override fun onCopyTopicTextClick(topicTitle: String) {
        carousel.onCopyTopicTextClick(topicTitle)
    }

    override fun onDeleteTopicAndBanClicked(topicId: String, userId: String) {
        carousel.onDeleteTopicAndBanClicked(topicId, userId)
    }

    override fun onExpandClick(card: Card<*>, dimensions: CarouselCardDimensions) {
        // Expansion is routed through carousel, which answers through showExpandedProfileCard.
        // That callback then attaches the profile view model.
        carousel.onExpandClick(card, dimensions)
    }

    override fun onMakeGiftClick(giftWish: GiftWish) {
        carousel.onMakeGiftClick(giftWish)
    }

    override fun onMarkTopicAsOkClick(topic: Topic) {
        carousel.onMarkTopicAsOkClick(topic)
    }

    override fun onMuteAuthorClick(topic: Topic) {
        carousel.onMuteAuthorClick(topic)
    }

    override fun onNewTopicReaction(topic: Topic, type: ReactionType?) {
        // A null reaction type is passed through as-is, and carousel decides what it means.
        carousel.onNewTopicReaction(topic, type)
    }

    override fun onNominateFeaturingTopicClick(topic: Topic) {
        carousel.onNominateFeaturingTopicClick(topic)
    }

    override fun onPollOptionClick(topic: Topic, optionIndex: Int) {
        carousel.onPollOptionClick(topic, optionIndex)
    }

    override fun onRemoveAuthorFromClubClick(topic: Topic) {
        carousel.onRemoveAuthorFromClubClick(topic)
    }

    override fun onRemoveMentionClick(topic: Topic) {
        carousel.onRemoveMentionClick(topic)
    }

    override fun onRemoveTopicClick(topicId: String) {
        carousel.onRemoveTopicClick(topicId)
    }

    override fun onReportToTopicClick(topic: Topic, reason: ComplaintReason?) {
        carousel.onReportToTopicClick(topic, reason)
    }

    override fun onRocketClick(topic: Topic) {
        carousel.onRocketClick(topic)
    }

    override fun onRocketPromoHintCloseClick(topic: Topic) {
        carousel.onRocketPromoHintCloseClick(topic)
    }

    override fun onRocketPromoHintPreviewClick(topic: Topic, rocketBackground: RocketBackground, position: Int) {
        carousel.onRocketPromoHintPreviewClick(topic, rocketBackground, position)
    }

    override fun onSetCommentRestrictionsClick(topic: Topic) {
        carousel.onSetCommentRestrictionsClick(topic)
    }

    override fun onStopFeaturingTopicClick(topicId: String) {
        carousel.onStopFeaturingTopicClick(topicId)
    }

    override fun onSubscribeToTopicClick(topicId: String) {
        carousel.onSubscribeToTopicClick(topicId)
    }

    override fun onSwipedToNewCard() {
        // Carousel tracks the swipe progression itself; the presenter only reports the event.
        carousel.onSwipedToNewCard()
    }

    override fun onTopicEditClick(topic: Topic) {
        carousel.onTopicEditClick(topic)
    }

    override fun onTutorCloseClick(cardId: String) {
        carousel.onTutorCloseClick(cardId)
    }

    override fun onUnsubscribeFromTopicClick(topicId: String) {
        carousel.onUnsubscribeFromTopicClick(topicId)
    }

    override fun onUnsureTopicClick(topicId: String) {
        carousel.onUnsureTopicClick(topicId)
    }

    override fun onUserBoostingHintCloseClick(topic: Topic) {
        carousel.onUserBoostingHintCloseClick(topic)
    }

    override fun onUserClick(user: User) {
        carousel.onUserClick(user)
    }

    override fun onViolateTopicClick(topic: Topic) {
        carousel.onViolateTopicClick(topic)
    }

    override fun onWishClick(giftGot: GiftGot) {
        carousel.onWishClick(giftGot)
    }

    override fun profileCardCollapsed(card: Card<Topic>, fromUser: Boolean) {
        // fromUser is passed through so that carousel can tell a user-initiated collapse from a
        // programmatic one.
        carousel.profileCardCollapsed(card, fromUser)
    }

    override fun refreshClicked(card: Card<CarouselBoostContent>) {
        carousel.refreshClicked(card)
    }

    override fun sendRequestClicked(topic: Topic) {
        carousel.sendRequestClicked(topic)
    }

    override fun setupCardClicked(card: Card<CarouselPromoContent>) {
        carousel.setupCardClicked(card)
    }

    override fun subscriptionButtonClicked(talkRequest: TalkRequest) {
        // Routed to talkRequestManager rather than carousel, even though it sits among the card
        // actions.
        talkRequestManager.subscriptionButtonClicked(talkRequest)
    }

    override fun topicCardClicked(card: Card<CarouselPromoContent>, topic: Topic) {
        carousel.topicCardClicked(card, topic)
    }

    override fun topicChosen(card: Card<CarouselBoostContent>, topicId: String) {
        carousel.topicChosen(card, topicId)
    }

    override fun userClicked(user: User) {
        // This user click from the request list goes to talkRequestManager. onUserClick(User)
        // above sends card user clicks to carousel instead.
        talkRequestManager.userClicked(user)
    }

    override fun viewAllCarouselUsersClicked(card: Card<CarouselPromoContent>) {
        // The whole promo card is passed so that carousel can identify which set of users to show.
        carousel.viewAllCarouselUsersClicked(card)
    }

    /**
     * Constants
     */

    companion object {
        /**
         * 259200000 ms is 72 hours. simpleFilterPromoCondition compares the time since the last
         * recorded promo against it.
         */
        private const val FILTER_PROMO_DELAY = 259200000L // 3 дня
        /**
         * 30000 ms, counted from the stored first-opened time of the carousel rather than from
         * each attach or resume.
         */
        private const val BOOSTING_HINT_DELAY = 30000L // 30 секунд
    }
}
