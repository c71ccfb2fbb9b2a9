/*
 * Base fragment for a scrolling list of feed cards driven by a BaseClubPresenter. Each list-change
 * hook here passes the change on to AbstractListFragment and then posts a layout update. In
 * onViewCreated, scrolling becomes an Observable: the listener stores the visible range, and after
 * a second without scrolling, sendVisibleItemEvents reports the topics and club promos near that
 * range. The presenter's isInitialLoad follows the user-visible hint and gates those reports,
 * while lifecycle callbacks start, pause and release the shared animation holder and visibility
 * tracker.
 */
package unnamed

import rx.Observable
import androidx.appcompat.app.AlertDialog
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.data.model.NavigationTopicsWindowParams
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.ClubsPromoContent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.animator.NonChangeItemAnimator
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicCardView
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicLikeButton
import kotlin.math.max
import kotlin.math.min
import rx.Subscription
import kotterknife.bindView
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions
import java.util.concurrent.TimeUnit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

/**
 * Subclasses supply hasMoreItems and may override shouldAttachListener; the layout manager,
 * adapter, activity result, pause and permission handling are final here.
 */
abstract class AbstractFeedFragment<VIEW : AbstractFeedFragment<VIEW, PRESENTER>, PRESENTER : BaseClubPresenter> : AbstractListFragment<Card<*>, VIEW, PRESENTER>(), ListCallbacks {

    val retryTextView: TextView by bindView(R.id.retry_text)
    private val listContainerView: ViewGroup by bindView(R.id.listContainer)

    var dialog: AlertDialog? = null

    private var profile: Profile? = null

    /**
     * Replaced by the scroll pipeline in onViewCreated and unsubscribed in onDestroyView; the
     * placeholder keeps the field non-null before that.
     */
    private var subscription: Subscription = EmptySubscription()
    /**
     * Set by onItemAdded so the scroll listener ignores the next onScrolled call, which the
     * insertion or the jump to position 0 can trigger, instead of treating it as a user scroll.
     */
    private var hasScrolled: Boolean = false
    private var viewDestroyed: Boolean = false
    /**
     * Copied into the presenter's isInitialLoad, which both window events require to be true; it
     * stays true until setUserVisibleHint says otherwise.
     */
    private var visibleToUser: Boolean = true
    /**
     * Both positions start at NO_POSITION (-1), which the window methods reject, so nothing is
     * reported before the first recorded scroll.
     */
    private var firstVisiblePosition: Int = RecyclerView.NO_POSITION
    private var lastVisiblePosition: Int = RecyclerView.NO_POSITION
    private var pending: Boolean = false

    private val visibilityTracker = PulseAnimator(1)
    private val player = FadeAnimationHolder()

    private val receiver = AppBroadcastReceiver(3, this)
    private val canRegisterObservers: Boolean = true

    override fun onItemAdded(hasNetworkError: Int) {
        super<AbstractListFragment>.onItemAdded(hasNetworkError)
        hasScrolled = true
        // A value of 0 while the list is at the top jumps back to position 0 so the new top card
        // shows, unless BaseTopicCardView.actionMenuShown is true or TopicLikeButton.tutorTopic is
        // set.
        if (hasNetworkError == 0 && isListAtTop()) {
            if (!BaseTopicCardView.actionMenuShown && TopicLikeButton.tutorTopic == null) {
                recyclerView.scrollToPosition(0)
            }
        }
        scheduleLayoutUpdate()
    }

    final override fun notifyItemInsertedAt(fromCount: Int) {
        super.notifyItemInsertedAt(fromCount)
        scheduleLayoutUpdate()
    }

    override fun addItemRange(start: Int, offset: Int, direction: Boolean) {
        super.addItemRange(start, offset, direction)
        scheduleLayoutUpdate()
    }

    override fun refreshItems(loader: Boolean) {
        super.refreshItems(loader)
        run { scheduleLayoutUpdate() }
    }

    open fun shouldAttachListener() = canRegisterObservers

    final override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    final override fun createAdapter(): EndlessRecyclerAdapter<Card<*>, *> {
        return FeedAdapter(recyclerView, visibilityTracker, player, presenterHolder.presenter as BaseClubPresenter, shouldAttachListener())
    }

    /**
     * Keeps the profile and hands it, with the TokenHolder as dividerInfo, to the adapter.
     */
    open fun bindProfile(profile: Profile, treeView: TokenHolder) {
        this.profile = profile

        val adapter = itemAdapter as FeedAdapter
        adapter.profile = profile
        val adapter1 = itemAdapter as FeedAdapter
        adapter1.dividerInfo = treeView
    }

    abstract fun hasMoreItems(): Boolean

    fun scheduleLayoutUpdate() {
        // Posted rather than run at once, so it runs on a later main-thread message, after the
        // adapter change that triggered it.
        run { recyclerView.post(DispatchRunnable(5, this)) }
    }

