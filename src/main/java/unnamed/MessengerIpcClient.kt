/*
 * One class whose kind value decides how the generic fields owner, data, extra and index are read;
 * each constructor sets kind and fills the fields in its own layout, and each method casts them to
 * the layout it expects, so calling it on an instance of another kind fails on a cast. Kind 3 is a
 * path stack: data holds descriptors or markers, extra their element indices, and index the top
 * slot, read by getPath and enlarged by growStack. Kind 5 reports billing override failures
 * through onFailure, kind 6 chains futures in call, and kind 0 is the shared Messenger client from
 * getInstance that sends through the connection kept in extra.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.SparseIntArray
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeoutException
import java.util.function.Consumer
import kotlinx.serialization.descriptors.SerialDescriptor

// Several behaviours share this class; kind selects which one an instance carries
class MessengerIpcClient : AsyncFutureCallable {
    /**
     * toString treats only kind 3 specially and prints the path.
     */
    @JvmField
    var kind: Int = 0
    @JvmField
    var owner: Any? = null
    @JvmField
    var data: Any? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var index: Int = 0

    /**
     * Kind 6: owner is the plan, data the starting value, extra the checks list and index how many
     * of those checks call scans.
     */
    constructor(plan: CompositeTask, initial: StageValue, count: Int, checks: ArrayList<*>) {
        kind = 6
        owner = plan
        data = initial
        index = count
        extra = checks
    }

    /**
     * Kind 0: keeps the application context rather than the given one, the executor in data and a
     * new connection in extra.
     */
    constructor(context: Context, executor: ScheduledExecutorService) {
        kind = 0
        extra = MessengerConnection(this)
        index = 1
        data = executor
        owner = context.applicationContext
    }

    constructor(first: Component, second: Component, third: Component, number: Int) {
        kind = 1
        owner = first
        data = second
        extra = third
        index = number
    }

    /**
     * Kind 3 starts with 8 slots, every element index at -1 (nothing chosen) and index -1 for an
     * empty stack.
     */
    constructor(pathOwner: PathOwner) {
        kind = 3
        owner = pathOwner
        data = arrayOfNulls<Any>(8)
        val indices = IntArray(8)
        for (i in 0 until 8) {
            indices[i] = -1
        }
        extra = indices
        index = -1
    }

    /**
     * Delegates to the kind-4 constructor with a null bitmap; a null source is reported and then
     * throws, so the exactly-one check there passes.
     */
    constructor(source: ImageSource?, options: ImageOptions?) : this(
        null,
        source ?: run {
            Checks.reportNull("source == null")
            throw NullPointerException()
        },
        options,
        0
    )

    constructor(logger: BillingLogger, number: Int, onResult: Consumer<*>, onFailure: Runnable) {
        kind = 5
        index = number
        owner = onResult
        data = onFailure
        extra = logger
    }

    constructor() {
        kind = 2
        owner = arrayOfNulls<SparseIntArray>(9)
        data = ArrayList<Any?>()
        extra = MetricsCallback(this)
        index = 1
    }

    /**
     * Exactly one of bitmap and source must be non-null; both or neither throws AssertionError.
     */
    constructor(bitmap: Bitmap?, source: ImageSource?, options: ImageOptions?, number: Int) {
        kind = 4
        if ((bitmap != null) == (source != null)) {
            throw AssertionError()
        }
        data = bitmap
        extra = source
        owner = options
        index = number
    }

    // Builds a "$"-rooted path from the stacked descriptors and indices
    fun getPath(): String {
        // Walks slots 0..index; e.g. a list descriptor with index 2 under a class descriptor with
        // index 0 named "name" gives "$[2].name", and a plain key "k" gives "$['k']". Entries at
        // -1 (or any negative index for non-lists) add nothing.
        val builder = StringBuilder("\$")
        val depth = index + 1
        for (i in 0 until depth) {
            val element = (data as Array<Any?>)[i]
            if (element is SerialDescriptor) {
                val isList = element.kind == ListKind.INSTANCE
                val indices = extra as IntArray
                if (isList) {
                    if (indices[i] != -1) {
                        builder.append("[")
                        builder.append((extra as IntArray)[i])
                        builder.append("]")
                    }
                } else {
                    val elementIndex = indices[i]
                    if (elementIndex >= 0) {
                        builder.append(".")
                        builder.append(element.getElementName(elementIndex))
                    }
                }
            } else if (element === DebugInfoDisabledMarker.INSTANCE) {
                builder.append("[<debug info disabled>]")
            } else if (element !== SkippedElementMarker.INSTANCE) {
                builder.append("['")
                builder.append(element)
                builder.append("']")
            }
        }
        return builder.toString()
    }

    fun growStack() {
        // The new length is index * 2 (index 8 gives 16); data is padded with nulls, and the index
        // array is prefilled with -1 so new slots read as unset before the old indices are copied
        // over its start.
        val newSize = index * 2
        data = (data as Array<Any?>).copyOf(newSize)
        val newIndices = IntArray(newSize)
        for (i in 0 until newSize) {
            newIndices[i] = -1
        }
        (extra as IntArray).copyInto(newIndices)
        extra = newIndices
    }

    fun onFailure(error: Throwable) {
        // Timeouts and other errors are logged with different codes, and in both cases the failure
        // Runnable runs afterwards.
        val isTimeout = error is TimeoutException
        val logger = extra as BillingLogger
        if (isTimeout) {
            logger.logError(114, 28, BillingResults.FAILED)
            BillingLog.warn("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", error)
        } else {
            logger.logError(107, 28, BillingResults.FAILED)
            BillingLog.warn("BillingClientTesting", "An error occurred while retrieving billing override.", error)
        }
        (data as Runnable).run()
    }

    override fun call(): ListenableFuture<*>? {
        val plan = owner as CompositeTask
        val initial = data as StageValue
        val count = index
        val checks = extra as ArrayList<*>
        // Starts from an already completed future of the initial value and adds one transform step
        // for each of the first count checks whose result is true; e.g. results true, false, true
        // add two steps. If a matching plan entry is non-null, the failure is reported and null is
        // returned.
        var future: ListenableFuture<*> = FutureUtils.immediate(initial)
        for (i in 0 until count) {
            if (FutureUtils.getDone(checks[i] as Future<*>) as Boolean) {
                if ((plan.entries as List<*>)[i] != null) {
                    Checks.reportFailure()
                    return null
                }
                val mapper = ResultMapper(1)
                val context = CallContexts.current()
                future = FutureUtils.transform(future, CompositeTask(context, 4, mapper), SameThreadExecutor.INSTANCE)
            }
        }
        return future
    }

    /**
     * Synchronized so concurrent callers do not both replace the connection; when the current
     * connection refuses the request, a fresh one takes its place and receives it, and the result
     * of that second send is not checked.
     */
    @Synchronized
    fun enqueue(request: IpcRequest): IpcTask {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".plus(request.toString()))
        }
        if (!(extra as MessengerConnection).send(request)) {
            val connection = MessengerConnection(this)
            extra = connection
            connection.send(request)
        }
        return request.completion.task
    }

    override fun toString(): String {
        return when (kind) {
            3 -> getPath()
            else -> super.toString()
        }
    }

    companion object {
        private var instance: MessengerIpcClient? = null
        @JvmField
        var handlerThread: HandlerThread? = null
        @JvmField
        var handler: Handler? = null

        /**
         * Creates a single kind-0 client on the first call, backed by a one-thread scheduled pool,
         * and returns the same instance afterwards; synchronization keeps two first calls from
         * each building one.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerIpcClient? {
            if (instance == null) {
                instance = MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, NamedThreadFactory("MessengerIpcClient", 0))))
            }
            return instance
        }
    }
}
