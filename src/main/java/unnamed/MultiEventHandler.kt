/*
 * Routes a single-argument callback to one of twenty-nine numbered handlers, or to a fallback,
 * chosen by handlerId. Each handler casts the bound receiver to a specific presenter, controller
 * or App, and casts the argument to the event type that handler expects. A mismatch throws
 * ClassCastException. Branches 0–5 keep activity and user lists in step with their views. Branches
 * 6–10 and 19–20 drive talk and takeoff flows, 11–18 react to app-wide websocket, push, alert and
 * call events, and 21–28 plus the fallback patch faves and feed state. Every branch returns Unit
 * except 19, which returns whatever updateStatus returns.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import android.content.Intent
import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.data.datastore.`ToolsDataStoreImpl$sendUnsentMessageStat$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.UnsentMessageStat
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.activity.ActivityContentType
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.activity.OnAirStage
import com.brirelor.wakiex.domain.model.air.AirContentType
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CheckIntegrityEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.feed.ClubsPromoContent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.pay.CoinTopupType
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.model.push.PushType
import com.brirelor.wakiex.domain.model.talk.GiverRequestApprovedEvent
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.service.TalkService
import com.brirelor.wakiex.presentation.ui.activity.auth.MaintenanceActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.GeneralPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.CallCountdownActivity
import java.util.concurrent.TimeUnit
import kotlin.math.max
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import timber.log.Timber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bound function reference that hands an event to one of several receivers, chosen by [handlerId].
 */
class MultiEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val handlerId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Removes each topic card whose author id equals the given user id, one card at a time, so
     * every removal gets its own notifyItemRemoved at the position the card held at that moment.
     */
    private fun removeTopicsOfUser(arg: Any?): Any {
        val userId = arg as String
        val presenter = receiver as FeedPresenter
        val cards = presenter.cards
        // The filtered list is a separate snapshot, so removing from cards inside the loop does
        // not disturb the iteration over it.
        val userTopicCards = cards
            .filter { it.contentType == FeedContentType.TOPIC }
            .filter { (it.content as Topic).author?.id == userId }
        for (card in userTopicCards) {
            // The index is looked up again on each pass because earlier removals shift later cards
            // back; for example, topic cards at 2 and 5 are removed at 2 and then at 4.
            val index = cards.indexOf(card)
            // A negative index means the card is no longer in the list, so nothing is removed or
            // notified.
            if (index >= 0) {
                cards.removeAt(index)
                presenter.view?.notifyItemRemoved(index)
            }
        }
        return Unit
    }

    /**
     * Applies a club JSON update to every promo-clubs card that contains the club. The club is
     * dropped if it became invisible and repositioned if its rank changed. The whole card is
     * removed when no clubs remain in it.
     */
    private fun updatePromoClubs(arg: Any?): Any {
        val json = arg as JsonPayload
        val presenter = receiver as FeedPresenter
        // Card positions from promoClubCards() are computed before any removal, so each later
        // position is shifted by the number of cards already removed. For example, with cards at 3
        // and 7, if the first is emptied, the second is addressed at 6.
        var removedCards = 0
        for (pair in presenter.promoClubCards()) {
            val position = pair.first
            // Works on a mutable copy, which is written back into the card only while it still
            // holds clubs.
            val clubs = (pair.second.content as ClubsPromoContent).clubs.toMutableList()
            val clubIndex = clubs.indexOfFirst { it.id == CommonHelpers.getJsonId(json) }
            if (clubIndex >= 0) {
                val club = clubs[clubIndex]
                // The rank is captured before update so that a rank change can be detected
                // afterwards.
                val oldRank = club.rank
                club.update(json, presenter.jsonMapper)
                if (!club.isVisible) {
                    clubs.removeAt(clubIndex)
                } else if (oldRank != club.rank) {
                    // find where the club belongs once the list is sorted again
                    val sorted = ArrayList(clubs)
                    // The sorted copy has the entry matched by ClubMatchPredicate taken out and
                    // the updated club added back, so sorting yields the club's new slot without a
                    // stale duplicate.
                    sorted.removeAll(ClubMatchPredicate(club, 0))
                    sorted.add(club)
                    sorted.sortWith(ClubComparator(2))
                    // newIndex is the club's position in the sorted copy. In clubs only this one
                    // club is moved there; the other clubs keep their current order.
                    val newIndex = sorted.indexOfFirst { it.id == club.id }
                    if (newIndex != clubIndex) {
                        clubs.removeAt(clubIndex)
                        clubs.add(newIndex, club)
                    }
                }
                // An empty club list means the card has nothing left to show, so it is removed
                // instead of refreshed, and removedCards grows for the cards that follow.
                if (clubs.isNotEmpty()) {
                    (pair.second.content as ClubsPromoContent).clubs = clubs
                    presenter.view?.notifyItemChanged(position - removedCards)
                } else {
                    presenter.cards.removeAt(position - removedCards)
                    presenter.view?.notifyItemRemoved(position - removedCards)
                    removedCards++
                }
            }
        }
        return Unit
    }

    /**
     * Copies a user's membership into the matching club of every promo card and refreshes that
     * card. No card is removed here, so the positions from promoClubCards() stay valid.
     */
    private fun applyClubUpdate(arg: Any?): Any {
        val userClub = arg as UserClub
        val presenter = receiver as FeedPresenter
        for (pair in presenter.promoClubCards()) {
            // Only the first club with the matching id in a card is updated.
            val club = (pair.second.content as ClubsPromoContent).clubs.firstOrNull { it.id == userClub.clubId }
            if (club != null) {
                club.applyUserClub(userClub)
                presenter.view?.notifyItemChanged(pair.first)
            }
        }
        return Unit
    }

    /**
     * Dispatch point: handlerId selects the branch, and each branch reads the bound receiver and
     * arg with the types it requires.
     */
    override fun invoke(arg: Any?): Any? {
        return when (handlerId) {
            0 -> {
                // Handles a newly created activity item by inserting it at its sorted position, or
                // by replacing it in place if an item with the same id already exists.
                val item = arg as ActivityItem<*>
                val presenter = receiver as ActivitiesPresenter
                val items = presenter.items
                val loading = presenter.loadingDisposable
                // The item is applied only when loading is in its initial placeholder state, has
                // finished or been disposed, or the list already has content. While the first load
                // is still running with an empty list, the event is ignored.
                if (loading is InitialDisposable || loading.isDisposed() || items.isNotEmpty()) {
                    val existingIndex = ActivitiesPresenter.indexOfItem(item.id, items)
                    // A negative index means the id is not in the list yet, so insertionIndex
                    // picks the slot; otherwise the existing entry is overwritten and keeps its
                    // position.
                    if (existingIndex < 0) {
                        val newIndex = ActivitiesPresenter.insertionIndex(items, item)
                        items.add(newIndex, item)
                        // Crashlytics breadcrumbs record every list mutation with its index, so a
                        // crash report shows the sequence of adapter notifications.
                        FirebaseCrashlytics.getInstance().log("Activity items: onActivityItemCreated itemInserted($newIndex)")
                        presenter.view?.let { (it as ActivitiesListView).notifyItemInserted(newIndex) }
                    } else {
                        items[existingIndex] = item
                        FirebaseCrashlytics.getInstance().log("Activity items: onActivityItemCreated itemChanged($existingIndex)")
                        presenter.view?.let { (it as ItemsView).notifyItemChanged(existingIndex) }
                    }
                }
                Unit
            }
            1 -> {
                // Handles an update to an existing activity item. The item is patched from JSON,
                // re-sorted, and the view gets a move and then a change notification.
                val json = arg as JsonPayload
                val presenter = receiver as ActivitiesPresenter
                val items = presenter.items
                val itemId = CommonHelpers.getJsonId(json)
                // Updates without an id, or for ids not in the list, are ignored.
                if (itemId != null) {
                    val oldIndex = ActivitiesPresenter.indexOfItem(itemId, items)
                    if (oldIndex >= 0) {
                        val item = items[oldIndex]
                        item.update(json, presenter.jsonMapper)
                        // insertionIndex is computed while the item still occupies oldIndex, so
                        // the result counts the old slot.
                        val insertIndex = ActivitiesPresenter.insertionIndex(items, item)
                        items.removeAt(oldIndex)
                        // positions after the removed item shift back by one
                        val newIndex = insertIndex - (if (insertIndex <= oldIndex) 0 else 1)
                        // For example, with oldIndex 2 and insertIndex 6, removal makes slot 6
                        // become 5 and the item lands at 5. With insertIndex 1 it stays at 1.
                        items.add(newIndex, item)
                        // A move is reported only when the position actually changed, but the
                        // change notification at newIndex is sent in every case so the row content
                        // is redrawn.
                        if (newIndex != oldIndex) {
                            FirebaseCrashlytics.getInstance().log("Activity items: onActivityItemUpdated itemMoved($oldIndex, $newIndex)")
                            presenter.view?.let { (it as ActivitiesListView).notifyItemMoved(oldIndex, newIndex) }
                        }
                        FirebaseCrashlytics.getInstance().log("Activity items: onActivityItemUpdated itemChanged($newIndex)")
                        presenter.view?.let { (it as ItemsView).notifyItemChanged(newIndex) }
                    }
                }
                Unit
            }
            2 -> {
                (receiver as ActivitiesPresenter).removeItem(arg as String)
                Unit
            }
            // Propagates an author profile update to every activity item by that author, so one
            // event can refresh several rows.
            3 -> {
                val event = arg as AuthorUpdatedEvent
                val presenter = receiver as ActivitiesPresenter
                // The author id is read from the event's JSON; a null id makes the whole event a
                // no-op.
                val authorId = CommonHelpers.getJsonId(event.author)
                if (authorId != null) {
                    presenter.items.forEachIndexed { index, item ->
                        if (item.author?.id == authorId) {
                            item.author?.update(event.author, presenter.jsonMapper)
                            FirebaseCrashlytics.getInstance().log("Activity items: onActivityItemUpdated onAuthorUpdated($index)")
                            presenter.view?.let { (it as ItemsView).notifyItemChanged(index) }
                        }
                    }
                }
                Unit
            }
            // Performs a full reload of the user list. It cancels any in-flight load, clears the
            // list and paging flags, and disables load-more before calling loadUsers(false), so
            // the new load starts from an empty state.
            4 -> {
                val presenter = receiver as UsersPresenter
                presenter.loadingDisposable?.dispose()
                presenter.hasMoreUsers = false
                presenter.users.clear()
                presenter.isLoadingMore = false
                presenter.isLoaded = false
                presenter.view?.setLoadMoreEnabled(false)
                presenter.loadUsers(false)
                Unit
            }
            // Same author propagation as branch 3, applied to the user list: every matching user
            // is patched and its row refreshed.
            5 -> {
                val event = arg as AuthorUpdatedEvent
                val presenter = receiver as UsersPresenter
                val users = presenter.users
                val authorId = CommonHelpers.getJsonId(event.author)
                if (authorId != null) {
                    for (index in users.indices) {
                        val user = users[index]
                        if (user.id == authorId) {
                            user.update(event.author, presenter.jsonMapper)
                            presenter.view?.notifyItemChanged(index)
                        }
                    }
                }
                Unit
            }
            6 -> {
                // Handles a successful start of an AI bot talk by building a controller from the
                // response's talk id, token and config.
                val response = arg as StartAiTalkResponse
                val presenter = receiver as AiDialerPresenter
                presenter.isStartingTalk = false
                val controller = presenter.talkControllerFactory.create(
                    presenter.botId, response.talkId, response.token, response.config
                )
                // A null controller triggers onStartFailed, but the null is still stored in
                // talkController and updateView still runs.
                if (controller == null) {
                    presenter.onStartFailed()
                }
                presenter.talkController = controller
                presenter.updateView()
                Unit
            }
            7 -> {
                // Error path of the same start request: the starting flag is cleared so the view
                // can leave its in-progress state, and the failure is reported.
                val presenter = receiver as AiDialerPresenter
                presenter.isStartingTalk = false
                presenter.onStartFailed()
                Unit
            }
            8 -> {
                // Handles new paid-feature data. Null emissions are ignored.
                val features = arg as PaidFeatures?
                val presenter = receiver as AiDialerPresenter
                if (features != null) {
                    val oldStatus = presenter.paidFeatures?.aiBotTalk?.status
                    val shouldShowPayPopup = oldStatus == PaidFeatureStatus.ENABLED
                            && features.aiBotTalk.status == PaidFeatureStatus.PAYMENT_REQUIRED
                    presenter.paidFeatures = features
                    // The coins view is refreshed on every non-null emission, whether or not the
                    // popup opens.
                    presenter.view?.let { it.getCoinsView().setCoins(features.coins) }
                    if (shouldShowPayPopup) {
                        presenter.view?.let {
                            // Opens the in-app coin top-up screen for AI bot talks with the
                            // feature's price, as an activity-for-result.
                            it.startActivityForResult(
                                InappPayIntents.createIntent(
                                    it,
                                    CoinTopupType.AI_BOT_TALK,
                                    features.aiBotTalk.price,
                                    "ai_bot_talk_zero_balance"
                                ),
                                54312
                            )
                        }
                    }
                }
                Unit
            }
            9 -> {
                // Maps talk SDK lifecycle events onto the controller's stage, state, notification,
                // service and subscriptions.
                val event = arg as TalkSdkEvent
                val controller = receiver as AiTalkController
                val notificationHelper = controller.notificationHelper
                val timerHolder = controller.timerHolder
                val talkId = controller.talkId
                val talkRepository = controller.talkRepository
                val app = controller.context as App
                when (event) {
                    is SdkConnecting -> {
                        controller.setStage(TalkStage.CONNECTING)
                        controller.setState(ConnectingState)
                        notificationHelper.cancelTalkNotification()
                        val talkData = controller.talkData
                        try {
                            // Starts the foreground talk service with the current talk data. Any
                            // exception is caught and printed, so connecting goes on without the
                            // service.
                            app.startService(Intent(app, TalkService::class.java).putExtra("ARG_AI_TALK_DATA", talkData))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    is SdkConnected -> {
                        val status = (controller.uiStateSubject.getValue() as AiTalkUiState).status
                        // talkActiveSubject is set to true only if the UI is not already finishing
                        // or finished, so a late connect does not reactivate a talk being closed.
                        if (status !is AiTalkFinishing && status !is AiTalkFinished) {
                            controller.talkActiveSubject.onNext(true)
                        }
                        // The server is told the stage without waiting for or observing the
                        // result.
                        RxSubscriber.fireAndForget(
                            talkRepository.setTalkStage(TalkContentType.BOT_CONVERSATION, talkId, TalkStage.CONNECTED)
                        )
                        // An already-talking state is kept, so a reconnect does not fall back to
                        // ConnectedState.
                        if (controller.stateSubject.getValue() !is TalkingState) {
                            controller.setState(ConnectedState)
                        }
                        val scheduler = Schedulers.computation()
                        // A one-shot emission on the computation scheduler, delivered on the main
                        // thread to AiTalkCallback. It is stored so that SdkReleased can cancel
                        // it.
                        controller.connectedDisposable = RxStream.create(SchedulerOnSubscribe(4, scheduler))
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ConsumerAdapter(8, AiTalkCallback(controller, 2)))
                    }
                    is SdkDisconnected -> {
                        RxSubscriber.fireAndForget(
                            talkRepository.setTalkStage(TalkContentType.BOT_CONVERSATION, talkId, TalkStage.DISCONNECTED)
                        )
                        app.onAiTalkFinished()
                        notificationHelper.cancelTalkNotification()
                        // The talk duration is now minus connectedAt, clamped at zero by max; for
                        // example, 5000 minus 2000 gives 3000 ms.
                        controller.setState(EndedState(max(SystemClock.elapsedRealtime() - controller.connectedAt, 0L)))
                        (timerHolder.disposable as RxDisposable?)?.dispose()
                    }
                    is SdkFailed -> {
                        app.onAiTalkFinished()
                        notificationHelper.cancelTalkNotification()
                        // A timeout is reported as LOSTCALL_TIMEOUT and any other failure as
                        // SDK_FAILED. Either way the ended state carries a zero duration.
                        val stage = if (event.isTimeout) TalkStage.LOSTCALL_TIMEOUT else TalkStage.SDK_FAILED
                        RxSubscriber.fireAndForget(
                            talkRepository.setTalkStage(TalkContentType.BOT_CONVERSATION, talkId, stage)
                        )
                        controller.setState(EndedState(0L))
                        (timerHolder.disposable as RxDisposable?)?.dispose()
                    }
                    is SdkReleased -> {
                        // The state is set before the SDK is released, and then all four stored
                        // subscriptions are disposed.
                        controller.setState(ReleasedState)
                        controller.sdk.release()
                        controller.stateDisposable?.dispose()
                        controller.timerDisposable?.dispose()
                        controller.connectedDisposable?.dispose()
                        controller.eventsDisposable?.dispose()
                    }
                }
                Unit
            }
            10 -> {
                (receiver as TakeoffAlarmHandler).onAlarm(arg as Alarm)
                Unit
            }
            11 -> {
                // Reacts to websocket connection events on App. A null event does nothing at all,
                // including on the indicator.
                val event = arg as WsEvent?
                val app = receiver as App
                if (event != null) {
                    // Captured before the when so that the indicator step after it knows whether
                    // this was a connecting event.
                    val isConnecting = event is WsConnecting
                    when (event) {
                        is WsConnecting -> {
                            System.currentTimeMillis()
                        }
                        is WsConnected -> {
                            // On connect, the disconnected flag is cleared, and the maintenance
                            // screen is left through a splash restart only if the app is no longer
                            // in maintenance.
                            app.isWsDisconnected = false
                            if (!app.isInMaintenance && app.currentActivity is MaintenanceActivity) {
                                SplashNavigator.restart(app)
                            }
                            // Sends the current device token to the profile repository after every
                            // connect.
                            RxSubscriber.subscribeBy(
                                app.profileRepository().updateDevice(app.deviceStore().getDeviceToken(), false),
                                AppCallbacks(app, 18), EmptyCallback(12), null,
                                false, app.reportErrors, false, 92
                            )
                            app.onWsConnected()
                            val callLogSender = app.callLogSender
                            // Each sender is enabled first, then its pending entries are sent in
                            // list order, then the pending list is cleared.
                            callLogSender.isEnabled = true
                            for (entry in callLogSender.pending) {
                                callLogSender.send(entry)
                            }
                            callLogSender.pending.clear()
                            val callStatsSender = app.callStatsSender
                            callStatsSender.isEnabled = true
                            for (entry in callStatsSender.pending) {
                                callStatsSender.send(entry)
                            }
                            callStatsSender.pending.clear()
                            val collector = app.unsentMessageStatCollector
                            var total = 0
                            // The unsent-message counters are summed, and a report is sent only if
                            // the total is non-zero.
                            for (count in collector.counts.values) {
                                total += count
                            }
                            if (total != 0) {
                                val counts = collector.counts
                                // The counters are swapped for a fresh map and the stored prefs
                                // are cleared before the request. Counts made during the request
                                // therefore accumulate separately, and UnsentStatsCallback
                                // receives the old map.
                                collector.counts = LinkedHashMap()
                                val editor = collector.prefs.edit()
                                editor.clear()
                                editor.apply()
                                val toolsRepository = collector.toolsRepository
                                val stats = counts.entries
                                    .filter { it.value > 0 }
                                    .map { UnsentMessageStat(it.key.code, it.value) }
                                RxSubscriber.subscribeBy(
                                    (toolsRepository.dataStore as ToolsApiDataStore).apiClient.executeRequest(
                                        ApiMethod.SEND_UNSENT_MESSAGE_STAT, stats, true,
                                        `ToolsDataStoreImpl$sendUnsentMessageStat$$inlined$executeRequest$default$1`()
                                    ),
                                    ErrorLogger(22), UnsentStatsCallback(collector, 13, counts), null,
                                    false, false, false, 108
                                )
                            }
                            val domainStore = app.domainStore()
                            // The current domain is persisted with a timestamp only when no domain
                            // has been saved yet. Pending candidate domains are cleared once a
                            // connection works.
                            if (domainStore.getSavedDomain() == null) {
                                val domain = domainStore.currentDomain
                                val editor = domainStore.prefs().edit()
                                editor.putString("pref_domain", domain)
                                    .putLong("pref_last_save", System.currentTimeMillis())
                                editor.apply()
                            }
                            app.pendingDomains.clear()
                        }
                        is WsFailed -> {
                            // Both senders are disabled as soon as the socket fails.
                            app.callLogSender.isEnabled = false
                            app.callStatsSender.isEnabled = false
                            val code = event.httpCode
                            // A server status check starts only for HTTP codes 400 through 599,
                            // and only while no check has started yet. For example, 503 triggers
                            // it, while 302 or a null code does not.
                            if (code != null && code >= 400 && code < 600 && !app.isStatusCheckStarted) {
                                app.isStatusCheckStarted = true
                                RxSubscriber.subscribeBy(
                                    app.brirelorServiceRepository.dataStore.api.checkStatus(),
                                    AppCallbacks(app, 12), AppCallbacks(app, 13), null,
                                    false, false, false, 124
                                )
                            }
                            val category = LogCategory.DomainChange
                            DebugTracker.track(category)
                            DebugTracker.mark("onWsConnectionFailure")
                            // Without a saved domain, the app moves on to the next candidate
                            // domain. When no candidates remain, it reloads the domain list once,
                            // guarded by isDomainsReloadStarted and with the attempt counter reset
                            // to 0.
                            if (app.domainStore().getSavedDomain() == null) {
                                val tag = category.tag.value
                                Timber.tag(tag).d("tryToChangeDomain, domains = %s", app.pendingDomains)
                                if (app.pendingDomains.isEmpty()) {
                                    if (!app.isDomainsReloadStarted) {
                                        app.isDomainsReloadStarted = true
                                        app.domainsReloadAttempt = 0
                                        app.reloadDomains()
                                    }
                                } else {
                                    app.switchToNextDomain()
                                }
                            } else {
                                DebugTracker.track(category)
                                DebugTracker.mark("reset domain")
                                // With a saved domain, the failure clears the saved value, stamps
                                // the time and puts the fixed host string into currentDomain.
                                val domainStore = app.domainStore()
                                val editor = domainStore.prefs().edit()
                                editor.putString("pref_domain", null)
                                    .putLong("pref_last_save", System.currentTimeMillis())
                                editor.apply()
                                domainStore.currentDomain = "backend.example"
                            }
                        }
                        is WsClosed -> {
                            app.callLogSender.isEnabled = false
                            app.callStatsSender.isEnabled = false
                        }
                    }
                    // Updates the connection indicator only for connecting and connected events;
                    // failed and closed events leave it unchanged.
                    val indicator = app.connectionIndicator
                    val statusSubject = indicator.state as StateSubject
                    if (isConnecting) {
                        // A 7-second one-shot timer is started only if no earlier timer is still
                        // live, so repeated connecting events do not stack timers. The cast
                        // requires timeoutDisposable to be non-null.
                        if ((indicator.timeoutDisposable as RxDisposable).isDisposed()) {
                            val scheduler = Schedulers.computation()
                            indicator.timeoutDisposable = RxStream.interval(7000L, 7000L, TimeUnit.MILLISECONDS, scheduler)
                                .take(1)
                                .map(CommonHelpers.tickMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(IndicatorCallback(indicator, 1))
                        }
                    } else if (event is WsConnected) {
                        (indicator.timeoutDisposable as RxDisposable).dispose()
                        // On connect, the timeout timer is cancelled. If the indicator showed
                        // CONNECTION_TIMEOUT or CONNECTING, it switches to JUST_CONNECTED, and
                        // IndicatorCallback runs one second later.
                        val status = statusSubject.getValue() as ConnectionStatus?
                        if (status == ConnectionStatus.CONNECTION_TIMEOUT || status == ConnectionStatus.CONNECTING) {
                            statusSubject.onNext(ConnectionStatus.JUST_CONNECTED)
                            val scheduler = Schedulers.computation()
                            RxStream.interval(1000L, 1000L, TimeUnit.MILLISECONDS, scheduler)
                                .take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(IndicatorCallback(indicator, 0))
                        }
                    }
                }
                Unit
            }
            12 -> {
                // Logs the integrity-check request with its hash and passes the hash to the app's
                // integrity check.
                val event = arg as CheckIntegrityEvent
                val app = receiver as App
                val requestHash = event.requestHash
                val tag = LogTag.PlayIntegrity.tag
                Timber.tag(tag).i("'user.check_integrity' event received, requestHash = %s", requestHash)
                app.checkIntegrity(requestHash)
                Unit
            }
            13 -> {
                val payload = arg as PushPayload
                val app = receiver as App
                // Push payloads with a null type are ignored, and types other than the two below
                // do nothing.
                if (payload.type != null) {
                    when (payload.type) {
                        PushType.ACTIVITY_NOTIFY -> {
                            val clubId = payload.content?.clubId
                            val clubActivity = app.currentActivity as? ClubActivity
                            val openedClubId = if (clubActivity != null) clubActivity.clubIdLazy.value else null
                            // Club pushes are hidden for the club currently open and during an
                            // active talk. With no ClubActivity open, openedClubId is null, so a
                            // payload whose clubId is null is suppressed too.
                            if (clubId != openedClubId) {
                                if (!app.talkSessionManager.hasActiveTalk()) {
                                    app.notificationHelper.showClubPush(payload)
                                }
                            }
                        }
                        // Chat message pushes are shown unconditionally.
                        PushType.CHAT_MESSAGES -> app.notificationHelper.showPush(payload)
                        else -> {}
                    }
                }
                Unit
            }
            14 -> {
                val content = arg as AlertContent
                val activity = (receiver as App).currentActivity
                // The simple alert is shown only over a BaseActivity, and the resulting dialog is
                // kept in currentDialog.
                if (activity != null && activity is BaseActivity) {
                    val builder = AlertDialogBuilder(activity)
                    builder.setTitle(content.title)
                    builder.setMessage(content.message)
                    builder.setPositiveButton(content.buttonText, null)
                    builder.setCancelable(true)
                    activity.currentDialog = builder.show()
                }
                Unit
            }
            15 -> {
                val content = arg as GeneralAlertContent
                val app = receiver as App
                val activity = app.currentActivity
                // The general popup is opened only when an activity is in front and is either not
                // a BaseActivity or reports that it can show a popup.
                if (activity != null && (activity !is BaseActivity || activity.canShowPopup())) {
                    val topActivity = app.currentActivity
                    // Any open pay popup is finished first, so the general popup takes its place
                    // instead of stacking on top of it.
                    if (topActivity is InappPayPopupActivity || topActivity is SubscriptionPayPopupActivity
                        || topActivity is HtmlSubscriptionPayPopupActivity
                    ) {
                        topActivity!!.finish()
                    }
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context.
                    val intent = Intent(app, GeneralPopupActivity::class.java)
                        .putExtra("ARG_ALERT_CONTENT", content)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                }
                Unit
            }
            16 -> {
                (receiver as App).logSender.send(false)
                Unit
            }
            17 -> {
                val event = arg as GiverRequestApprovedEvent
                val app = receiver as App
                // During an active talk, the approved giver request is rejected on the server
                // without observing the result. Otherwise the countdown screen opens with the
                // topic's talk data.
                if (app.talkSessionManager.hasActiveTalk()) {
                    RxSubscriber.fireAndForget(app.talkRepository.rejectGiverRequest(event.topic.id))
                } else {
                    val topic = event.topic
                    // Uses the preset's dark image URL. The topic's author must be non-null, or
                    // the `!!` throws.
                    val imageUrl = topic.preset?.getImageUrl("dark")
                    val talkData = TalkData(
                        TalkRole.GIVER,
                        TalkContentType.TOPIC,
                        topic.id,
                        topic.author!!,
                        topic.title,
                        imageUrl
                    )
                    val intent = Intent(app, CallCountdownActivity::class.java)
                        .putExtra("ARG_TALK_DATA", talkData)
                        .putExtra("ARG_START_TALK_RESPONSE", event.startTalkResponse)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                }
                Unit
            }
            18 -> {
                val item = arg as ActivityItem<*>
                val app = receiver as App
                // Only ON_AIR items for a club whose broadcast has STARTED are considered, and
                // only while onAirHandler is set.
                if (app.onAirHandler != null && item.contentType != null) {
                    when (item.contentType) {
                        ActivityContentType.ON_AIR -> {
                            val onAir = item.content as ActivityContent.OnAir
                            if (onAir.contentType == AirContentType.CLUB && onAir.stage == OnAirStage.STARTED) {
                                val clubId = onAir.contentId
                                val clubActivity = app.currentActivity as? ClubActivity
                                val openedClubId = if (clubActivity != null) clubActivity.clubIdLazy.value else null
                                // The on-air task runs on a separate worker thread, and only if
                                // that club is not the one currently open and no talk is active.
                                if (clubId != openedClubId) {
                                    if (!app.talkSessionManager.hasActiveTalk()) {
                                        val task = OnAirTask(app, 0, item)
                                        WorkerThread(2, task).start()
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
                Unit
            }
            19 -> {
                val status = arg as TakeoffStatus
                val presenter = receiver as TakeoffPresenter
                // This branch returns the value of updateStatus directly instead of Unit.
                presenter.takeoffRepository.updateStatus(status, TakeoffCallback(24))
            }
            20 -> {
                (receiver as TakeoffAlarmHandler).onTakeoffStatus(arg as TakeoffStatus)
                Unit
            }
            21 -> {
                val event = arg as AuthorUpdatedEvent
                val presenter = receiver as FavesPresenter
                val jsonMapper = presenter.jsonMapper
                // The author id is taken straight from the JSON "id" field as a string.
                val authorId = event.author.get("id")?.stringValue()
                if (authorId != null) {
                    // Shown faves are patched and refreshed by index, while the full list is only
                    // patched, because it has no rows of its own.
                    presenter.shownFaves.forEachIndexed { index, fave ->
                        if (fave.user.id == authorId) {
                            fave.user.update(event.author, jsonMapper)
                            FirebaseCrashlytics.getInstance().log("User fave: onAuthorUpdatedEvent itemChanged($index)")
                            presenter.view?.notifyFaveChanged(index)
                        }
                    }
                    presenter.allFaves.forEach { fave ->
                        if (fave.user.id == authorId) {
                            fave.user.update(event.author, jsonMapper)
                        }
                    }
                }
                Unit
            }
            22 -> {
                // Drives the faves search from a SearchState. Any running search is cancelled
                // first, and the new state is stored at the end whichever branch runs.
                val state = arg as SearchState
                val presenter = receiver as FavesPresenter
                val shownFaves = presenter.shownFaves
                val allFaves = presenter.allFaves
                presenter.searchDisposable?.dispose()
                val isInput = state is SearchInput
                // Only SearchInput and SearchRequest carry a query; every other state counts as an
                // empty query.
                val query = when (state) {
                    is SearchInput -> state.query
                    is SearchRequest -> state.query
                    else -> ""
                }
                // An empty query that is not a reset restores the full list if it is not already
                // shown, and turns off load-more. For example, SearchInput("") lands here.
                if (query == "" && state !== SearchReset) {
                    if (shownFaves != allFaves) {
                        presenter.showFaves(allFaves, presenter.hasMore)
                    }
                    presenter.updateEmptyView()
                    FirebaseCrashlytics.getInstance().log("User fave: onNewSearchingState setHasMore(false)")
                    presenter.view?.setHasMore(false)
                } else if (state === SearchReset) {
                    presenter.searchDisposable?.dispose()
                    presenter.view?.setProgressVisible(false)
                    // A reset hides the progress bar. It then either restores the paging flag on
                    // the full list already shown or shows the full list with its paging flag.
                    val isShowingAll = shownFaves == allFaves
                    val hasMore = presenter.hasMore
                    if (isShowingAll) {
                        FirebaseCrashlytics.getInstance().log("User fave: onNewSearchingState setHasMore($hasMore)")
                        presenter.view?.setHasMore(presenter.hasMore)
                    } else {
                        presenter.showFaves(allFaves, hasMore)
                    }
                    presenter.updateEmptyView()
                } else if (isInput || state is SearchRequest) {
                    // Progress is shown only for an explicit SearchRequest, not while typing. The
                    // search subscription is kept so the next state can cancel it.
                    presenter.view?.setProgressVisible(state is SearchRequest)
                    presenter.searchDisposable = RxSubscriber.subscribeBy(
                        presenter.search(query),
                        FavesCallback(presenter, 4), FavesCallback(presenter, 1), null,
                        false, false, false, 124
                    )
                }
                presenter.searchState = state
                Unit
            }
            23 -> {
                val features = arg as PaidFeatures?
                val presenter = receiver as FeedPresenter
                if (features != null) {
                    // The feed promo counts as enabled for any status except DISABLED. The value
                    // is mirrored onto the adapter when a view is attached.
                    val isEnabled = features.feedPromo.status != PaidFeatureStatus.DISABLED
                    presenter.isFeedPromoEnabled = isEnabled
                    presenter.view?.let {
                        (it.getItemsAdapter() as FeedAdapter).isPromoEnabled = isEnabled
                    }
                }
                Unit
            }
            24 -> {
                (receiver as FeedPresenter).onEntityRemoved(arg as IdEvent)
                Unit
            }
            25 -> removeTopicsOfUser(arg)
            26 -> {
                (receiver as FeedPresenter).onTopicUpdated(arg as Topic)
                Unit
            }
            27 -> updatePromoClubs(arg)
            28 -> applyClubUpdate(arg)
            else -> {
                // Fallback for any handlerId not listed above, including negative ones. It patches
                // the user-club membership whose id matches the JSON id inside every promo card
                // and refreshes that card.
                val json = arg as JsonPayload
                val presenter = receiver as FeedPresenter
                for (pair in presenter.promoClubCards()) {
                    val club = (pair.second.content as ClubsPromoContent).clubs
                        .firstOrNull { it.userClub?.id == CommonHelpers.getJsonId(json) }
                    val userClub = club?.userClub
                    if (userClub != null) {
                        userClub.update(json, presenter.jsonMapper)
                        presenter.view?.notifyItemChanged(pair.first)
                    }
                }
                Unit
            }
        }
    }
}