    // Reports the topics and club promos around the visible range of the list.
    fun sendVisibleItemEvents() {
        val c: BaseClubPresenter? = presenterHolder.presenter as BaseClubPresenter?
        if (c != null) {
            scheduleTopicsWindowEvent(c, firstVisiblePosition, lastVisiblePosition, isListAtTop())
            scheduleClubsWindowEvent(c, firstVisiblePosition, lastVisiblePosition)
        }
    }

    private fun scheduleTopicsWindowEvent(presenter: BaseClubPresenter,
                                          firstVisiblePosition: Int,
                                          lastVisiblePosition: Int,
                                          isListAtTop: Boolean) {
        // No report once pagination is done, for users in the STOP_TOPICS_WINDOW test group, or
        // while isInitialLoad is false.
        if (presenter.isPaginationDone || presenter.takeoffStatus.containsAbGroup(AbTestGroup.STOP_TOPICS_WINDOW) || !presenter.isInitialLoad)
            return

        val cards = presenter.cards
        // Positions must be non-negative, ordered and inside the card list; NO_POSITION or a range
        // left from a longer list returns here, which also keeps subList in bounds.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0 || firstVisiblePosition > lastVisiblePosition
                || cards.isEmpty() || firstVisiblePosition > cards.lastIndex || lastVisiblePosition > cards.lastIndex) {
            return
        }

        // Up to four cards before the first visible one and three after the last, since the
        // subList end is exclusive; first 10, last 12 and 30 cards give subList(6, 16), indices 6
        // to 15.
        val firstPaginationIndex = max(0, firstVisiblePosition - 4)
        val lastPaginationIndex = min(cards.size, lastVisiblePosition + 4)

        val topics = cards
                .subList(firstPaginationIndex, lastPaginationIndex)
                .filter { it.contentType == FeedContentType.TOPIC }
                .map { it.content as Topic }
        if (topics.isEmpty()) return

        val topicIds = topics.map { it.id }
        // The !! throws if any topic in the window has no author.
        val authorIds = topics.map { it.author!!.id }

        val request = NavigationTopicsWindowParams(topicIds, authorIds, isListAtTop)
        val sendEvent = presenter.sendTopicsWindowUseCase.navigationDataStore.sendTopicsWindow(request)

