/*
 * Keeps two untyped slots, first and second, whose meaning depends on the kind code set by the
 * chosen constructor. Each method casts the slots back to the types its role expects, so a method
 * must be called only on a holder built for that role; otherwise a cast fails with
 * ClassCastException. The roles include request callbacks, action-mode wrapping, a cross-process
 * file lock, purchase parameter checks, intent routing, gradient colour stops and editable text
 * setup. onComplete, onFailure and toString branch on kind at call time. The companion holds one
 * service binder per process, guarded by lock.
 */
package unnamed

import org.json.JSONObject
import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.graphics.ColorSpace
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Choreographer
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.cardview.widget.CardView
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.users.User
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

open class MultiHolder : ResponseCallback, ActionModeCallback, ProgressListener, FutureCallable {
    /**
     * Only onComplete, onFailure and toString read this; the other methods trust the slots to hold
     * what their casts expect.
     */
    @JvmField
    var kind: Int = 0

    /**
     * first and second are mutable and untyped; their types are fixed only by which constructor
     * ran.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(i: Int, z: Boolean) {
        this.kind = i
    }

    constructor(any: Any?, i: Int, any2: Any?) {
        this.kind = i
        first = any
        second = any2
    }

    /**
     * The arguments are stored crosswise: any goes into second and any2 into first.
     */
    constructor(any: Any?, any2: Any?, i: Int, z: Boolean) {
        kind = i
        second = any
        first = any2
    }

    /**
     * A size pair is stored only when both sides are known, so (640, -1) leaves second null while
     * the colour space is still kept in first.
     */
    constructor(width: Int, height: Int, colorSpace: ColorSpace?) {
        kind = 28
        first = colorSpace
        second = if (width != -1 && height != -1) {
            Pair(width, height)
        } else {
            null
        }
    }

    constructor(text: String, air: Air?) {
        kind = 12
        first = text
        second = air
    }

    constructor(user: User, list: List<*>?) {
        kind = 11
        first = user
        second = list
    }

    /**
     * Copies both slots of the callback object, so a slot of another type makes the constructor
     * throw.
     */
    constructor(ek: ValueCallback2) {
        kind = 29
        first = ek.first as Component?
        second = ek.second as Dependency?
    }

    /**
     * Kind 20 seeds a reader with the app's own APK path, and buildPipeline reads it back later;
     * any other kind pairs the context with the InlineExecutor that handleIntent uses.
     */
    constructor(context: Context, i: Int) {
        kind = i
        when (i) {
            20 -> {
                first = context
                val reader = JsonStreamReader(3)
                second = reader
                reader.addPath(context.applicationInfo.sourceDir)
            }
            else -> {
                first = context
                second = InlineExecutor()
            }
        }
    }

    /**
     * Delegates to the (first, kind, second) constructor: kind 2 with the shared factory in
     * second, whose extract onComplete applies to successful bodies.
     */
    constructor(listener: ResultListener?) : this(listener, 2, factory)

    /**
     * The animator is wrapped in a fresh AnimatorSet kept in second, and first stays null.
     */
    constructor(animator: Animator) {
        kind = 25
        first = null
        val b = AnimatorSet()
        second = b
        b.play(animator)
    }

