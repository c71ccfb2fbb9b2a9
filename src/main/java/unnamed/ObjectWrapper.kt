/*
 * Wraps one untyped `instance` and implements many callback and provider interfaces by casting
 * that value to the type each method needs and forwarding the call. The constructor that was used
 * decides what `instance` holds: a provider chain, a state flow, a frame-metrics tracker, a
 * thread, a content-info builder or a plain listener. Any method used on a wrapper whose
 * `instance` has a different type fails with a ClassCastException. `instance` is the only state,
 * and `setCallback` can replace it later. Some methods are paired: `onFrameEnd` posts delayed work
 * keyed by a menu mode and `onMenuOpened` cancels it, and the content-info setters must run before
 * `build`.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.ReactionType
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class ObjectWrapper(var instance: Any?) : ActionModeListener, BundleEventSink, ResultCallback, ItemCache, MessageBuilder, PaginatedListCallbacks, SimpleCallback, ErrorListener, ResponseCallback, CarouselListener, ReactionListener, Resettable, DemandListener, ReactionSelectedListener, Resolver, PairFilter {

    /**
     * Builds a chain of providers around the context. `componentProvider` is one shared object,
     * used both inside `indexedProvider` and directly by the final `PairedProvider`, which becomes
     * `instance`.
     */
    constructor(context: Context) : this(null) {
        val contextHolder = ContextHolder(context)
        val defaultProvider = CachedProvider.of(SharedInstances.DEFAULT_PROVIDER)
        val executor = ExecutorDefaults.BACKGROUND
        val factory = ContextBoundFactory(contextHolder, executor)
        val componentProvider = CachedProvider.of(ComponentFactory(contextHolder, defaultProvider, factory, 1))
        val indexedProvider = CachedProvider.of(IndexedProvider(2, componentProvider))
        instance = CachedProvider.of(PairedProvider(componentProvider, 1, indexedProvider))
    }

    /**
     * `owner` is ignored and `instance` is the listener itself, so `onResult` forwards to it.
     */
    constructor(owner: RequestOwner?, listener: CarouselListener?) : this(listener)

    /**
     * `instance` becomes the builder that `setData`, `setFlags`, `setExtras` and `build` all cast
     * to `ContentInfo.Builder`.
     */
    constructor(data: ClipData, flags: Int) : this(ContentInfoBuilders.create(data, flags))

    /**
     * 11 gives a state flow starting at IdleState (used by `state`/`updateState`), 12 a
     * FrameMetricsTracker, and 26 binds to the constructing thread for `ensureOwnerThread`. Any
     * other value gives an IndexedProvider with two entries.
     */
    constructor(kind: Int) : this(null) {
        when (kind) {
            11 -> instance = StateFlows.create(IdleState)
            12 -> instance = FrameMetricsTracker()
            26 -> instance = Thread.currentThread()
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val registryVersion = ProviderRegistry.version
                instance = IndexedProvider(4, arrayOf<LookupEntry>(BuiltInEntries.PRIMARY, lockFactory))
            }
        }
    }

    constructor() : this(null)

    override fun onDestroyActionMode(mode: ActionMenuMode?) {
        val listener = (instance as ActionMenuView).s
        if (listener != null) {
            listener.onDestroyActionMode(mode)
        }
    }

    companion object {
        /**
         * Shared by every wrapper built through the default branch of the `kind` constructor.
         */
        @JvmField
        val lockFactory = VisitorTabLogger(17)

        private const val TAG_PROFILE = "ProfileInstaller"

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(message: Bundle, span: String): String {
            val defaultSpanBuilder = JSONObject()
            val spanBuilder = JSONObject()
            val iter = message.keySet().iterator()
            while (iter.hasNext()) {
                val k = iter.next()
                spanBuilder.put(k, message.get(k))
            }
            defaultSpanBuilder.put("name", span)
            defaultSpanBuilder.put("parameters", spanBuilder)
            return defaultSpanBuilder.toString()
        }
    }

    override fun getCacheDir(): File? {
        return (instance as LayoutHolder).cacheDir
    }

    override fun getFilesDir(): File? {
        return (instance as LayoutHolder).filesDir
    }

    /**
     * Message options appear only when both the presenter and its view exist. The popup is
     * dismissed and the popup and reaction-button fields are cleared in every case.
     */
    override fun onReactionSelected(reaction: LikeReaction) {
        val fragment = instance as ClubChatFragment
        val presenter = fragment.messageHolder.value as ClubChatPresenter?
        if (presenter != null) {
            val presenterImpl = presenter as ClubChatPresenterImpl
            val view = presenterImpl.view as ClubChatFragment?
            if (view != null) {
                view.showMessageOptions(reaction.user, presenterImpl.profile)
            }
        }
        fragment.popup?.dismiss()
        fragment.popup = null
        fragment.reactionButton = null
    }

    /**
     * Binds to the first thread that calls it when none was set. Later calls from any other thread
     * report a violation instead of throwing.
     */
    fun ensureOwnerThread() {
        if (instance as Thread? == null) {
            instance = Thread.currentThread()
        }

        if (Thread.currentThread() === instance as Thread?) {
            return
        }
        ThreadChecks.reportViolation("Wrong thread")
    }

    /**
     * Reads the same value that `updateState` writes.
     */
    val state: MvpState? get() = (instance as DeferredValue<*>).value as MvpState?

    fun hideView(view: View) {
        val parent = view.getParent()
        // A view with no parent is left as is, but the hide listener is still notified with 0.
        if (parent != null) {
            view.visibility = View.GONE
        }
        (instance as HideListener).onHidden(0)
    }

    fun removeFrameListener(activity: Activity) {
        val frameMetricsTracker = instance as FrameMetricsTracker
        @Suppress("UNCHECKED_CAST")
        val frames = frameMetricsTracker.frames as ArrayList<Any?>
        // Only the first weak reference to this activity is removed. The loop stops right away
        // because removing an element shifts the later indices.
        for (i in 0 until frames.size) {
            val reference = frames[i] as WeakReference<*>
            if (reference.get() === activity) {
                frames.remove(reference)
                break
            }
        }
        // The window listener is removed even when no matching reference was found.
        val window = activity.getWindow()
        window.removeOnFrameMetricsAvailableListener(frameMetricsTracker.listener as FrameMetricsListener?)
    }

    fun updateState(state: MvpState) {
        @Suppress("UNCHECKED_CAST")
        val flow = instance as DeferredValue<Any>
        // Compare-and-set loop: it retries when another writer changed the value between the read
        // and the set. Loading or IdleState is always replaced by `state`. Content keeps whichever
        // has the higher versionNumber, so current v3 with new v5 stores v5 and with new v2 keeps
        // v3. ErrorResult is kept. Any other value, including null, fails the exhaustiveness check
        // and stores nothing.
        while (true) {
            val oldState: Any? = flow.value
            val currentState = oldState as MvpState?
            val newState: MvpState? = if (currentState !is Loading && currentState != IdleState) {
                if (currentState is Content) {
                    if (state.versionNumber > currentState.versionNumber) state else currentState
                } else if (currentState is ErrorResult) {
                    currentState
                } else {
                    ExhaustiveCheck.fail()
                    return
                }
            } else {
                state
            }
            // The flow stores a shared marker in place of null values
            val patchedOldState: Any = oldState ?: SharedInstances.NULL_MARKER
            val patchedNewState: Any = newState ?: SharedInstances.NULL_MARKER
            if (flow.compareAndSet(patchedOldState, patchedNewState)) {
                break
            }
        }
    }

    override fun accept() {
        val renderer = instance as livekit.org.webrtc.m
        renderer.b.post(RendererTask(renderer, 2))
    }

    /**
     * Nothing is sent when the fragment has no presenter.
     */
    override fun onReactionPicked(key: String, reaction: LikeReaction) {
        val fragment = instance as ClubChatFragment
        val presenter = fragment.messageHolder.value as ClubChatPresenter?
        if (presenter != null) {
            val type: ReactionType = reaction.type
            (presenter as ClubChatPresenterImpl).sendReaction(key, type, reaction)
        }
    }

    /**
     * Call after the setters below, since they change the builder this reads.
     */
    override fun build(): ContentInfoHolder {
        val wrapper = ContentInfoWrapper((instance as ContentInfo.Builder).build())
        return ContentInfoHolder(wrapper)
    }

    /**
     * Returns true only when the first handler or the fallback window callback consumes the item.
     * It returns false when neither does or when no listener is set.
     */
    override fun onActionItemClicked(actionMode: ActionMenuMode?, menuItem: MenuItem?): Boolean {
        val listener = (instance as ActionMenuView).x
        if (listener != null) {
            val toolbar = (listener as ToolbarMenuBridge).toolbar as Toolbar
            val actionItemClickedMode: Boolean = if (toolbar.S.onMenuItemSelected(menuItem)) {
                true
            } else {
                val clickListener = toolbar.U
                if (clickListener != null) {
                    ((clickListener as ToolbarClickBridge).owner as ToolbarHost).windowCallback.onMenuItemSelected(0, menuItem)
                } else {
                    false
                }
            }
            if (actionItemClickedMode) {
                return true
            }
        }

        return false
    }

    override fun getDirectory(): File? {
        return (instance as LayoutHolder).directory
    }

    /**
     * Zero and negative positions are ignored. Otherwise the position is added to the value and
     * the sequence is reset.
     */
    override fun setPosition(position: Long) {
        val sequence = instance as ProfileHolder
        if (position > 0L) {
            RequestCounters.addSaturated(sequence.value, position)
            sequence.reset()
        }
    }

    override fun getExternalFile(): File? {
        return (instance as LayoutHolder).externalFile
    }

    /**
     * Cancels the hover task that `onFrameEnd` posted with this same mode as its token.
     */
    override fun onMenuOpened(mode: ActionMenuMode, item: MenuItem?) {
        (instance as HandlerHolder).handler.removeCallbacksAndMessages(mode)
    }

    override fun get(): Any? {
        return instance
    }

    /**
     * Failures are wrapped in OutcomeFailure, while `onComplete` publishes the response unwrapped,
     * even when it is null.
     */
    override fun onFailure(call: ApiCall?, error: Throwable) {
        (instance as ErrorHolder).publish(OutcomeFailure(error))
    }

    override fun onResult(request: Any?): Int {
        // The delegate receives only the source key, not the whole request.
        val carouselRequest = request as CarouselRequest
        return (instance as CarouselListener).onResult(carouselRequest.source.key)
    }

    override fun onCallStarted() {}

    override fun onCallDisconnected() {}

    override fun getCacheFile(): File? {
        return (instance as LayoutHolder).cacheFile
    }

    override fun getCoreDetails(): CoreDetails? {
        val core = (instance as LayoutHolder).core
        if (core != null) {
            return core.details as CoreDetails?
        }
        return null
    }

    override fun getType(): Type? {
        return instance as Type?
    }

    /**
     * Does not use `instance`. It returns the future at once and arranges for it to be notified
     * when the source is cancelled.
     */
    override fun getOrDefault(source: CancellableSource): Any? {
        val future = AsyncResult(source)
        source.onCancel(SubscriptionHelper(11, future))
        return future
    }

    override fun onDiagnosticReceived() {
        Log.d(TAG_PROFILE, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onEvent(resultCode: Int, progressHolder: Any?) {
        // Code 9 and unknown codes map to an empty message.
        val message =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        when (resultCode) {
            // Only these codes log as errors, with `progressHolder` as the throwable. All others
            // log at debug level.
            6, 7, 8 ->
                Log.e(
                    TAG_PROFILE,
                    message,
                    progressHolder as Throwable?,
                )
            else ->
                Log.d(
                    TAG_PROFILE,
                    message,
                )
        }
        (instance as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun setData(data: Uri) {
        ContentInfoBuilders.setLinkUri(instance as ContentInfo.Builder, data)
    }

    override fun setFlags(switchFlags: Int) {
        ContentInfoBuilders.setFlags(instance as ContentInfo.Builder, switchFlags)
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoBuilders.setExtras(instance as ContentInfo.Builder, extras)
    }

    override fun onComplete(call: ApiCall?, response: ApiResponse?) {
        val holder = instance as ErrorHolder
        holder.publish(response)
    }

    override fun deliver(bundle: Bundle, extras: String) {
        // Events are dropped silently until `setCallback` has registered a logger.
        val analytics = instance as CrashlyticsLogger? ?: return

        try {
            val message = "\$A\$:" + buildEventJson(bundle, extras)
            val recorder = analytics.recorder
            // Time elapsed in milliseconds since the recorder started, passed to the queued task
            // with the message.
            val diff = System.currentTimeMillis() - recorder.startedAt
            (recorder.workers.queue as SerialTaskQueue).submit(FetchCallable(recorder, diff, message))
        } catch (e: JSONException) {
            // The event is lost and only a warning is logged.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    override fun setCallback(callback: CrashlyticsLogger?) {
        instance = callback
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onFrameEnd(mode: ActionMenuMode, item: MenuItemModel?) {
        val listener = instance as HandlerHolder
        val handler: Handler = listener.handler
        // A null token removes every pending callback, so only one hover task can be pending at a
        // time.
        handler.removeCallbacksAndMessages(null)
        val collectionRegistry = listener.list
        var currentEntryIndex: Int = -1

        for (entryIndex in 0 until collectionRegistry.size) {
            val currentEntry = collectionRegistry[entryIndex] as MenuEntry
            if (mode === currentEntry.menu) {
                currentEntryIndex = entryIndex
                break
            }
        }

        if (currentEntryIndex == -1) {
            return
        }
        // The next entry is null when the mode is the last entry. For example, in a list of 3 with
        // the mode at index 2, the task gets null.
        val nextEntryOrNull = if (currentEntryIndex + 1 < collectionRegistry.size) {
            collectionRegistry[currentEntryIndex + 1] as MenuEntry
        } else {
            null
        }

        // Runs 200 ms later and uses the mode as its token, so `onMenuOpened` for the same mode
        // can cancel it.
        handler.postAtTime(HoverTask(this, nextEntryOrNull, item, mode, 0), mode, SystemClock.uptimeMillis() + 200L)
    }

    override fun onApplyWindowInsets(view: View?, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(519)
        val navView = instance as View
        val lp: ViewGroup.MarginLayoutParams = navView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top margin changes, and the insets are returned unconsumed so other listeners
        // still receive them.
        lp.topMargin = insets.top

        navView.layoutParams = lp
        return windowInsets
    }

    override fun getStorageFile(): File? {
        // Requires `core` to be set and throws when it is null, unlike `getCoreDetails`, which
        // returns null.
        return (instance as LayoutHolder).core!!.storageFile as File?
    }

    override fun setScale(scale: Float) {
        val context = instance as ScaleHolder
        context.view.setScale(scale)
    }
}