        sendEvent.subscribe(Connection3(28), TopicsWindowErrorHandler(3), null, oom = false, dispatcher = false, connection = false)
    }

    private fun scheduleClubsWindowEvent(presenter: BaseClubPresenter,
                                         firstVisiblePosition: Int,
                                         lastVisiblePosition: Int) {
        if (presenter.isPaginationDone || !presenter.isInitialLoad) return

        val cards = presenter.cards
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0 || firstVisiblePosition > lastVisiblePosition
                || cards.isEmpty() || firstVisiblePosition > cards.lastIndex || lastVisiblePosition > cards.lastIndex) {
            return
        }

        // Narrower window of up to two cards before and one after; first 0, last 3 and 10 cards
        // give subList(0, 5), indices 0 to 4.
        val firstPaginationIndex = max(0, firstVisiblePosition - 2)
        val lastPaginationIndex = min(cards.size, lastVisiblePosition + 2)

        val clubs = cards
                .subList(firstPaginationIndex, lastPaginationIndex)
                .filter { it.contentType == FeedContentType.CLUB_AIRS_PROMO }
                .flatMap { (it.content as ClubsPromoContent).clubs }
        if (clubs.isEmpty()) return

        val clubIds = clubs.map { it.id }

        val clubReactions = presenter.clubInteractor.updateClubs(clubIds)
        clubReactions.subscribe(Connection5(1), Connection5(2), null, oom = false, dispatcher = false, connection = false)
    }

    fun showUserDialog(mediaId: String?, creator: User?, source: String?) {
        val activity = requireActivity() as BaseToolbarActivity
        val fragmentManager = childFragmentManager
        // Only one carousel is shown at a time: reloadPending stays set until the activity clears
        // it.
        if (activity.reloadPending || fragmentManager.findFragmentByTag("carousel") != null) {
            return
        }
        // Set before showing, because show commits later and the tag may not be findable yet when
        // a second call arrives.
        activity.reloadPending = true
        val carousel = CarouselRequestsFragment()
        // ARG_SOURCE receives mediaId and ARG_SOURCE_ID receives source; ARG_USER is null without
        // a creator, and ARG_TARGET_REQUEST_ID is always null.
        carousel.arguments = Bundle().apply {
            putString("ARG_SOURCE", mediaId)
            putString("ARG_SOURCE_ID", source)
            putString("ARG_USER", creator?.id)
            putString("ARG_TARGET_REQUEST_ID", null)
        }
        carousel.show(fragmentManager, "carousel")
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 123 stop here and are not passed to super; every other code,
        // including the gift sender's 7857, goes to super.
        if (requestCode == 123) {
            val c: BaseClubPresenter? = presenterHolder.presenter as BaseClubPresenter?
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun openGiftSender(gift: Gift, creator: User?, source: String?) {
        GiftSenderActivity.startForResult(this@AbstractFeedFragment, 7857, gift, false, creator, false, null, source)
    }

    /**
     * Redraws the card at this position of the presenter's list.
     */
    fun notifyCardChanged(position: Int) {
        itemAdapter.notifyEntityItemChanged(position)
        scheduleLayoutUpdate()
    }

    override fun onItemRemoved(index: Int) {
        super.onItemRemoved(index)
        scheduleLayoutUpdate()
    }

    /**
     * Back and outside touches can't cancel this dialog; it is kept in dialog so onDestroy can
     * dismiss it.
     */
    fun showOldContentDialog(reaction: ModerationReaction) {
        val adb = AlertDialogBuilder(requireContext())
        adb.setTitle(R.string.mederation_react_old_content_dialog_title)
        adb.setMessage(R.string.mederation_react_old_content_dialog_message)
        adb.setPositiveButton(R.string.mederation_react_old_content_dialog_button, DialogClickHandler(this, 0, reaction))
        adb.setCancelable(false)
        dialog = adb.create()
        dialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final teardown: the tracker stops, the player is marked inactive and released and loses
        // its listeners, and a dialog still showing is dismissed.
        visibilityTracker.onStop()
        player.active = false
        player.released = true
        player.listeners.clear()
        player.clear()
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        // Unsubscribing runs the Subscriptions.create hook from onViewCreated, which removes the
        // scroll listener; the receiver registered there is unregistered to match.
        subscription.unsubscribe()
        viewDestroyed = true
        recyclerView.clearOnScrollListeners()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
        visibilityTracker.onStop()
    }

    final override fun onPause() {
        super.onPause()
        val presenter: BaseClubPresenter? = presenterHolder.presenter as BaseClubPresenter?

        player.active = false
        // Pausing deactivates the player and resets it to FadeSpec(1f, false) before pausing the
        // tracker; onResume restarts it.
        player.spec = FadeSpec(1f, false)
        player.reset()
        player.clear()
        visibilityTracker.onPause()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 23 concerns RECORD_AUDIO: a grant only leads to a network check, while a
        // denial with no rationale to show offers a dialog that opens the app's settings page.
        if (requestCode == 23) {
            // Only the first result is checked; an empty array, as when the request is
            // interrupted, counts as a denial.
            if (!grantResults.isEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                val isConnected = activeNetwork?.isConnectedOrConnecting == true
                if (!isConnected) {
                    Toast.makeText(requireContext(), R.string.error_start_call_no_network, Toast.LENGTH_SHORT).show()
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                    dialog = PermissionDialogs.showMicrophoneDialog(requireContext()) { _, _ ->
                        startActivity(Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", context!!.packageName, null)
                        })
                    }
                }
            }
        } else  {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        // Each GIFT_WISH card is announced again to the presenter's view as an insertion at its
        // index, and each such call posts a layout update.
        super.onResume()

        (presenterHolder.presenter as BaseClubPresenter?)?.let { presenter ->
            presenter.cards.forEachIndexed { index, card ->
                if (card.contentType == FeedContentType.GIFT_WISH) {
                    (presenter.view as AbstractFeedFragment<*, *>?)?.notifyItemInsertedAt(index)
                }
            }
        }

        // The player restarts only if inactive and becomes active only when it has an animator;
        // otherwise the next resume tries again.
        if (!player.active) {
            player.released = false
            player.reset()
            if (player.animator != null) {
                player.active = true
                player.start()
            }
        }

        visibilityTracker.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val c: BaseClubPresenter? = presenterHolder.presenter as BaseClubPresenter?
        c?.isInitialLoad = visibleToUser
        recyclerView.itemAnimator = NonChangeItemAnimator(NonChangeItemAnimator.ChangeAnimation.WHEN_VIEW_TYPE_CHANGED)
        viewDestroyed = false
        // Each scroll stores the range and emits the first position; debounce passes a value only
        // after a second without scrolling, and distinctUntilChanged drops it if equal to the last
        // one sent. Stopping at first 12 sends one report; scrolling away and back to 12 sends
        // none. observeOn returns the debounced value to the main thread.
        subscription = Observable.create<Int> { subscriber ->
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The scroll an insertion causes is skipped once.
                    if (hasScrolled) {
                        hasScrolled = false
                        return
                    }
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    if (!subscriber.isUnsubscribed) subscriber.onNext(firstVisiblePosition)
                }
            }
            recyclerView.addOnScrollListener(scrollListener)
            subscriber.add(Subscriptions.create { recyclerView.removeOnScrollListener(scrollListener) })
        }
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .takeWhile { !viewDestroyed }
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sendVisibleItemEvents() }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter("INTENT_APP_IN_BACKGROUND"))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.visibleToUser = isVisibleToUser
        val c: BaseClubPresenter? = presenterHolder.presenter as BaseClubPresenter?
        c?.isInitialLoad = visibleToUser
    }

    companion object {
        /**
         * Returns the view's top minus the parent's top padding and the view's top margin: top 50,
         * padding 16 and margin 8 give 26. The casts throw if the parent isn't a View or the
         * params lack margins.
         */
        fun getTopInParent(view: View): Int {
            val paddingTop = (view.parent as View).paddingTop
            val offset = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            return view.top - paddingTop - offset
        }
    }
}