    /**
     * Builds parallel colour and position arrays; arrayList2 must be at least as long as arrayList
     * or indexing throws, and any extra floats are dropped.
     */
    constructor(arrayList: ArrayList<Int>, arrayList2: ArrayList<Float>) {
        kind = 26
        val size = arrayList.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = arrayList[i]
            (second as FloatArray)[i] = arrayList2[i]
        }
    }

    /**
     * Two colours get stop positions 0 and 1; the three-colour form below adds a middle stop at
     * 0.5.
     */
    constructor(start: Int, end: Int) {
        kind = 26
        first = intArrayOf(start, end)
        second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Choreographer.getInstance needs a Looper on the calling thread, so kinds other than 8 must
     * be built on such a thread; kind 8 instead pairs a channel with a flow that reads from it.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            8 -> {
                val channel = ChannelFactory.create(Int.MAX_VALUE, 5)
                first = channel
                second = ReceiveFlow(channel)
            }
            else -> {
                first = Choreographer.getInstance()
                second = Looper.myLooper()
            }
        }
    }

    constructor(start: Int, center: Int, end: Int) {
        kind = 26
        val f = intArrayOf(start, center, end)
        first = f
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * second starts as null, which getOrCreateSession relies on to create its session lazily.
     */
    constructor(i: Int, any: Any?) {
        kind = i
        first = any
        second = null
    }

    /**
     * Only second is set; setCardPadding reads the card from there.
     */
    constructor(cardView: CardView) {
        kind = 10
        second = cardView
    }

    /**
     * Both slots point at the same view.
     */
    constructor(captionView: CaptionView) {
        kind = 6
        second = captionView
        first = captionView
    }

    /**
     * Attaches the watcher to the field and keeps it in second, then installs one shared editable
     * factory for every such field.
     */
    constructor(editText: EditText) {
        kind = 22
        first = editText
        val watcher = EmojiTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the second null check under the lock stops two threads from each
        // creating and publishing a factory.
        if (SpanEditableFactory.instance == null) {
            synchronized(SpanEditableFactory.lock) {
                if (SpanEditableFactory.instance == null) {
                    val created = SpanEditableFactory()
                    try {
                        SpanEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            SpanEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class stays unset when it cannot be loaded
                    }
                    // The factory is published even when the class lookup failed, leaving
                    // watcherClass unset.
                    SpanEditableFactory.instance = created
                }
            }
        }
        editText.setEditableFactory(SpanEditableFactory.instance)
    }

    /**
     * first must be a list of SkuDetails and second the subscription update settings. Each
     * rejected check calls ArgumentChecks.fail and returns null if that call returns.
     */
    fun buildPurchaseParams(): PurchaseFlowParams? {
        val bundle: PurchaseFlowParams
        val arrayList3 = first as ArrayList<*>?
        if (arrayList3 == null || arrayList3.isEmpty()) {
            ArgumentChecks.fail("Details of the products must be provided.")
            return null
        }
        if (!(first as ArrayList<*>).contains(null)) {
            if ((first as ArrayList<*>).size > 1) {
                val skuDetails = (first as ArrayList<*>)[0] as SkuDetails
                val type = skuDetails.type
                val arrayList2 = first as ArrayList<*>
                var j = 0
                val i2 = arrayList2.size
                while (j < i2) {
                    val skuDetails2 = arrayList2[j] as SkuDetails
                    // Mixed types pass only through the play_pass_subs exemption: [subs, inapp]
                    // fails, while [play_pass_subs, inapp] passes because the first SKU's type is
                    // exempt.
                    if (type == "play_pass_subs" || skuDetails2.type == "play_pass_subs" || type == skuDetails2.type) {
                        j++
                        continue
                    } else {
                        ArgumentChecks.fail("SKUs should have the same type.")
                        return null
                    }
                }
                // The package name comes from each SKU's raw JSON; optString gives an empty string
                // when the key is missing.
                val packageName = JSONObject(skuDetails.originalJson).optString("packageName")
                val skuList = first as ArrayList<*>
                var k = 0
                val i4 = skuList.size
                while (k < i4) {
                    val skuDetails3 = skuList[k] as SkuDetails
                    if (type == "play_pass_subs" || skuDetails3.type == "play_pass_subs" || packageName == JSONObject(skuDetails3.originalJson).optString("packageName")) {
                        k++
                        continue
                    } else {
                        ArgumentChecks.fail("All SKUs must have the same package name.")
                        return null
                    }
                }
            }
            bundle = PurchaseFlowParams()
            // True only when the first SKU's JSON has a non-empty packageName.
            bundle.hasPackageName = !JSONObject(((first as ArrayList<*>)[0] as SkuDetails).originalJson).optString("packageName").isEmpty()
            val n1 = second as SubscriptionUpdateSettings
            var hasOldToken = true
            // hasOldToken turns false only when the stored old token is null or empty.
            if (TextUtils.isEmpty(n1.oldToken as String?) && TextUtils.isEmpty(null)) {
                hasOldToken = false
            }
            val realSkuDetails = TextUtils.isEmpty(null)
            var update: SubscriptionUpdate? = null
            when {
                hasOldToken && !realSkuDetails -> {
                    ArgumentChecks.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                !n1.tokenOptional && !hasOldToken && realSkuDetails -> {
                    ArgumentChecks.fail("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }
                else -> {
                    // Only this branch builds an update; after either failure branch, update stays
                    // null and is stored that way.
                    update = SubscriptionUpdate(0)
                    update.oldToken = n1.oldToken as String?
                    update.prorationMode = n1.prorationMode
                }
            }
            bundle.subscriptionUpdate = update
            val arrayList6 = first as ArrayList<*>?
            bundle.skuDetails = if (arrayList6 != null) ArrayList(arrayList6) else ArrayList()
            bundle.productParams = EmptyProductList.instance
        } else {
            ArgumentChecks.fail("SKU cannot be null.")
            return null
        }
        return bundle
    }

    /**
     * Settles the call's job: a null exception completes it, a CancellationException cancels it
     * with that exception, and any other error is wrapped before cancelling.
     */
    suspend fun handleRequestResult(call: ClientResponse, exception: Throwable?) {
        val job: JobHandle = JobLookup.requireJob(call.getCoroutineContext()) as CompletableJobHandle
        if (exception == null) {
            job.complete(Unit)
        } else if (exception is CancellationException) {
            job.cancel(exception)
        } else {
            job.cancel(CancellationFactory.create("Exception occurred during request execution", exception))
        }
        val attributes = call.getCall().getAttributes()
        // The response body is cancelled unless the request carries the skip marker; failures
        // there are swallowed.
        if (!attributes.asMap().containsKey(RequestAttributes.skipBodyCancel)) {
            try {
                WakefulSupport.cancelContent(call.getContent())
            } catch (exception2: Throwable) {
                // cancelling the body is best effort
            }
        }
        // Join runs last, so the caller resumes only after the job has finished.
        job.join()
    }

    /**
     * Used on the kind-17 holder made by acquireFileLock. The lock is released before the channel
     * closes, and if release throws, close is skipped and only a log remains.
     */
    fun releaseLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Copies the stored builder into a new one, so adding the execute marker never changes the
     * stored request; the execution context is copied explicitly before takeFrom.
     */
    suspend fun awaitResponse(): Any? {
        try {
            val requestBuilder = RequestBuilder()
            val source = first as RequestBuilder
            requestBuilder.executionContext = source.executionContext
            requestBuilder.takeFrom(source)
            requestBuilder.attributes.put(RequestAttributes.executeMarker, Unit)
            val response = (second as HttpClientHandle).execute(requestBuilder)
            return (response as ClientCall).getResponse()
        } catch (x: CancellationException) {
            throw CancellationUnwrapper.unwrap(x)
        }
    }

    fun buildPipeline(): JsonStreamReader {
        val dataModule = StageFunction(16)
        val context = first as Context
        val builder = second as JsonStreamReader
        val aa = ContextStage().apply {
            this.context = context
            this.reader = builder
            // The revision is read under the reader's own lock, so the stage sees a consistent
            // value.
            synchronized(builder) { revision = builder.revision }
        }
        // Both ContextStage and StageFactory share the reader that was seeded in the kind-20
        // constructor.
        val stages = arrayOf<PipelineStage>(
            dataModule,
            aa,
            IndexedHandler(13),
            IndexedAction(13),
            StageFunction(16),
            StageFactory(context, 12, builder)
        )
        return JsonStreamReader(stages)
    }

    /**
     * The raw padding is stored on the card, then applied with the card's inset rect added; for
     * example, left 4 with an inset of 2 yields 6.
     */
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = second as CardView
        cardView.p[left, top, right] = bottom
        val rect: Rect = cardView.i
        CardView.a(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom)
    }

    /**
     * The action-mode callbacks forward to the wrapped callback in first, while second is the
     * delegate whose decor and animations they update.
     */
    override fun onPrepareActionMode(p0: SupportActionMode?, p1: Menu?): Boolean {
        InsetsHelper.requestApplyInsets((second as CompatDelegate).subDecor)
        return (first as ActionModeCallback).onPrepareActionMode(p0, p1)
    }

    /**
     * The wrapped callable runs only for the caller that moves the state from NOT_RUN to STARTED;
     * later calls get a cancelled future, reusing the shared instance when one exists.
     */
    override fun call(): ListenableFuture<*> {
        val state = first as TaskStateRef
        if (!state.compareAndSet(TaskRunState.NOT_RUN, TaskRunState.STARTED)) {
            val cancelled = CancelledFuture.instance
            if (cancelled != null) {
                return cancelled
            }
            return CancelledFuture()
        }
        return (second as FutureCallable).call()
    }

    /**
     * The wrapped callback hears about the teardown first, before the delegate drops its popup,
     * view and mode.
     */
    override fun onDestroyActionMode(p0: SupportActionMode?) {
        (first as ActionModeCallback).onDestroyActionMode(p0)
        val delegate = second as CompatDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // A fade still running from earlier is cancelled, so two animators never drive the
            // same view.
            delegate.fadeAnimator?.cancel()
            // fade the action mode bar out before it is dropped
            val animator = ViewCompatHelper.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnimator = animator
            animator.setListener(FadeEndListener(2, this))
        }
        delegate.appCompatCallback.onSupportActionModeFinished(delegate.actionMode)
        // actionMode is cleared only after the app callback has received it.
        delegate.actionMode = null
        InsetsHelper.requestApplyInsets(delegate.subDecor)
        delegate.updateBackCallback()
    }

    override fun onCreateActionMode(p0: SupportActionMode?, p1: Menu?): Boolean {
        return (first as ActionModeCallback).onCreateActionMode(p0, p1)
    }

    override fun onActionItemClicked(p0: SupportActionMode?, p1: MenuItem?): Boolean {
        return (first as ActionModeCallback).onActionItemClicked(p0, p1)
    }

    /**
     * Progress is ignored by every kind.
     */
    override fun onProgress(p0: Int, p1: Float) {
    }

    /**
     * Kind 2 decodes successful bodies with the extractor; an unsuccessful response reaches
     * onError as an error object with the result in second, while onFailure puts the throwable in
     * first. Other kinds post the result to the dispatcher's executor.
     */
    override fun onComplete(p0: RequestCall?, p1: HttpResult) {
        when (kind) {
            2 -> {
                val listener = first as ResultListener?
                if (listener != null) {
                    if (p1.raw.isSuccessful) {
                        listener.onSuccess((second as Extractor).extract(p1.body))
                    } else {
                        val error = ValueCallback2(19)
                        error.second = p1
                        listener.onError(error)
                    }
                }
            }
            else -> {
                val executor: Executor = (second as CallbackDispatcher).executor
                val callback = first as ResponseCallback?
                executor.execute(CallbackRunnable(this, callback, p1, 6))
            }
        }
    }

    /**
     * Same split as onComplete, with a different mode value passed to CallbackRunnable.
     */
    override fun onFailure(p0: RequestCall?, p1: Throwable?) {
        when (kind) {
            2 -> {
                val listener = first as ResultListener?
                if (listener != null) {
                    val error = ValueCallback2(19)
                    error.first = p1
                    listener.onError(error)
                }
            }
            else -> {
                val executor: Executor = (second as CallbackDispatcher).executor
                val callback = first as ResponseCallback?
                executor.execute(CallbackRunnable(this, callback, p1, 7))
            }
        }
    }

    /**
     * For kind 0, an error in second takes precedence over the response in first.
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                val error = second as Throwable?
                return if (error != null) "Result{isError=true, error=\"$error\"}" else "Result{isError=false, response=${first as HttpResult?}}"
            }
            23 -> return (second as FutureCallable).toString()

            27 -> {
                val call = (first as RequestBuilder)
                return "HttpStatement[${(call).url}]"
            }
            else -> return super.toString()
        }
    }

    /**
     * Uses the holder from the (context, kind) constructor with an InlineExecutor. A Base64
     * payload extra is decoded into a byte-array rawData extra and the text form is removed, so
     * receivers only see the bytes.
     */
    fun handleIntent(intent: Intent): Task<*> {
        val stringExtra = intent.getStringExtra("gcm.rawData64")
        var z = false
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0))
            intent.removeExtra("gcm.rawData64")
        }
        val context: Context = first as Context
        val executor = second as InlineExecutor
        val targetsO = context.applicationInfo.targetSdkVersion >= 26
        // FLAG_RECEIVER_FOREGROUND
        if ((intent.flags and 0x10000000) != 0) {
            z = true
        }
        // Apps targeting API 26 or later go straight to binding for broadcasts without the
        // foreground flag; for example, target 30 binds, while target 25 tries starting the
        // service first and falls back through ForegroundFallback.
        if (targetsO && !z) {
            return bindService(context, intent, z)
        }
        return TaskUtil.call(ServiceStartCallable(context, 1, intent), executor).g(
            executor,
            ForegroundFallback(
                context,
                intent,
                z
            )
        )
    }

    /**
     * Messages without a name are dropped, and missing params become an empty Bundle. Events whose
     * _o value is "clx" go to the receiver in first; all others go to the one in second.
     */
    fun onMessageReceived(i: Int, bundle: Bundle) {
        val message = "Analytics listener received message. ID: $i, Extras: $bundle"
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val string = bundle.getString("name")
        if (string != null) {
            val bundle2 = bundle.getBundle("params") ?: Bundle()
            val crashlytics: AnalyticsEventReceiver? =
                if ("clx" == bundle2.getString("_o")) first as InternalEventReceiver? else second as BreadcrumbReceiver?
            crashlytics?.onEvent(bundle2, string)
        }
    }

    /**
     * Launches LaunchBlock in scope q, passing this holder and cw.
     */
    fun launchRequest(cw: CoroutineHelper, q: LaunchScope): LaunchedJob {
        return Launcher.launch(
            q,
            null,
            LaunchBlock(this, cw, null, 2),
            3
        )
    }

    /**
     * Suspends until the channel in first accepts cw.
     */
    suspend fun sendRequest(cw: CoroutineHelper) {
        (this.first as EventChannel).send(cw)
    }

    /**
     * first holds the marker name relative to the store root; createNewFile's result is ignored,
     * so a marker that already exists is not an error.
     */
    fun createMarkerFile() {
        val filePathParam: String = first as String
        try {
            val file = (second as FileStore).rootDir
            File(file as File, filePathParam).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $filePathParam", e)
        }
    }

    /**
     * The session is created on the first call and reused afterwards.
     */
    fun getOrCreateSession(): LazySession {
        if ((second as LazySession?) == null) {
            second = LazySession(this)
        }
        return second as LazySession
    }

    companion object {
        @JvmField
        var serviceBinder: ServiceBinder? = null

        @JvmField
        val lock = Any()

        @JvmField
        val factory = StageFunction(13)

        @JvmStatic
        fun acquireFileLock(context: Context): MultiHolder? {
            var channel: FileChannel? = null
            var fileLock: FileLock? = null
            return try {
                // lock() blocks until no other process holds the lock on this file.
                channel = RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
                fileLock = channel.lock()
                MultiHolder(channel, 17, fileLock)
            } catch (e: Throwable) {
                // Only IO errors, Errors and overlapping-lock failures are logged and turned into
                // null; any other exception is rethrown.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
                // fileLock is non-null only if locking succeeded before the failure, so cleanup
                // releases just what was acquired.
                try {
                    fileLock?.release()
                } catch (ignored: IOException) {
                }
                try {
                    channel?.close()
                } catch (ignored: IOException) {
                }
                null
            }
        }

        @JvmStatic
        fun bindService(context: Context, intent: Intent, z: Boolean): Task<*> {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Binding to service")
            }
            val binder = synchronized(lock) {
                if (serviceBinder == null) {
                    serviceBinder = ServiceBinder(context)
                }
                serviceBinder!!
            }
            // Foreground intents return -1 at once without waiting for delivery. With the
            // wake-lock permission, the intent is marked wakeful and the lock is acquired only if
            // it was not already marked, so one intent causes at most one acquire.
            if (z) {
                if (StartPolicy.getInstance().hasWakeLockPermission(context)) {
                    synchronized(WakefulSupport.wakeLockLock) {
                        WakefulSupport.initWakeLock(context)
                        val wasWakeful = intent.getBooleanExtra(
                            "com.google.firebase.iid.WakeLockHolder.wakefulintent",
                            false
                        )
                        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                        if (!wasWakeful) {
                            WakefulSupport.wakeLock.acquire()
                        }
                        binder.sendIntent(intent).addOnCompleteListener(WakefulCompletion(12, intent))
                    }
                } else {
                    binder.sendIntent(intent)
                }
                return TaskUtil.forResult(-1)
            }
            // Non-foreground intents return the delivery task mapped through ResultMapper on an
            // inline executor.
            return binder.sendIntent(intent).f(InlineExecutor(), ResultMapper(26))
        }
    }
}
