/*
 * Static helpers of several kinds: hand-written suspend state machines over flows (catch-style
 * collection, first, firstOrNull, collect-and-discard), flow buffering and launching, conversion
 * of plain and proto values into script value nodes, Android theme and dimension lookups,
 * view-path matching, purchase id extraction and protobuf extension registry loading. Each suspend
 * helper reuses the given continuation as its own frame when the sign bit of its label marks a
 * resume. It stores its state and label in the frame before calling collect, and returns
 * COROUTINE_SUSPENDED when collect does.
 */
package unnamed

import org.json.JSONObject
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.Purchase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import java.io.Serializable
import java.util.ServiceConfigurationError
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class CoroutineViewUtils {

    companion object {
        /**
         * These three shared instances are created once with the companion; none of the companion
         * functions below reads them.
         */
        @JvmField val lruCache = unnamed.BoundedCache(11)

        @JvmField val sharedRegistry = unnamed.SharedHolder()

        @JvmField val globalLock = unnamed.EmptyIterable()

        /**
         * Launches collection of the flow in scope and returns the state built from initialValue
         * paired with the job. A ChannelFlow that exposes an upstream flow is replaced by that
         * upstream and runs with the channel flow's own context. Any other flow, or a channel flow
         * without an upstream, runs with EmptyCoroutineContext.
         */
        @JvmStatic
        fun startAsyncTask(flow: unnamed.FlowSource, scope: unnamed.CoroutineScope, initialValue: Any?): unnamed.DeferredPair {
            val config = unnamed.ChannelConfig.instance
            var holder: unnamed.FlowHolder? = null
            if (flow is unnamed.ChannelFlow) {
                val upstream = flow.upstreamFlow()
                if (upstream != null) {
                    val capacity = flow.capacity
                    if (capacity == -3 || capacity == -2 || capacity == 0) {
                        unnamed.BufferOverflow.SUSPEND
                    }
                    val flowContext = flow.context
                    holder = unnamed.FlowHolder(upstream, 19, flowContext)
                }
            }
            if (holder == null) {
                unnamed.BufferOverflow.SUSPEND
                val emptyContext = EmptyCoroutineContext
                holder = unnamed.FlowHolder(flow, 19, emptyContext)
            }
            val state = unnamed.DeferredFactory.create(initialValue)
            // Source and context are read back by cast, so a holder whose primary is not a
            // FlowSource, or whose secondary is not a CoroutineContext, throws ClassCastException
            // here.
            val context = holder.secondary as CoroutineContext
            val source = holder.primary as unnamed.FlowSource
            val job = unnamed.CoroutineLauncher.launch(scope, context, unnamed.CoroutineStartMode.DEFAULT, unnamed.DeferredValue(source, state, initialValue, null, 8))
            return unnamed.DeferredPair(state, job)
        }

        /**
         * Finds the attribute by name among the activity package's attr resources and resolves it
         * through the theme, following references, to return the raw data word. Returns -1 when
         * the activity has no theme or getIdentifier returns 0 for an unknown name.
         */
        @JvmStatic
        fun getThemeAttrValue(activity: Activity, attrName: String): Int {
            val theme = activity.theme
            if (theme != null) {
                val value = TypedValue()
                val identifier = activity.resources.getIdentifier(attrName, "attr", activity.packageName)
                if (identifier != 0) {
                    theme.resolveAttribute(identifier, value, true)
                    return value.data
                }
            }
            return -1
        }

        /**
         * Converts a value tree recursively: null becomes ScriptValue.NULL, Int and Long are
         * widened to Double (7 becomes JsonNumber(7.0)), maps become ScriptObjects and lists
         * become arrays. Any other type, Float included, since only Double, Long and Int are
         * matched, goes to throwIllegalArgument.
         */
        @JvmStatic
        fun toJsonValue(value: Any?): unnamed.ScriptValue? {
            if (value == null) {
                return unnamed.ScriptValue.NULL
            }
            if (value is String) {
                return unnamed.JsonString(value)
            }
            if (value is Double) {
                return unnamed.JsonNumber(value)
            }
            // Longs beyond 2^53 lose precision here: 9007199254740993 becomes 9007199254740992.0.
            if (value is Long) {
                return unnamed.JsonNumber(value.toDouble())
            }
            if (value is Int) {
                return unnamed.JsonNumber(value.toDouble())
            }
            if (value is Boolean) {
                return unnamed.JsonBoolean(value)
            }
            if (value is Map<*, *>) {
                val scriptObject = unnamed.ScriptObject()
                for (key in value.keys) {
                    // The value is converted before the key is checked, so a null-keyed entry is
                    // still walked and can still fail on a bad type before it is dropped. Keys are
                    // named by toString, so 1 and "1" land under the same name.
                    val converted = unnamed.CoroutineViewUtils.Companion.toJsonValue(value[key])
                    if (key != null) {
                        val name: String = if (key is String) key else key.toString()
                        scriptObject.put(name, converted)
                    }
                }
                return scriptObject
            }
            if (value is List<*>) {
                val array = unnamed.JsonArrayBuilder()
                for (item in value) {
                    val converted = unnamed.CoroutineViewUtils.Companion.toJsonValue(item)
                    // Inserting at the current size appends, so the array keeps the list's order.
                    array.add(array.size(), converted)
                }
                return array
            }
            unnamed.ErrorReporter.throwIllegalArgument("Invalid value type")
            return null
        }

        /**
         * Returns a single registry as is, null when none is collected, or several merged into
         * one. The named loader class is loaded and initialized with this class's loader; if the
         * class is absent, the method goes on to the scan instead of failing.
         */
        @JvmStatic
        fun loadExtensionRegistry(): unnamed.ProtoExtensionRegistry? {
            val classLoader = CoroutineViewUtils::class.java.classLoader
            if (unnamed.ProtoExtensionRegistry::class.java == unnamed.ProtoExtensionRegistry::class.java) {
                val loaderClass: Class<*>? = try {
                    Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true, classLoader)
                } catch (e: ClassNotFoundException) {
                    null
                }
                if (loaderClass != null) {
                    try {
                        if (loaderClass.getConstructor().newInstance() != null) {
                            throw ClassCastException()
                        }
                    } catch (e: ReflectiveOperationException) {
                        throw IllegalStateException(e)
                    }
                    throw NullPointerException()
                }
            }
            val iterator: Iterator<*>
            try {
                iterator = arrayOf<unnamed.CoroutineViewUtils>().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            val list = ArrayList<unnamed.ProtoExtensionRegistry>()
            while (iterator.hasNext()) {
                try {
                    if (iterator.next() != null) {
                        throw ClassCastException()
                    }
                } catch (e: ServiceConfigurationError) {
                    Logger.getLogger(unnamed.ExtensionRegistryLogger::class.java.name)
                        .logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load", "Unable to load ".plus(unnamed.ProtoExtensionRegistry::class.java.simpleName), e)
                    continue
                }
                throw NullPointerException()
            }
            // With two or more registries, the static combine(Collection) of
            // ProtoExtensionRegistry is called reflectively, and reflective failures surface as
            // IllegalStateException.
            if (list.size == 1) {
                return list[0]
            }
            if (list.size == 0) {
                return null
            }
            try {
                return unnamed.ProtoExtensionRegistry::class.java.getMethod("combine", Collection::class.java).invoke(null, list) as unnamed.ProtoExtensionRegistry?
            } catch (e: ReflectiveOperationException) {
                throw IllegalStateException(e)
            }
        }

        /**
         * Converts a proto value recursively; a null input becomes UNDEFINED, not NULL. The type
         * code is shifted down by one, so raw 2 is a string, 3 a number, 4 a boolean and 5 a named
         * object, while raw 1 or 6 and up goes to throwIllegalArgument. Unset fields do not fail:
         * a missing string gives EMPTY_STRING and a missing number or boolean gives a node
         * wrapping null.
         */
        @JvmStatic
        fun fromProtoValue(protoValue: unnamed.ProtoValue?): unnamed.ScriptValue? {
            if (protoValue == null) {
                return unnamed.ScriptValue.UNDEFINED
            }
            val type = protoValue.getType() - 1
            if (type == 1) {
                return if (protoValue.hasString()) unnamed.JsonString(protoValue.getString()) else unnamed.ScriptValue.EMPTY_STRING
            }
            if (type == 2) {
                return if (protoValue.hasNumber()) unnamed.JsonNumber(protoValue.getNumber()) else unnamed.JsonNumber(null)
            }
            if (type == 3) {
                return if (protoValue.hasBoolean()) unnamed.JsonBoolean(protoValue.getBoolean()) else unnamed.JsonBoolean(null)
            }
            if (type != 4) {
                unnamed.ErrorReporter.throwIllegalArgument("Unknown type found. Cannot convert entity")
                return null
            }
            // Arguments are converted in order and paired with the value's name.
            val arguments = protoValue.getArguments()
            val converted = ArrayList<unnamed.ScriptValue?>()
            for (argument in arguments as List<unnamed.ProtoValue>) {
                converted.add(unnamed.CoroutineViewUtils.Companion.fromProtoValue(argument))
            }
            val name = protoValue.getName()
            return unnamed.JsonObjectNode(name, converted)
        }

        /**
         * The serializer is wrapped in InlineSerializerWrapper before it becomes the element of
         * the inline-class descriptor under the given serial name.
         */
        @JvmStatic
        fun createInlineDescriptor(name: String, serializer: KSerializer<*>): InlineClassDescriptor {
            return InlineClassDescriptor(name, unnamed.InlineSerializerWrapper(serializer))
        }

        @JvmStatic
        fun bindNamedType(source: unnamed.NamedTypeSource, name: String): unnamed.NamedTypeBinding {
            val context = source.context
            return unnamed.NamedTypeBinding(name, context)
        }

        /**
         * Accepts a capacity of 0 or more, -2 (BUFFERED) or -1 (CONFLATED); -3, for example, goes
         * to requireFailed. A BufferedFlow has the buffer fused in through withBuffer rather than
         * being wrapped again, and any other flow gets a new BufferedChannelFlow, both with
         * EmptyCoroutineContext. Every size but -1 keeps SUSPEND.
         */
        @JvmStatic
        fun buffer(flow: unnamed.FlowSource, capacity: Int): unnamed.FlowSource? {
            var overflow = unnamed.BufferOverflow.SUSPEND
            var size = capacity
            if (size < 0 && size != -2 && size != -1) {
                unnamed.ErrorReporter.requireFailed(unnamed.StringFormat.concat(size, "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was "))
                return null
            }
            // CONFLATED is an unbuffered flow that keeps only the latest value
            if (size == -1) {
                // The next stage never sees -1 itself, only size 0 with DROP_OLDEST.
                overflow = unnamed.BufferOverflow.DROP_OLDEST
                size = 0
            }
            if (flow is unnamed.BufferedFlow) {
                return flow.withBuffer(EmptyCoroutineContext, size, overflow)
            }
            return unnamed.BufferedChannelFlow(flow, EmptyCoroutineContext, size, overflow)
        }

        /**
         * Collects through a CatchingCollector that records downstream failures in holder, so they
         * can be told apart from upstream ones. Returns null on completion, the upstream exception
         * when only upstream failed, or COROUTINE_SUSPENDED. Label 0 marks the first entry and 1 a
         * resume; any other label is an illegal resume.
         */
        @JvmStatic
        fun collectSafely(flow: unnamed.FlowSource, collector: unnamed.FlowCollector, continuation: unnamed.Continuation2): Serializable? {
            val frame: unnamed.CatchContinuation
            // A frame of this type passed back with the sign bit set is this call being resumed:
            // the bit is cleared and the frame reused. Anything else is the caller's continuation,
            // and a fresh frame wraps it.
            if (continuation is unnamed.CatchContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = unnamed.CatchContinuation(continuation)
            }
            val result = frame.result
            val suspended = unnamed.CoroutineSingletons.COROUTINE_SUSPENDED
            val holder: unnamed.DataHolder
            val thrown: Throwable
            if (frame.label == 0) {
                unnamed.ResultUtils.throwOnFailure(result)
                holder = unnamed.DataHolder(0)
                try {
                    val catchingCollector = unnamed.CatchingCollector(collector, holder)
                    // Holder and label are saved before collect, so a resume at label 1 finds the
                    // same holder.
                    frame.holder = holder
                    frame.label = 1
                    if (flow.collect(catchingCollector, frame) == suspended) {
                        return suspended
                    }
                    return null
                } catch (e: Throwable) {
                    thrown = e
                }
            } else {
                if (frame.label != 1) {
                    unnamed.ThrowingDispatcher.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                holder = frame.holder
                try {
                    // After a resume, the suspended collect's outcome is in result: success
                    // completes with null, and a failure drops into the classification below.
                    unnamed.ResultUtils.throwOnFailure(result)
                    return null
                } catch (e: Throwable) {
                    thrown = e
                }
            }
            // Failures of the downstream collector and of a cancelled job are rethrown, upstream ones are returned
            val downstream = holder.value as Throwable?
            if (downstream != thrown) {
                // The job is taken from the frame's context; an exception that is the cancelled
                // job's own cancellation exception skips to the rethrow at the end.
                val job = frame.context.get(unnamed.JobKey.KEY) as unnamed.JobHandle?
                if (job == null || !job.isCancelled || job.cancellationException() != thrown) {
                    // Without a recorded downstream failure the exception came from upstream, so
                    // it is returned rather than thrown.
                    if (downstream == null) {
                        return thrown
                    }
                    // When both sides failed, an upstream CancellationException is attached as
                    // suppressed to the downstream failure, which is thrown. Otherwise the
                    // upstream exception is thrown with the downstream one suppressed.
                    if (thrown is CancellationException) {
                        unnamed.ExceptionUtils.addSuppressed(downstream, thrown)
                        throw downstream
                    }
                    unnamed.ExceptionUtils.addSuppressed(thrown, downstream)
                    throw thrown
                }
            }
            throw thrown
        }

        /**
         * Collects with the shared EmptyCollector instance, keeping no values here; a suspension
         * marker passes through and any other outcome becomes Unit.
         */
        @JvmStatic
        fun collectIgnoring(flow: unnamed.FlowSource, continuation: unnamed.Continuation2): Any? {
            val outcome = flow.collect(unnamed.EmptyCollector.INSTANCE, continuation)
            if (outcome == unnamed.CoroutineSingletons.COROUTINE_SUSPENDED) {
                return outcome
            }
            return Unit
        }

        /**
         * Returns SelfCancellingFlow and CancellableFlowWrapper instances unchanged, so repeated
         * calls never stack wrappers.
         */
        @JvmStatic
        fun makeSafe(flow: unnamed.FlowSource): unnamed.FlowSource {
            if (flow is unnamed.SelfCancellingFlow) {
                return flow
            }
            if (flow is unnamed.CancellableFlowWrapper) {
                return flow
            }
            return unnamed.CancellableFlowWrapper(flow)
        }

        /**
         * Unit 1 is COMPLEX_UNIT_DIP, so dp is scaled by display density and then truncated: 3 dp
         * at density 1.5 gives 4.5, which returns 4.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            return TypedValue.applyDimension(1, dp.toFloat(), context.resources.displayMetrics).toInt()
        }

        /**
         * Matches the view tree against path, one segment per depth, returning each matched view
         * with a dotted position such as "0.1.2" for index 2 under "0.1". A view failing any check
         * of its segment returns at once, and its subtree is not searched. A passing view has its
         * visible children tried against the next segment. A null view yields an empty list.
         */
        @JvmStatic
        fun findViewsByPath(view: View?, path: List<unnamed.ViewPathSegment>, depth: Int, index: Int, parentPath: String): ArrayList<unnamed.ViewRef> {
            val viewPath = parentPath + "." + index
            val result = ArrayList<unnamed.ViewRef>()
            if (view != null) {
                val size = path.size
                var childIndex = 0
                // Past the path's end every view is taken, and the child loop below adds its
                // visible children too. A match at the last segment therefore brings its whole
                // visible subtree.
                if (depth >= size) {
                    result.add(unnamed.ViewRef(view, viewPath))
                } else {
                    val segment = path[depth]
                    val className = segment.className
                    // ".." tries the next segment against each visible child of the parent, this
                    // view included, then returns without searching this view's own children.
                    if (className == "..") {
                        val parent = view.parent
                        if (parent is ViewGroup) {
                            val children = unnamed.CoroutineViewUtils.Companion.getVisibleChildren(parent)
                            val childCount = children.size
                            while (childIndex < childCount) {
                                result.addAll(unnamed.CoroutineViewUtils.Companion.findViewsByPath(children[childIndex], path, depth + 1, childIndex, viewPath))
                                childIndex++
                            }
                        }
                        return result
                    }
                    // "." accepts this view and ignores any later segments.
                    if (className == ".") {
                        result.add(unnamed.ViewRef(view, viewPath))
                        return result
                    }
                    val expectedIndex = segment.index
                    val flags = segment.matchFlags
                    // Index -1 accepts any position; otherwise the index among visible siblings
                    // must equal it.
                    if (expectedIndex != -1 && index != expectedIndex) {
                        return result
                    }
                    // A name differing from the canonical one still matches if it contains
                    // "android." and its last dot-separated part equals the simple name. For
                    // example, android.widget.Button matches a class x.y.Button.
                    if (view.javaClass.canonicalName != className) {
                        if (!Regex(".*android\\..*").matches(className)) {
                            return result
                        }
                        val parts = segment.className.split(".")
                        if (parts.isEmpty()) {
                            return result
                        }
                        val simpleName = parts[parts.size - 1]
                        if (view.javaClass.simpleName != simpleName) {
                            return result
                        }
                    }
                    // matchFlags bits add checks: 1 id, 2 text, 4 tag, 8 content description and
                    // 0x10 hint. A string check passes if the segment holds either the view's
                    // plain value or the encoded digest of it.
                    if ((flags and 1) > 0 && segment.id != view.id) {
                        return result
                    }
                    if ((flags and 2) > 0) {
                        val text = segment.text
                        val viewText = unnamed.ViewIdentity.textOf(view)
                        val encodedText = unnamed.ViewUtils.encode(unnamed.ViewUtils.digest(viewText))
                        if (text != viewText && text != encodedText) {
                            return result
                        }
                    }
                    var tag = ""
                    if ((flags and 8) > 0) {
                        val description = segment.contentDescription
                        // A null content description is compared, plain and digested, as the empty
                        // string; a null tag below is treated the same way.
                        val viewDescription = if (view.contentDescription == null) "" else view.contentDescription.toString()
                        val encodedDescription = unnamed.ViewUtils.encode(unnamed.ViewUtils.digest(viewDescription))
                        if (description != viewDescription && description != encodedDescription) {
                            return result
                        }
                    }
                    if ((flags and 0x10) > 0) {
                        val hint = segment.hint
                        val viewHint = unnamed.ViewIdentity.hintOf(view)
                        val encodedHint = unnamed.ViewUtils.encode(unnamed.ViewUtils.digest(viewHint))
                        if (hint != viewHint && hint != encodedHint) {
                            return result
                        }
                    }
                    if ((flags and 4) > 0) {
                        val expectedTag = segment.tag
                        if (view.tag != null) {
                            tag = view.tag.toString()
                        }
                        val encodedTag = unnamed.ViewUtils.encode(unnamed.ViewUtils.digest(tag))
                        if (expectedTag != tag && expectedTag != encodedTag) {
                            return result
                        }
                    }
                    // Only the last segment records a match; earlier segments just let the search
                    // continue downward.
                    if (depth == path.size - 1) {
                        result.add(unnamed.ViewRef(view, viewPath))
                    }
                }
                if (view is ViewGroup) {
                    val children = unnamed.CoroutineViewUtils.Companion.getVisibleChildren(view)
                    val childCount = children.size
                    while (childIndex < childCount) {
                        result.addAll(unnamed.CoroutineViewUtils.Companion.findViewsByPath(children[childIndex], path, depth + 1, childIndex, viewPath))
                        childIndex++
                    }
                }
            }
            return result
        }

        /**
         * Visibility 0 is View.VISIBLE, so INVISIBLE and GONE children are skipped. Path indices
         * count only visible siblings: children VISIBLE, GONE, VISIBLE get indices 0 and 1.
         */
        @JvmStatic
        fun getVisibleChildren(group: ViewGroup): ArrayList<View> {
            val list = ArrayList<View>()
            val childCount = group.childCount
            for (i in 0 until childCount) {
                val childAt = group.getChildAt(i)
                if (childAt.visibility == 0) {
                    list.add(childAt)
                }
            }
            return list
        }

        /**
         * Returns the flow's first element, or reports through throwNoSuchElement if the flow ends
         * empty. The holder starts at the NO_VALUE sentinel, so a first element that is itself
         * null is still distinct from no element. AbortFlowException from collect is caught on
         * both the first call and the resume.
         */
        @JvmStatic
        fun first(flow: unnamed.FlowSource, continuation: unnamed.Continuation2): Any? {
            val noValue = unnamed.HandlerConstants.NO_VALUE
            val frame: unnamed.FirstContinuation
            if (continuation is unnamed.FirstContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = unnamed.FirstContinuation(continuation)
            }
            val result = frame.result
            val suspended = unnamed.CoroutineSingletons.COROUTINE_SUSPENDED
            val holder: unnamed.DataHolder
            val collector: unnamed.FirstOrNullCollector
            var abort: unnamed.AbortFlowException? = null
            if (frame.label != 0) {
                if (frame.label != 1) {
                    unnamed.ThrowingDispatcher.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                collector = frame.collector
                holder = frame.holder
                // On a resume only AbortFlowException is caught; any other failure in result
                // propagates to the caller.
                try {
                    unnamed.ResultUtils.throwOnFailure(result)
                } catch (e: unnamed.AbortFlowException) {
                    abort = e
                }
            } else {
                unnamed.ResultUtils.throwOnFailure(result)
                holder = unnamed.DataHolder(0)
                holder.value = noValue
                collector = unnamed.FirstOrNullCollector(0, holder)
                try {
                    frame.holder = holder
                    frame.collector = collector
                    frame.label = 1
                    if (flow.collect(collector, frame) == suspended) {
                        return suspended
                    }
                } catch (e: unnamed.AbortFlowException) {
                    abort = e
                }
            }
            // Only the abort raised by this collector ends the collection normally
            if (abort != null) {
                if (abort.owner !== collector) {
                    throw abort
                }
                // After an accepted abort, the frame's context goes through ensureActive before
                // the value is read.
                unnamed.ContextChecks.ensureActive(frame.context)
            }
            val value = holder.value
            // The comparison is by identity with the sentinel, so any stored value, null included,
            // is returned.
            if (value !== noValue) {
                return value
            }
            unnamed.ThrowingDispatcher.throwNoSuchElement("Expected at least one element")
            return null
        }

        /**
         * Same state machine as first, but the collector is built with 1 instead of 0 and the
         * holder gets no sentinel. holder.value is returned as is, which is its initial value when
         * nothing was stored.
         */
        @JvmStatic
        fun firstOrNull(flow: unnamed.FlowSource, continuation: unnamed.Continuation2): Any? {
            val frame: unnamed.FirstOrNullContinuation
            if (continuation is unnamed.FirstOrNullContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = unnamed.FirstOrNullContinuation(continuation)
            }
            val result = frame.result
            val suspended = unnamed.CoroutineSingletons.COROUTINE_SUSPENDED
            val holder: unnamed.DataHolder
            val collector: unnamed.FirstOrNullCollector
            var abort: unnamed.AbortFlowException? = null
            if (frame.label != 0) {
                if (frame.label != 1) {
                    unnamed.ThrowingDispatcher.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                collector = frame.collector
                holder = frame.holder
                try {
                    unnamed.ResultUtils.throwOnFailure(result)
                } catch (e: unnamed.AbortFlowException) {
                    abort = e
                }
            } else {
                unnamed.ResultUtils.throwOnFailure(result)
                holder = unnamed.DataHolder(0)
                collector = unnamed.FirstOrNullCollector(1, holder)
                try {
                    frame.holder = holder
                    frame.collector = collector
                    frame.label = 1
                    if (flow.collect(collector, frame) == suspended) {
                        return suspended
                    }
                } catch (e: unnamed.AbortFlowException) {
                    abort = e
                }
            }
            // Only the abort raised by this collector ends the collection normally
            if (abort != null) {
                if (abort.owner !== collector) {
                    throw abort
                }
                unnamed.ContextChecks.ensureActive(frame.context)
            }
            return holder.value
        }

        /**
         * Parses the purchase's original JSON, preferring the productIds array over a single
         * productId, and returns the first id. When neither key exists, or the array is missing or
         * empty, list[0] throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun extractProductId(purchase: Purchase): String {
            val json = JSONObject(purchase.originalJson)
            val list = ArrayList<String>()
            if (json.has("productIds")) {
                val array = json.optJSONArray("productIds")
                if (array != null) {
                    for (i in 0 until array.length()) {
                        list.add(array.optString(i))
                    }
                }
            } else if (json.has("productId")) {
                list.add(json.optString("productId"))
            }
            return list[0]
        }

        /**
         * Resolves through the context's theme, following references; null means the theme did not
         * resolve the attribute.
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, attr: Int): TypedValue? {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(attr, value, true)) value else null
        }

        /**
         * Type 18 is TYPE_INT_BOOLEAN and any nonzero data counts as true. An unresolved
         * attribute, or one of another type such as a plain integer, yields defaultValue.
         */
        @JvmStatic
        fun getThemeBoolean(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            val value = resolveThemeAttribute(context, attr)
            return if (value != null && value.type == 18) value.data != 0 else defaultValue
        }

        /**
         * An unresolved attribute throws IllegalArgumentException naming the component and the
         * attribute's resource name.
         */
        @JvmStatic
        fun requireThemeAttribute(attr: Int, context: Context, componentName: String): TypedValue {
            val value = resolveThemeAttribute(context, attr)
            if (value == null) {
                throw IllegalArgumentException(String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.resources.getResourceName(attr)))
            }
            return value
        }
    }

    /**
     * Abstract operations left for subclasses; no companion function calls them.
     */
    abstract fun setReadOnly(p0: Boolean)

    abstract fun setSealed(p0: Boolean)

    abstract fun writeValue(p0: unnamed.FieldWriter, p1: Any?)

    abstract fun keysMatch(p0: Any?, p1: Any?): Boolean

    abstract fun valuesMatch(p0: Any?, p1: Any?): Boolean

    abstract fun casFirstNode(p0: unnamed.NodeOwner, p1: unnamed.ListenerNode, p2: unnamed.ListenerNode): Boolean

    abstract fun casValue(p0: unnamed.NodeOwner, p1: Any?, p1b: Any?): Boolean

    abstract fun casNextNode(p0: unnamed.NodeOwner, p1: unnamed.WaiterNode, p2: unnamed.WaiterNode): Boolean

    abstract fun readFirst(p0: unnamed.NodeOwner): unnamed.ListenerNode

    abstract fun readNext(p0: unnamed.NodeOwner): unnamed.WaiterNode

    abstract fun isEmpty(): Boolean

    abstract fun linkNodes(p0: unnamed.WaiterNode, p1: unnamed.WaiterNode)

    abstract fun setWaiter(p0: unnamed.WaiterNode, p1: Thread)
}
