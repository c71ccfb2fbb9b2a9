/*
 * The Int kind chosen by each constructor decides what primary and secondary hold and which
 * methods apply. The roles include window-insets dispatch for a pager (kind 2), topic overflow
 * menus built from a Context and a viewer Profile (kind 0), child bounds lookups (kind 1), billing
 * event logging (kind 10), task completion and continuation handling, initializer fan-out (kind
 * 19) and messenger binding (kind 17). Every method casts the two slots to the types its role
 * needs, so calling it on an instance built for another role fails at the cast. setupMenu combines
 * the other menu methods into one menu, and the billing log methods all stamp events with the
 * client info kept in primary, which logFailureWithCode replaces.
 */
package unnamed

import androidx.core.view.OnApplyWindowInsetsListener
import android.content.Context
import android.graphics.Rect
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.WindowInsetsAnimation
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import java.io.OutputStream
import java.util.WeakHashMap
import java.util.Collections
import java.util.HashMap

class TopicMenuController : OnApplyWindowInsetsListener, OnCompleteListener<Any?>, TaskContinuation, ValueSupplier, Resolver,
    ServiceProvider2, FutureCallable {
    // Selects which role this instance plays.
    @JvmField
    val kind: Int
    /**
     * First role-specific slot: for example a Rect for kind 2, a Context for kind 0, a
     * BoundsCallback for kind 1 and a BillingClientInfo for kind 10.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second role-specific slot: for example the PagerView for kind 2, the Profile for kind 0, the
     * BoundsState for kind 1, the BillingLogSink for kind 10 and the InitializerHost for kind 19.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Used for roles whose slots the caller supplies directly, such as the TaskRegistry and
     * ApiClient pair read by onComplete, or the PropertyMap and String key read by resolve.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // The flag only selects this argument order.
    constructor(secondary: Any?, primary: Any?, kind: Int, swapped: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 2 only. Applies the insets to the pager first. Unless they are consumed, it dispatches
     * the same insets to every child and keeps the smallest value per edge. Example: the pager has
     * top 48 and two children return top 48 and 0, so the result has top 0.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper =
        (secondary as PagerView).let { recyclerView ->
            val insetsPx = ViewInsets.applyInsets(view, insets)
            // A consumed result is returned as is, and the children get no dispatch at all.
            if (insetsPx.impl.isConsumed) {
                insetsPx
            } else {
                // The same Rect from the kind 2 constructor is reused on every call, so it is
                // reseeded with the pager's insets before the minimums are taken.
                val newInsetsPx = primary as Rect
                newInsetsPx.left = insetsPx.leftInset
                newInsetsPx.top = insetsPx.topInset
                newInsetsPx.right = insetsPx.rightInset
                newInsetsPx.bottom = insetsPx.bottomInset
                val count = recyclerView.childCount
                for (i in 0 until count) {
                    val child = recyclerView.getChildAt(i)
                    val marginInsetsPx = ViewInsets.dispatchInsets(child, insetsPx)
                    // A child that returns 0 for an edge pulls that edge of the result down to 0,
                    // whatever the other children return.
                    newInsetsPx.left = Math.min(marginInsetsPx.leftInset, newInsetsPx.left)
                    newInsetsPx.top = Math.min(marginInsetsPx.topInset, newInsetsPx.top)
                    newInsetsPx.right = Math.min(marginInsetsPx.rightInset, newInsetsPx.right)
                    newInsetsPx.bottom = Math.min(marginInsetsPx.bottomInset, newInsetsPx.bottom)
                }
                // The result keeps everything from the pager-level insets except the four edge
                // values, which are replaced.
                insetsPx.replaceInsets(newInsetsPx.left, newInsetsPx.top, newInsetsPx.right, newInsetsPx.bottom)
            }
        }

    /**
     * Kind 10 billing logger. It builds a log transport for the billing channel and stores config
     * as the client info that every log method stamps onto events.
     */
    constructor(context: Context, config: BillingClientInfo) {
        kind = 10
        val billingLogIdFactory = BillingLogSink()
        try {
            LogTransportRuntime.initialize(context)
            val factory = LogTransportRuntime.getInstance().newFactory(LogDestination.DEFAULT)
            val transport = factory.getTransport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto"), SharedFunction(18))
            billingLogIdFactory.transport = transport
        } catch (th5: Throwable) {
            // Any Throwable during runtime setup or transport creation only marks the sink
            // disabled. Construction still completes, with both slots set below.
            billingLogIdFactory.disabled = true
        }
        secondary = billingLogIdFactory
        primary = config
    }

    /**
     * Only kind is set; both slots stay null until the caller fills them.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 11 pairs the target with a Handler bound to the main looper, so anything posted through
     * secondary runs on the UI thread.
     */
    constructor(target: MainThreadTarget) {
        kind = 11
        secondary = Handler(Looper.getMainLooper())
        primary = target
    }

    /**
     * Kind 19: primary starts null, so the first call() takes the host's initializer list.
     */
    constructor(host: InitializerHost) {
        kind = 19
        secondary = host
    }

    /**
     * Kind 0 menu builder. The Context supplies plural resources in setupModerMenu, and the
     * Profile is the viewer whose id and roles decide which items are visible.
     */
    constructor(context: Context, profile: Profile) {
        this.kind = 0
        this.primary = context
        this.secondary = profile
    }

    /**
     * Kind 3 stores only the AudioManager; secondary stays null.
     */
    constructor(audioManager: AudioManager) {
        this.kind = 3
        this.primary = audioManager
    }

    /**
     * Stops tracking an ApiClient once its task completes. Kind 6 removes primary from the map
     * held in its parent kind 5 controller's secondary slot. All other kinds remove secondary from
     * the TaskRegistry's pending collection.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            6 -> {
                @Suppress("UNCHECKED_CAST")
                ((secondary as TopicMenuController).secondary as MutableMap<Any?, Any?>).remove(primary as ApiClient<*>)
            }
            else -> {
                val registration = primary as TaskRegistry
                val callback = secondary as ApiClient<*>

                // The removal is done while holding registration.lock, the same monitor other
                // users of that registry can synchronize on.
                synchronized(registration.lock) {
                    registration.pending.remove(callback)
                }
            }
        }
    }

    /**
     * Kind 5 holds two synchronized weak-keyed maps, read by notifyFailure. primary maps pending
     * results to a Boolean and secondary maps ApiClients to a Boolean. A key's entry can disappear
     * once nothing else references that key.
     */
    constructor() {
        kind = 5
        primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
        secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
    }

    /**
     * Puts value under the String key in secondary on the result of copy() and returns that
     * result. primary is never reassigned, so each call starts again from the same stored map.
     */
    override fun resolve(value: PropertyValue): PropertyMap {
        val map = (primary as PropertyMap).copy()
        map.put(secondary as String, value)
        return map
    }

    /**
     * Kind 6 links one ApiClient to a kind 5 controller. onComplete later removes the client from
     * that controller's secondary map.
     */
    constructor(topicMenuController: TopicMenuController, client: ApiClient<*>) {
        kind = 6
        primary = client
        secondary = topicMenuController
    }

    /**
     * Inflates the common topic menu. The report, reported and mute items follow a priority chain;
     * the subscribe title, remove-mention and copy-profile-link items are each decided
     * independently.
     */
    fun setupCommonMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        val profile = secondary as Profile
        // A topic without an author yields null, which equals profile.id only when that id is also
        // null.
        val isTopicByCurrentUser = (topic.author?.id ?: null) == profile.id

        inflater.inflate(R.menu.menu_topic_common, menu)

        // Branch order matters: an own or auto topic wins over a blocked author, which wins over
        // an existing complaint. All three branches hide mute.
        if (isTopicByCurrentUser || topic.autoTopic != null) {
            MenuUtils.setItemsVisible(menu, R.id.action_report, false, R.id.action_reported, false)
            menu.findItem(R.id.action_mute).isVisible = false
        } else if (topic.author?.isBlocked == true) {
            MenuUtils.setItemsVisible(menu, R.id.action_report, false, R.id.action_reported, false)
            menu.findItem(R.id.action_mute).isVisible = false
        } else if (topic.complaint?.isSet == true) {
            MenuUtils.setItemsVisible(menu, R.id.action_reported, true, R.id.action_report, false)
            menu.findItem(R.id.action_mute).isVisible = false
        } else {
            menu.findItem(R.id.action_reported).isVisible = false
            // A viewer who holds MODER_VIOLATE_CONTENT does not get the plain report item. A null
            // roles list counts as not holding the role.
            menu.findItem(R.id.action_report).isVisible =
                profile.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) != true
            // Mute is offered only for topics outside any club.
            menu.findItem(R.id.action_mute).isVisible = topic.club == null
        }

        if (topic.userTopic?.isSubscribed == true) {
            menu.findItem(R.id.action_subscribe).setTitle(R.string.menu_topic_unsubscribe)
        } else {
            menu.findItem(R.id.action_subscribe).setTitle(R.string.menu_topic_subscribe)
        }

        // Uses a case-sensitive contains check of profile.id against mentions; null mentions hides
        // the item.
        menu.findItem(R.id.action_remove_mention)
            .isVisible =
            topic.mentions?.contains(profile.id, ignoreCase = false) == true

        // Shown only on other people's topics and only to viewers holding MODER_COPY_PROFILE.
        menu.findItem(R.id.action_copy_profile_link).isVisible =
            !isTopicByCurrentUser && profile.roles
                ?.contains(UserRole.MODER_COPY_PROFILE) == true
    }

    /**
     * Entry point for the topic menu. Club-only topics get a short club menu and return early.
     * Other topics combine the common, moderator and stop-promoting groups, followed by the
     * own-topic, auto-topic and club-admin groups.
     */
    fun setupMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        val profile = secondary as Profile
        val club = topic.club
        // A club that is not club-only falls through to the general path below.
        if (club != null && club.isClubOnly) {
            inflater.inflate(R.menu.menu_topic_club_common, menu)

            if (topic.userTopic?.isSubscribed == true) {
                menu.findItem(R.id.action_subscribe).setTitle(R.string.menu_topic_unsubscribe)
            } else {
                menu.findItem(R.id.action_subscribe).setTitle(R.string.menu_topic_subscribe)
            }
            // Here the own-topic and club-admin groups are exclusive: an author who is also a club
            // admin gets only the own-topic group.
            if ((topic.author?.id ?: null) == profile.id) {
                inflater.inflate(R.menu.menu_topic_own, menu)
                // Edit is offered only for topics that are not auto topics and have no edit
                // restriction.
                menu.findItem(R.id.action_edit).isVisible =
                    topic.autoTopic == null && topic.editRestriction == null
            } else if (topic.club?.userClub?.isAdmin == true) {
                inflater.inflate(R.menu.menu_topic_club_admin, menu)
            }
            return
        }

        val isTopicByCurrentUser = topic.author?.id == profile.id
        val isBlocked = topic.author?.isBlocked == true
        val moderation = topic.moderation

        // Any one of three signals counts as moderated: reported, resolved, or a status text being
        // present.
        val isModerated = moderation?.isReported == true
                || topic.moderation?.isResolved == true
                || topic.moderation?.statusText != null
        // Moderated topics inflate the moderator group first, and add it even on the viewer's own
        // topic; only a blocked author suppresses it. Unmoderated topics add it only for other,
        // unblocked authors.
        if (isModerated) {
            if (!isBlocked) {
                setupModerMenu(menu, inflater, topic)
            }
            setupStopPromotingMenu(menu, inflater, topic)
            setupCommonMenu(menu, inflater, topic)
        } else {
            setupCommonMenu(menu, inflater, topic)

            if (!isTopicByCurrentUser && !isBlocked) {
                setupModerMenu(menu, inflater, topic)
            }

            setupStopPromotingMenu(menu, inflater, topic)
        }

        if (isTopicByCurrentUser) {
            inflater.inflate(R.menu.menu_topic_own, menu)
            menu.findItem(R.id.action_edit).isVisible = topic.autoTopic == null && topic.editRestriction == null
        }

        // The auto-topic group is inflated for every topic reaching this point; only its
        // guidelines item depends on a guidelines URL.
        inflater.inflate(R.menu.menu_topic_auto, menu)
        menu.findItem(R.id.action_guidelines).isVisible = topic.autoTopic?.guidelinesUrl != null

        if (!isTopicByCurrentUser) {
            // Club admins get the admin group only on other people's topics; on their own topic it
            // is skipped.
            if (topic.club?.userClub?.isAdmin == true) {
                inflater.inflate(R.menu.menu_topic_club_admin, menu)
            }
        }
    }

    /**
     * Inflates the moderator actions. The report-count item either shows a pluralized count (for
     * reported topics) or the moderation status text. Violate and unsure always share one
     * visibility.
     */
    fun setupModerMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        val profile = secondary as Profile
        val isTopicByCurrentUser = (topic.author?.id ?: null) == profile.id
        val moderator = profile.roles

        inflater.inflate(R.menu.menu_topic_moder, menu)
        if (topic.moderation?.isReported == true) {
            menu.findItem(R.id.action_report_count).isVisible = true
            // reportCount is both the plural selector and the format argument, and null becomes 0.
            // Example: 3 reports picks the plural form for 3 and inserts 3.
            menu.findItem(R.id.action_report_count).setTitle(
                (primary as Context).resources.getQuantityString(
                    R.plurals.menu_topic_report_count,
                    topic.moderation?.reportCount ?: 0,
                    topic.moderation?.reportCount ?: 0
                )
            )
            // Mark-ok appears only on reported topics, and only for holders of MODER_OK_CONTENT.
            menu.findItem(R.id.action_mark_ok).isVisible =
                moderator?.contains(UserRole.MODER_OK_CONTENT) == true
        } else {
            // With no status text, the item is hidden and its title is set to null.
            menu.findItem(R.id.action_report_count).isVisible =
                topic.moderation?.statusText != null
            menu.findItem(R.id.action_report_count).setTitle(
                topic.moderation?.statusText)
            menu.findItem(R.id.action_mark_ok).isVisible = false
        }
        // Violate and unsure require all of the following: the topic is not resolved, it is not
        // the viewer's own, the viewer holds MODER_VIOLATE_CONTENT, and it is not an auto topic. A
        // null moderation counts as not resolved.
        val showViolateAction = topic.moderation?.isResolved != true
                && !isTopicByCurrentUser
                && moderator?.contains(UserRole.MODER_VIOLATE_CONTENT) == true
                && topic.autoTopic == null

        MenuUtils.setItemsVisible(
            menu,
            R.id.action_violate,
            showViolateAction,
            R.id.action_unsure,
            showViolateAction
        )
        // Delete-and-ban ignores resolution state. It requires MODER_BAN, someone else's topic and
        // a topic that is not an auto topic.
        menu.findItem(R.id.action_delete_n_ban).isVisible =
            !isTopicByCurrentUser
                    && moderator?.contains(UserRole.MODER_BAN) == true
                    && topic.autoTopic == null
    }

    /**
     * Always inflates the stop-promoting item, then shows it only under these conditions: the
     * topic is outside any club, the viewer holds FEATURING, and featuring is set with a count
     * above 0. A null or 0 count hides it.
     */
    fun setupStopPromotingMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        inflater.inflate(R.menu.menu_topic_stop_promoting, menu)

        val privilegedFeaturing = if (topic.club == null
            && (secondary as Profile).roles?.contains(UserRole.FEATURING) == true
        ) {
            (topic.featuring?.count ?: 0) > 0 && topic.featuring?.isSet == true
        } else {
            false
        }

        menu.findItem(R.id.action_stop_promoting).isVisible = privilegedFeaturing
    }

    /**
     * Kind 1 only. Walks child indexes from `from` toward `to`, excluding `to`, stepping down
     * unless to > from. Example: 0 to 3 checks 0, 1 and 2; 3 to -1 checks 3, 2, 1 and 0. The first
     * child matching preferredFlags is returned at once; otherwise the method returns the last
     * child matching acceptableFlags, or null.
     */
    fun findViewWithinBounds(from: Int, to: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val state = secondary as BoundsState
        val linkLayoutManager = primary as BoundsCallback
        val parentStart = linkLayoutManager.parentStart
        val parentEnd = linkLayoutManager.parentEnd
        val step = if (to > from) 1 else -1
        var outOfBoundsView: View? = null
        var index = from
        // When from equals to, the loop never runs and the result is null.
        while (index != to) {
            val view = linkLayoutManager.getChildAt(index)
            val viewStart = linkLayoutManager.getChildStart(view)
            val viewEnd = linkLayoutManager.getChildEnd(view)
            // The same BoundsState object serves every child and call, so all four bounds are
            // rewritten before each match.
            state.parentStart = parentStart
            state.parentEnd = parentEnd
            state.childStart = viewStart
            state.childEnd = viewEnd
            // A flag value of 0 skips that test entirely.
            if (preferredFlags != 0) {
                state.flags = preferredFlags
                if (state.matches()) {
                    return view
                }
            }
            if (acceptableFlags != 0) {
                state.flags = acceptableFlags
                if (state.matches()) {
                    // This is not returned yet: a later child may match preferredFlags, and a
                    // later acceptable match replaces this one.
                    outOfBoundsView = view
                }
            }
            index += step
        }
        return outOfBoundsView
    }

    /**
     * Tests one child against the parent bounds using a fixed flag mask, passed to matches() as
     * is.
     */
    fun isViewWithinBounds(item: View): Boolean {
        val state = secondary as BoundsState
        val linkLayoutManager = primary as BoundsCallback
        val parentStart = linkLayoutManager.parentStart
        val parentEnd = linkLayoutManager.parentEnd
        val viewStart = linkLayoutManager.getChildStart(item)
        val viewEnd = linkLayoutManager.getChildEnd(item)

        state.parentStart = parentStart
        state.parentEnd = parentEnd
        state.childStart = viewStart
        state.childEnd = viewEnd
        state.flags = 24579
        return state.matches()
    }

    /**
     * Asks the factory inside the SupplierModule to create from the InstanceSource's instance.
     * Nothing is stored here, so every call goes to create() again.
     */
    override fun get(): Any? {
        val schedulerDecorator = primary as SupplierModule
        val runnableScheduledFuture = secondary as InstanceSource
        val interceptRunnable = schedulerDecorator.factory as InstanceFactory
        return interceptRunnable.create(runnableScheduledFuture.instance)
    }

    /**
     * Kind 19. Takes the host's initializers once, applies each to one shared InitializerContext,
     * and merges the resulting futures into a single combined future. A trace section named after
     * the host id is attached to that combined future.
     */
    override fun call(): ListenableFuture<*> {
        val operator = secondary as InitializerHost
        val operatorId = operator.id.toString()
        val closeable = SharedFunction.beginSection("Initialize " + operatorId)
        val interceptedFetch = try {
            synchronized(operator.lock) {
                // The list is taken under host.lock and replaced on the host with an empty list.
                // Caching it in primary means repeated calls on this instance reuse it rather than
                // the emptied host list.
                if ((primary as List<*>?) == null) {
                    primary = operator.initializers
                    operator.initializers = Collections.emptyList()
                }
            }

            val interceptorFutures = ArrayList<Any?>((primary as List<*>).size)
            val callRequest = InitializerContext(secondary as InitializerHost)
            for (lkInterceptor in (primary as List<*>)) {
                try {
                    interceptorFutures.add((lkInterceptor as FutureFunction).apply(callRequest))
                } catch (e: Exception) {
                    // An initializer that throws becomes a failed future, so the remaining
                    // initializers still run.
                    interceptorFutures.add(FutureUtils.failed(e))
                }
            }

            val snapshot = ListSnapshot.copyOf(interceptorFutures)
            val callable = IndexedCallable(8, this)
            val combined = CombinedTaskFuture(snapshot, true)
            // The task is assigned before init() is called on the combined future.
            combined.task = CombinedAsyncTask(combined, callable)
            combined.init()
            closeable.attach(combined)
            combined
        } catch (th: Throwable) {
            // If setup throws, the section is closed and any failure from closing is added as
            // suppressed before the original is rethrown.
            try {
                closeable.close()
            } catch (e2: Throwable) {
                th.addSuppressed(e2)
            }
            throw th
        }
        // On success the section is also closed here, after being attached to the combined future.
        closeable.close()
        return interceptedFetch
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 4 gets a custom form, showing its lower and upper EdgeInsets; all other
            // kinds fall back to the default toString.
            4 -> "Bounds{lower=" + primary as EdgeInsets + " upper=" + secondary as EdgeInsets + "}"
            else -> super.toString()
        }
    }

    /**
     * Kind 2: the fresh Rect is the scratch buffer that onApplyWindowInsets reuses on every call.
     */
    constructor(pager: PagerView) {
        kind = 2
        secondary = pager
        primary = Rect()
    }

    /**
     * Kind 5. Copies each weak map while holding that map's own lock, then iterates the copies, so
     * callbacks run without the locks held. If z is true every entry is notified; otherwise only
     * entries whose value is true. Pending results are called with status; clients get fail with
     * an ApiFailure wrapping status.
     */
    fun notifyFailure(z: Boolean, status: Status) {
        val pendingResults = synchronized(primary as Map<*, *>) {
            HashMap(primary as Map<*, *>)
        }
        val listenerRegistrations = synchronized(secondary as Map<*, *>) {
            HashMap(secondary as Map<*, *>)
        }
        for (entry in pendingResults.entries) {
            if (z || (entry.value as Boolean)) {
                (entry.key as BasePendingResult<*>).d(status)
            }
        }

        for (entry in listenerRegistrations.entries) {
            if (z || (entry.value as Boolean)) {
                (entry.key as ApiClient<*>).fail(ApiFailure(status))
            }
        }
    }

    /**
     * The BoundsState starts with flags 0; both bounds methods overwrite flags before any match.
     */
    constructor(e: BoundsCallback) {
        this.kind = 1
        this.primary = e
        this.secondary = BoundsState().also { it.flags = 0 }
    }

    /**
     * Kind 4 converts the platform lower and upper animation bounds into EdgeInsets, which
     * toString prints.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 4
        primary = EdgeInsets.fromPlatform(bounds.lowerBound)
        secondary = EdgeInsets.fromPlatform(bounds.upperBound)
    }

    /**
     * Kind 13 retries through the FallbackClient, passing the request's params, in two cases: the
     * task failed with ApiUnavailableException, or with an ApiFailure whose status carries one
     * specific value. Any other outcome returns the task itself.
     */
    override fun then(task: Task<*>): Any? {
        return when (kind) {
            13 -> when {
                task.exception is ApiUnavailableException ->
                    (primary as FallbackClient).execute((secondary as FallbackRequest).toParams())
                task.exception is ApiFailure && ((task.exception as ApiFailure?)?.status?.d == 29514) -> {
                    (primary as FallbackClient).execute((secondary as FallbackRequest).toParams())
                }
                else -> task
            }
            else -> when {
                // Other kinds resend the Bundle in secondary through MessengerRpc only when the
                // task succeeded with a result containing google.messenger. A failed task or a
                // null result passes through unchanged.
                task.isSuccessful && task.result != null
                        && (task.result as Bundle?)?.containsKey("google.messenger") == true ->
                    (primary as MessengerRpc).sendRequest(secondary as Bundle)
                        .k(CallbackExecutors.DEFAULT, ResultContinuations.DEFAULT)
                else -> task
            }
        }
    }

    /**
     * Both slots change only when the last stream is a TrackedOutputStream: secondary becomes that
     * stream and primary the first one. For a one-element list, both slots end up holding the same
     * stream.
     */
    fun bindStreams(streams: ArrayList<*>) {
        val stream = ListUtils.last(streams) as OutputStream?
        if (stream is TrackedOutputStream) {
            secondary = stream
            primary = streams[0] as OutputStream
        }
    }

    /**
     * Builds an event stamped with the current client info, sets entry as its failure and hands it
     * to the sink. A null entry logs nothing, and any Throwable only produces a warning.
     */
    fun logFailure(entry: FailureEntry?) {
        if (entry == null) {
            return
        }
        try {
            val builder = BillingLogEvent.newBuilder()
            builder.setClientInfo(primary as BillingClientInfo)
            // copyOnWrite() is called before writing into builder.instance, the same order every
            // log method follows.
            builder.copyOnWrite()
            BillingLogEvent.setFailure(builder.instance as BillingLogEvent, entry)
            (secondary as BillingLogSink).log(builder.build() as BillingLogEvent)
        } catch (th: Throwable) {
            BillingLog.warn("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Replaces primary with client info carrying code i, then logs. The new code stays in primary
     * for every later log call. If building throws, primary keeps its old value and nothing is
     * logged.
     */
    fun logFailureWithCode(entry: FailureEntry?, i: Int) {
        try {
            (primary as BillingClientInfo).toBuilder().also { builder ->
                builder.copyOnWrite()
                BillingClientInfo.setCode(builder.instance as BillingClientInfo, i)
                primary = builder.build() as BillingClientInfo
                logFailure(entry)
            }
        } catch (th: Throwable) {
            BillingLog.warn("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Same flow as logFailure, but entry is set as the event's success part; null logs nothing.
     */
    fun logSuccess(entry: SuccessEntry?) {
        if (entry == null) {
            return
        }
        try {
            val builder = BillingLogEvent.newBuilder()
            builder.setClientInfo(primary as BillingClientInfo)
            builder.copyOnWrite()
            BillingLogEvent.setSuccess(builder.instance as BillingLogEvent, entry)
            (secondary as BillingLogSink).log(builder.build() as BillingLogEvent)
        } catch (th: Throwable) {
            BillingLog.warn("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * There is no early return here, so a null entry is passed through to setState.
     */
    fun logState(entry: StateEntry?) {
        try {
            val builder = BillingLogEvent.newBuilder()
            builder.setClientInfo(primary as BillingClientInfo)
            builder.copyOnWrite()
            BillingLogEvent.setState(builder.instance as BillingLogEvent, entry)
            val event = builder.build() as BillingLogEvent
            (secondary as BillingLogSink).log(event)
        } catch (th: Throwable) {
            BillingLog.warn("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Like logState, it has no null check; entry goes to setEvent as given.
     */
    fun logEvent(entry: EventEntry?) {
        try {
            val sink = secondary as BillingLogSink
            val builder = BillingLogEvent.newBuilder()
            builder.setClientInfo(primary as BillingClientInfo)
            builder.copyOnWrite()
            BillingLogEvent.setEvent(builder.instance as BillingLogEvent, entry)
            sink.log(builder.build() as BillingLogEvent)
        } catch (th: Throwable) {
            BillingLog.warn("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Same flow as logFailure, with entry set as the event's action; null logs nothing.
     */
    fun logAction(entry: ActionEntry?) {
        if (entry == null) {
            return
        }
        try {
            val builder = BillingLogEvent.newBuilder()
            builder.setClientInfo(primary as BillingClientInfo)
            builder.copyOnWrite()
            BillingLogEvent.setAction(builder.instance as BillingLogEvent, entry)
            (secondary as BillingLogSink).log(builder.build() as BillingLogEvent)
        } catch (th: Throwable) {
            BillingLog.warn("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Kind 17 wraps the binder according to its interface descriptor. A platform IMessenger goes
     * into primary as a Messenger, and the compat descriptor goes into secondary as a proxy; the
     * unused slot is null. Any other descriptor logs a warning and throws RemoteException, as can
     * reading the descriptor itself.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        this.kind = 17
        val interfaceDescriptor = binder.interfaceDescriptor
        when (interfaceDescriptor) {
            "android.os.IMessenger" -> {
                this.primary = Messenger(binder)
                this.secondary = null
                return
            }
            "com.google.android.gms.iid.IMessengerCompat" -> {
                this.secondary = MessengerCompatProxy(binder)
                this.primary = null
                return
            }
        }
        Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor)
        throw RemoteException()
    }
}
