/*
 * Groups several small adapters in one class. The kind fixed at construction chooses what convert
 * and get2 do, and the other overrides ignore it. get2 reads measurement, test and feature flags
 * through shared holders, reading registry and holder fields before it builds or reads a flag. The
 * companion keeps one ready instance per kind it uses, along with helpers to lock a file with
 * backoff, round sizes up to powers of two and build the rocket popup intent. getInstance creates
 * the shared TransportRequest under a class lock on first use.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.jvm.internal.Intrinsics
import okhttp3.ResponseBody
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MultiKindAdapter(
    @JvmField val kind: Int
) : Supplier2,
    BodyConverter,
    Converter2,
    Converter3,
    PairFunction,
    Scaler,
    Interceptor2 {

    override fun convert(a: Any?): Any {
        when (kind) {
            // Kind 2 reads the whole body as text and parses it, so a body that is not a number
            // throws NumberFormatException. Every other kind maps an int to a Word, with
            // UNRECOGNIZED for numbers that have no match.
            2 -> return (a as ResponseBody).string().toFloat()
            else -> return Word.forNumber(a as Int) ?: Word.UNRECOGNIZED
        }
    }

    override fun asInterface(iBinder: IBinder?): Any? {
        IntegrityServiceStub.stubId
        // A null binder gives null. A binder whose local interface is an IntegrityService is
        // returned as is. Any other binder is wrapped in IntegrityServiceProxy with the same
        // descriptor.
        if (iBinder == null) {
            return null
        }
        val queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService")
        if (queryLocalInterface is IntegrityService) {
            return queryLocalInterface
        }
        return IntegrityServiceProxy(iBinder, "com.google.android.play.core.integrity.protocol.IIntegrityService", 0)
    }

    override fun get2(): Any {
        when (kind) {
            17 -> {
                FlagRegistry.flags
                MeasurementFlagsHolder.supplier.get()
                return FlagProvider.factory.createString(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get() as String
            }
            18 -> {
                FlagRegistry.flags
                MeasurementFlagsHolder.supplier.get()
                return FlagProvider.factory.createLong(40, "measurement.sgtm.batch.long_queuing_threshold", 240000L).get() as Long
            }
            19 -> {
                FlagRegistry.flags
                TestFlagsHolder.supplier.get()
                val cache = TestFlags.cache
                // Flags are cached per slot in an atomic array; slot 2 holds the double flag once
                // it is made.
                val flags = cache.flags as AtomicReferenceArray<Flag?>
                var flag = flags.get(2)
                if (flag == null) {
                    val source = (cache.sourceHolder as FlagSourceHolder).source as FlagSource
                    val created: Flag = DoubleFlag("measurement.test.double_flag", source)
                    // Another thread may have stored its flag first; then that one is used
                    do {
                        // compareAndSet stores only into an empty slot, so when two threads race,
                        // one stores its flag and the other drops its own and reads the stored one
                        // from slot 2.
                        if (flags.compareAndSet(2, null, created)) {
                            return created.get() as Double
                        }
                    } while (flags.get(2) == null)
                    flag = flags.get(2)!!
                }
                return flag.get() as Double
            }
            20 -> {
                FlagRegistry.flags
                MeasurementFlagsHolder.supplier.get()
                return FlagProvider.factory.createBoolean("measurement.config.default_flag_values", 10, true).get() as Boolean
            }
            else -> {
                // The cast only checks the supplier's value type; the result comes from the static
                // flag.
                FeatureFlagsHolder.instance.supplier.value as FeatureFlags
                return FeatureFlags.flag.get() as Boolean
            }
        }
    }

    override fun scale(value: ScalableValue, factor: Float): Any {
        // Multiplies the value's float reading by factor; e.g. 12f with factor 1.5f gives 18f.
        return ScalableValues.floatValue(value) * factor
    }

    override fun process(a: Any?, b: Any?): Any {
        a as RequestStream
        val subscription = b as Subscription3
        // Throws NullPointerException when there is no current request; otherwise the stream is
        // only type-checked and the subscription is returned unchanged.
        RequestHelper.instance.current()!!
        return subscription
    }

    override fun getAccessTokenKey(): String? {
        // Both token keys are fixed strings that do not depend on kind.
        return "refresh_access_token"
    }

    override fun getRefreshTokenKey(): String? {
        return "ig_refresh_token"
    }

    companion object {
        @JvmField
        var cached: MultiKindAdapter? = null
        @JvmField
        val identityKind = MultiKindAdapter(1)
        @JvmField
        val responseFloatConverter = MultiKindAdapter(2)
        @JvmField
        val gbraidFlagSupplier = MultiKindAdapter(17)
        @JvmField
        val longFlagSupplier = MultiKindAdapter(18)
        @JvmField
        val doubleFlagSupplier = MultiKindAdapter(19)
        @JvmField
        val booleanFlagSupplier = MultiKindAdapter(20)
        @JvmField
        val booleanValueSupplier = MultiKindAdapter(21)

        // Retries with a doubling delay while locking reports a deadlock
        @JvmStatic
        suspend fun lockWithBackoff(p: FileOutputStream): FileLock {
            // Only an IOException whose message mentions a resource deadlock is retried; other
            // errors are rethrown at once. The delay starts at 10 ms and doubles while it is at
            // most 60000 ms, so 13 retries wait 10, 20, … 40960 ms (81910 ms in all). One last
            // lock attempt then runs outside the loop, and any error from it propagates.
            var j = 10L
            while (j <= 60000L) {
                try {
                    return p.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    if (message == null || !message.contains("Resource deadlock would occur", false)) {
                        throw e
                    }
                    ChatState.delay(j)
                    j *= 2
                }
            }
            return p.channel.lock(0L, Long.MAX_VALUE, false)
        }

        // Rounds up to the next power of two, at least 4
        @JvmStatic
        fun roundUpToPowerOfTwo(i: Int): Int {
            SizeConstants.defaultSize
            // The shifts copy the highest set bit of i - 1 into every lower bit, and adding 1
            // gives the next power of two: 5 becomes 4, then 7, then 8, and 8 stays 8. Any result
            // below 4, including those for 0 and negative i, returns 4. For i above 2^30 the sum
            // overflows to Int.MIN_VALUE.
            var n = i - 1
            n = n or (n ushr 1)
            n = n or (n ushr 2)
            n = n or (n ushr 4)
            n = n or (n ushr 8)
            n = n or (n ushr 16)
            return if (n < 4)
                4
            else
                n + 1
        }

        @JvmStatic
        fun createIgniteRocketIntent(context: Context, topic: Topic, rocketBackground: RocketBackground?, str: String?, i: Int): Intent {
            // Puts the topic, the optional background, the promo JSON string and the scroll
            // position into the intent as extras under ARG_ keys.
            return Intent(context, IgniteRocketPopupActivity::class.java)
                .putExtra("ARG_TOPIC", topic)
                .putExtra("ARG_ROCKET_BACKGROUND", rocketBackground)
                .putExtra("ARG_PROMO_JSON", str)
                .putExtra("ARG_SCROLL_POSITION", i)
        }
    }

    fun getInstance(): TransportRequest {
        // The first call creates TransportRequest.instance under the class lock, from the
        // application context's LocalBroadcastManager and RequestFactory(21); later calls keep
        // that instance.
        synchronized(MultiKindAdapter::class.java) {
            if (TransportRequest.instance == null) {
                val broadcastHelper = LocalBroadcastManager.getInstance(AppContexts.getApplicationContext())
                TransportRequest.instance = TransportRequest(broadcastHelper, RequestFactory(21))
            }
        }

        val nm = TransportRequest.instance
        // The instance is read after the lock is released; if it is null here, an
        // uninitialized-property exception is thrown.
        if (nm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance")
            throw NullPointerException()
        }

        return nm
    }
}
