/*
 * Holds static helpers that share almost no state with each other. Native library loading is
 * routed through a delegate that init must set once before loadLibrary is called; both read and
 * write it under the NativeLoader class lock. Component helpers build hx0 definitions and check a
 * list of them for duplicate providers and dependency cycles. Bit-stream helpers pack bits into
 * fixed-size words, add check words through ek2, and call a matrix's b method in ring patterns.
 * The rest looks up advertising and attribution identifiers off the main thread with a one-hour
 * cache, opens a preferences file, and runs a coroutine block under a context's thread state.
 */
package unnamed

/*
 * Library internals that R8 merged into NativeLoader (Guava's AbstractFuture atomic helper,
 * SoLoader's NativeLoader, Firebase components, ZXing's Aztec bit packing, Facebook's attribution
 * identifiers, Firebase messaging preferences, kotlinx.coroutines' undispatched context switch).
 * The libraries hold them: like the other library copies under unnamed, this file stays out of
 * the build.
 */
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.SnackbarContentLayout
import com.brirelor.android.R

import java.util.Arrays
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Subclasses supply the compare-and-swap, linking and bounds primitives declared below, and each
 * Boolean result reports whether that swap took effect.
 */
abstract class NativeLoaderLibraryCopies {
    abstract fun createNode(key: no7): mo7?

    abstract fun compareAndSwapEdge(
        source: no7, expectedTarget: fo7?,
        newEdge: fo7?
    ): Boolean

    abstract fun compareAndSwapNode(key: no7, expect: mo7?, update: mo7?): Boolean
    abstract fun compareAndSwapValue(node: no7, expected: Any?, newValue: Any?): Boolean
    abstract fun getHead(node: no7): fo7?
    abstract fun linkNodes(source: mo7?, destination: mo7?)
    abstract fun assignThread(node: mo7?, thread: Thread?)
    abstract val bounds: Rect?

    companion object {
        // Set at most once by init and read by loadLibrary, both under the NativeLoader class
        // lock, so every thread sees the same delegate.
        @JvmField
        var delegate: rg4? = null
        @JvmField
        @Volatile
        var primaryAttributionCache: lu? = null
        @JvmField
        @Volatile
        var secondaryAttributionCache: lu? = null
        @JvmField
        val EMPTY_INTS: IntArray = intArrayOf()
        @JvmField
        val EMPTY_BYTES_C: ByteArray = byteArrayOf()
        @JvmField
        val EMPTY_BYTES_D: ByteArray = byteArrayOf()
        @JvmField
        val EMPTY_BYTES_E: ByteArray = byteArrayOf()
        @JvmField
        val EMPTY_BYTES_F: ByteArray = byteArrayOf()
        @JvmField
        val EMPTY_BYTES_G: ByteArray = byteArrayOf()
        @JvmField
        val EMPTY_BYTES_H: ByteArray = byteArrayOf()
        @JvmField
        val EMPTY_BYTES_I: ByteArray = byteArrayOf()
        @JvmField
        val lock: Any = Any()

        // java.util.concurrent.CancellationException has no constructor that takes a cause, so the
        // cause is attached afterwards with initCause.
        @JvmStatic
        fun create(message: String?, cause: Throwable?): CancellationException {
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        @JvmStatic
        fun createComponent(name: String, value: String): hx0 {
            val instance = os(name, value)
            val builder = hx0.b(os::class.java)
            // Setting e to anything other than 0 makes detectDependencyCycles file this component
            // under a key that several components may share, so two such components never count as
            // duplicates.
            builder.e = 1
            builder.f = fx0(0, instance)
            return builder.b()
        }

        // Checks that no interface is provided twice and that the dependencies form no cycle.
        @JvmStatic
        fun detectDependencyCycles(components: ArrayList<*>) {
            // Maps each provided key to the nodes that provide it; the later passes link these
            // nodes into a graph and peel them away from the dependents' side.
            val providers = HashMap<da1, MutableSet<ca1>>(components.size)
            val size = components.size
            var processed = 0
            var index = 0
            while (index < size) {
                val item = components[index]
                index++
                val component = item as hx0
                val node = ca1(component)
                for (provided in component.b) {
                    // Only components whose e is 0 must be the sole provider of a key, and the
                    // flag is part of the key, so these never collide with shared providers of the
                    // same interface.
                    val isValue = component.e == 0
                    val key = da1(provided, !isValue)
                    if (!providers.containsKey(key)) {
                        providers[key] = HashSet()
                    }
                    val set = providers[key]!!
                    // Throws when a second component with e equal to 0 reaches a key that is
                    // already filled. For example, two such components that both provide A fail
                    // here on the second one.
                    if (!set.isEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $provided.")
                    }
                    set.add(node)
                }
            }
            for (nodes in providers.values) {
                for (node in nodes) {
                    for (dependency in node.a.c) {
                        // Only dependencies whose c is 0 become graph edges, and one with no
                        // provider is skipped by the continue rather than reported.
                        if (dependency.c == 0) {
                            val dependencyProviders = providers[da1(dependency.a, dependency.b == 2)] ?: continue
                            for (provider in dependencyProviders) {
                                // node.b collects the providers this node depends on, and
                                // provider.c collects the nodes that depend on the provider; the
                                // peeling loop below uses both sets.
                                node.b.add(provider)
                                provider.c.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<ca1>()
            for (nodes in providers.values) {
                allNodes.addAll(nodes)
            }
            val roots = HashSet<ca1>()
            for (node in allNodes) {
                // Starting nodes are those that nothing depends on.
                if (node.c.isEmpty()) {
                    roots.add(node)
                }
            }
            // Removes one starting node at a time and releases each of its dependencies once its
            // last dependent is gone. Nodes on a cycle never reach an empty c set, so they are
            // never counted.
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependent in node.b) {
                    dependent.c.remove(node)
                    if (dependent.c.isEmpty()) {
                        roots.add(dependent)
                    }
                }
            }
            // If every component was removed, the graph has no cycle and the method returns
            // without throwing.
            if (processed == components.size) {
                return
            }
            val cycle = ArrayList<Any?>()
            for (node in allNodes) {
                // Nodes left with both dependents and dependencies are reported. For a pair A→B→A,
                // both remain and both appear in the message.
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    cycle.add(node.a)
                }
            }
            throw ai1("Dependency cycle detected: " + Arrays.toString(cycle.toArray()), 4)
        }

        // Draws concentric square rings around the center, then the corner orientation marks.
        @JvmStatic
        fun drawSquareRing(matrix: y10, center: Int, size: Int) {
            var ring = 0
            // Only even distances from the center are visited. For example, center 5 and size 5
            // give rings 0, 2 and 4, which are squares with sides of 1, 5 and 9 cells.
            while (ring < size) {
                val low = center - ring
                val high = center + ring
                var position = low
                while (position <= high) {
                    matrix.b(position, low)
                    matrix.b(position, high)
                    matrix.b(low, position)
                    matrix.b(high, position)
                    position++
                }
                ring += 2
            }
            // With center 5 and size 5, start is 0 and end is 10. The marks then go to (0,0),
            // (1,0), (0,1), (10,0), (10,1) and (10,9), which leaves each corner's pattern
            // distinct.
            val start = center - size
            matrix.b(start, start)
            val next = start + 1
            matrix.b(next, start)
            matrix.b(start, next)
            val end = center + size
            matrix.b(end, start)
            matrix.b(end, next)
            matrix.b(end, end - 1)
        }

        @JvmStatic
        fun createContextComponent(name: String, factory: w12): hx0 {
            val builder = hx0.b(os::class.java)
            builder.e = 1
            // The component declares a dependency on Context.
            builder.a(yh1.c(Context::class.java))
            builder.f = xh(name, 12, factory)
            return builder.b()
        }

        @JvmStatic
        fun reencodeWithWordSize(
            source: x10, totalBits: Int,
            wordSize: Int
        ): x10? {
            // Integer division drops any bits past the last whole word, so a 26-bit source with
            // word size 6 yields 4 data words.
            val sourceWordCount = source.e / wordSize
            val ecc: qg2
            ecc = when (wordSize) {
                4 -> qg2.j
                6 -> qg2.i
                8 -> qg2.l
                10 -> qg2.h
                12 -> qg2.g
                else -> {
                    throw IllegalArgumentException("Unsupported word size " + wordSize.toString())
                    return null
                }
            }
            val rsEncoder = ek2(ecc)
            // For example, 50 total bits with word size 6 give 8 words. A source with 4 data words
            // then gets 8 − 4 = 4 check words, and 50 % 6 leaves 2 leading pad bits.
            val totalWordCount = totalBits / wordSize
            val dataWords = IntArray(totalWordCount)
            val dataWordCount = source.e / wordSize
            for (i in 0 until dataWordCount) {
                var value = 0
                for (j in 0 until wordSize) {
                    // The first bit read lands in the most significant position. With word size 4,
                    // the bits 1,0,1,1 give 11.
                    value = value or if (source.d(i * wordSize + j)) 1 shl (wordSize - j - 1) else 0
                }
                dataWords[i] = value
            }
            // The remaining slots of dataWords, after the data words, receive the check words.
            rsEncoder.n(dataWords, totalWordCount - sourceWordCount)
            val startPad = totalBits % wordSize
            val dest = x10()
            dest.b(0, startPad)
            // Append every word, the data words followed by the computed check words.
            for (i in 0 until totalWordCount) {
                dest.b(dataWords[i], wordSize)
            }
            return dest
        }

        @JvmStatic
        fun getAdvertisingInfo(context: Context): kl? {
            var identifiers: kl? = null
            // First ask the advertising id client through reflection.
            try {
                // Each reflective step is skipped quietly when its class or method is missing, so
                // identifiers stays null and the service binding below is tried.
                if (isPlayServicesAvailable(context)) {
                    val getInfoMethod = uu6.z(
                        "com.google.android.gms.ads.identifier.AdvertisingIdClient",
                        "getAdvertisingIdInfo", Context::class.java
                    )
                    if (getInfoMethod != null) {
                        val advertisingInfo = uu6.D(null, getInfoMethod, context)
                        if (advertisingInfo != null) {
                            val getIdMethod = uu6.y(advertisingInfo.javaClass, "getId")
                            val isLimitedMethod = uu6.y(advertisingInfo.javaClass, "isLimitAdTrackingEnabled")
                            if (getIdMethod != null && isLimitedMethod != null) {
                                val info = kl()
                                info.a = uu6.D(advertisingInfo, getIdMethod) as String?
                                val limited = uu6.D(advertisingInfo, isLimitedMethod) as Boolean?
                                info.e = limited ?: false
                                identifiers = info
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in the reflective path discards partial results, so the binding
                // fallback runs instead.
                sz1.a
                identifiers = null
            }
            // Then fall back to binding the advertising id service.
            if (identifiers == null) {
                if (isPlayServicesAvailable(context)) {
                    val connection = jl()
                    val intent = Intent("com.google.android.gms.ads.identifier.service.START")
                    intent.setPackage("com.google.android.gms")
                    val bound = try {
                        // A SecurityException from binding is treated the same as a refused
                        // binding.
                        context.bindService(intent, connection, 1)
                    } catch (e: SecurityException) {
                        false
                    }
                    if (bound) {
                        try {
                            val client = il(connection.a())
                            val info = kl()
                            info.a = client.a()
                            info.e = client.e()
                            identifiers = info
                        } catch (e: Exception) {
                            sz1.a
                        } finally {
                            // Unbinding happens in finally, so the connection is released whether
                            // or not reading the id succeeds.
                            context.unbindService(connection)
                        }
                    }
                }
                if (identifiers == null) {
                    // An empty result object keeps the attribution lookup below going even when no
                    // advertising id was found.
                    identifiers = kl()
                }
            }
            var cursor: Cursor? = null
            try {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // This check runs after both advertising lookups have already finished. The
                    // exception is caught below, so a call on the main thread returns null.
                    throw mz1("getAttributionIdentifiers cannot be called on the main thread.")
                }
                val cached = kl.f
                // A cached result younger than one hour (3,600,000 ms) is returned as it is, and
                // the identifiers gathered above are dropped.
                if (cached != null && System.currentTimeMillis() - cached.b < 3600000L) {
                    return cached
                }
                val projection = arrayOf("", "androidid", "limit_tracking")
                val katanaProvider = context.packageManager
                    .resolveContentProvider("com.facebook.katana.provider.AttributionIdProvider", 0)
                val wakizashiProvider = context.packageManager
                    .resolveContentProvider("com.facebook.wakizashi.provider.AttributionIdProvider", 0)
                var uri: Uri? = null
                // The first provider is preferred, and a provider counts only if uz1.a accepts its
                // package.
                if (katanaProvider != null && uz1.a(context, katanaProvider.packageName)) {
                    uri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
                } else if (wakizashiProvider != null && uz1.a(context, wakizashiProvider.packageName)) {
                    uri = Uri.parse("content://com.facebook.wakizashi.provider.AttributionIdProvider")
                }
                val packageManager: PackageManager? = context.packageManager
                val installerPackageName = packageManager?.getInstallerPackageName(context.packageName)
                if (installerPackageName != null) {
                    identifiers.d = installerPackageName
                }
                // With no usable provider, the result is stamped and cached without any
                // attribution data.
                if (uri == null) {
                    identifiers.b = System.currentTimeMillis()
                    kl.f = identifiers
                    return identifiers
                }
                cursor = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor == null || !cursor.moveToFirst()) {
                    identifiers.b = System.currentTimeMillis()
                    kl.f = identifiers
                    return identifiers
                }
                val aidColumnIndex = cursor.getColumnIndex("")
                val androidIdColumnIndex = cursor.getColumnIndex("androidid")
                val limitTrackingColumnIndex = cursor.getColumnIndex("limit_tracking")
                identifiers.c = cursor.getString(aidColumnIndex)
                // The second and third columns replace the advertising values only when
                // identifiers.a() returns null.
                if (androidIdColumnIndex > 0 && limitTrackingColumnIndex > 0 && identifiers.a() == null) {
                    identifiers.a = cursor.getString(androidIdColumnIndex)
                    identifiers.e = java.lang.Boolean.parseBoolean(cursor.getString(limitTrackingColumnIndex))
                }
            } catch (e: Exception) {
                e.toString()
                sz1.a
                // Any failure in the attribution stage returns null and leaves the cache
                // untouched; finally still closes the cursor.
                return null
            } finally {
                cursor?.close()
            }
            identifiers.b = System.currentTimeMillis()
            kl.f = identifiers
            return identifiers
        }

        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences {
            val applicationContext: Context? = context.applicationContext
            // Falls back to the given context when it has no application context. Mode 0 opens the
            // file privately.
            return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
        }

        @JvmStatic
        fun init(loaderDelegate: rg4) {
            val initialized: Boolean
            synchronized(NativeLoader::class.java) {
                // If a delegate is already set, the call returns without changing it or throwing.
                initialized = delegate != null
            }
            if (!initialized) {
                synchronized(NativeLoader::class.java) {
                    // The check is repeated under the lock, so a delegate set by another thread
                    // between the two locked blocks causes a throw instead of being overwritten.
                    if (delegate != null) {
                        throw IllegalStateException("Cannot re-initialize NativeLoader.")
                    }
                    delegate = loaderDelegate
                }
            }
        }

        @JvmStatic
        fun isPlayServicesAvailable(context: Context): Boolean {
            val method = uu6.z(
                "com.google.android.gms.common.GooglePlayServicesUtil", "isGooglePlayServicesAvailable",
                Context::class.java
            )
            if (method != null) {
                val result = uu6.D(null, method, context)
                // Only an Int result of 0 counts as available; a missing method or any other
                // result returns false.
                if (result is Int && result == 0) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun loadLibrary(name: String): Boolean {
            val current = synchronized(NativeLoader::class.java) {
                delegate
                    ?: throw IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).")
            }
            // The delegate runs outside the lock, so concurrent loads are not serialized here.
            return current.h(name)
        }

        // Splits the bits into words, stuffing a bit whenever a word's upper bits are all equal.
        @JvmStatic
        fun padBitsToWords(bits: x10, bpp: Int): x10 {
            val paddedBits = x10()
            val bitLength: Int = bits.e
            // The mask covers every bit of a word except the lowest. With bpp 4, the mask is 14
            // (1110).
            val mask = (1 shl bpp) - 2
            var i = 0
            while (i < bitLength) {
                var word = 0
                for (j in 0 until bpp) {
                    val index = i + j
                    // Positions past the end read as 1, so a short final word is padded with ones.
                    if (index >= bitLength || bits.d(index)) {
                        word = word or (1 shl (bpp - 1 - j))
                    }
                }
                val value = word and mask
                // With bpp 4, a word of 1111 is written as 1110, and a word of 0001 or 0000 is
                // written as 0001. In both cases i is decremented, so the next word starts one bit
                // earlier and rereads the bit that was replaced.
                if (value == mask) {
                    paddedBits.b(value, bpp)
                    i--
                } else if (value == 0) {
                    paddedBits.b(word or 1, bpp)
                    i--
                } else {
                    paddedBits.b(word, bpp)
                }
                i += bpp
            }
            return paddedBits
        }

        // Runs the block with the context's thread state applied and restores it afterwards.
        @JvmStatic
        suspend fun withContextUndispatched(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: ((Any?, Any?) -> Any?)?
        ): Any? {
            // ee6.c returns the previous state, which finally hands back to ee6.a.
            val oldValue = ee6.c(context, countOrElement)
            try {
                // The block runs directly on the caller's continuation, wrapped in j26, with no
                // dispatch. Its return value goes straight back to the caller.
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    val frame = j26(continuation, context)
                    if (block == null) {
                        w23.c(block, value, frame)
                    } else {
                        block(value, frame)
                    }
                }
            } finally {
                // The state is restored as soon as the block returns. If the block suspended, that
                // happens before the coroutine resumes.
                ee6.a(context, oldValue)
            }
        }
    }
}
