/*
 * Packs a target object, three untyped arguments and a mode into a single-argument function whose
 * invoke casts them back by mode. Mode 0 signs up through an auth repository, mode 1 reports
 * content as violating and may drop its carousel card, mode 2 records a string into a SetValueMap
 * under a cache key with a size cap, and other modes read a byte channel into a buffer. The invoke
 * argument changes meaning per mode: a comment string, the map, or the buffer. The casts only hold
 * when the constructor used matches the mode.
 */
package unnamed

import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.HashSet
import kotlin.coroutines.CoroutineContext

class ModerationCallbackFunction : Function1<Any?, Any?> {
    /**
     * Mode 0 returns the sign-up result, mode 2 returns null, and the rest return Unit.
     */
    val mode : Int
    val firstArg: Any
    val secondArg: Any
    val thirdArg: Any
    val target: Any

    constructor(target: Any, second: Any, first: Any, third: Any, mode: Int) {
        this.mode = mode
        this.target = target
        this.secondArg = second
        this.firstArg = first
        this.thirdArg = third
    }

    /**
     * Fixes mode 2; value goes to firstArg, key to secondArg and keyName to thirdArg, which is the
     * layout mode 2 reads.
     */
    constructor(filter: ExpiryFilter, value: String, keyName: String, key: CacheKey) {
        this.mode = 2
        this.target = filter
        this.firstArg = value
        this.thirdArg = keyName
        this.secondArg = key
    }

    /**
     * Fixes mode 1 with the content id, type and reason that branch casts back.
     */
    constructor(fragment: BaseFragment, contentId: String, contentType: ModerationContentType, reason: ModerationReason, confirmed: Boolean) {
        this.mode = 1
        this.target = fragment
        this.firstArg = contentId
        this.secondArg = contentType
        this.thirdArg = reason
    }

    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val repository = target as AuthRepository
                val userData = secondArg as SignUpUserData
                val firstValue = firstArg as String
                val secondValue = thirdArg as String

                // firstArg comes before thirdArg in the sign-up call.
                return repository.signUp(userData, firstValue, secondValue)
            }

            1 -> {
                val fragment = target as BaseFragment
                val contentId = firstArg as String
                val contentType = secondArg as ModerationContentType
                val reason = thirdArg as ModerationReason
                // The moderation comment arrives as the invoke argument.
                val comment = o as String

                (fragment.presenterDelegate().presenter as CarouselPresenter2<*>?)?.let {
                    val presenter = it.feedPresenter as FeedPresenter
                    // The empty callback means this code ignores the moderation response.
                    subscribeSafe(
                        presenter.moderationRepository.moderate(contentType, contentId, ModerationAction.VIOLATE, reason.code, comment)
                    ) { }
                    // Only topics are removed from the carousel; a card missing from
                    // presenter.cards leaves the index at -1 and is skipped.
                    if (contentType == ModerationContentType.TOPIC) {
                        val card = presenter.findCard(contentId)
                        if (card != null) {
                            presenter.cards.indexOfFirst { it.id == card.id }
                                .takeIf { it >= 0 }
                                ?.let { index ->
                                    presenter.removeCardAt(index, CarouselCardRemovedReason.MODERATED, false)
                                }
                        }
                    }
                }
            }

            2 -> {
                val filter = target as ExpiryFilter
                val value = firstArg as String
                val keyName = thirdArg as String
                val key = secondArg as CacheKey
                val prefs = o as SetValueMap
                // A repeat of the most recently stored value only moves it to another key, leaving
                // the count unchanged.
                if (prefs.getOrDefault(ExpiryFilter.LAST_STORED_KEY, "") == value) {
                    val existingKey = filter.findKeyForValue(prefs, value)
                    // The value is removed from its old set and added to a copy of this key's set,
                    // so the stored set is replaced rather than changed in place.
                    if (existingKey != null && existingKey.name != keyName) synchronized(filter) {
                        filter.removeValue(prefs, value)
                        prefs.putStringSet(
                            key,
                            HashSet(prefs.getOrDefault(key, HashSet<String>())).apply { add(value) }
                        )
                    }
                } else {
                    val countKey = ExpiryFilter.COUNT_KEY
                    // The count stays at most 29 through this path: at 29 the eviction drops it to
                    // 28, and the later write adds one back to 29.
                    var count = prefs.getOrDefault(countKey, 0L) as Long

                    // Evict the oldest stored value once the count would reach 30
                    if (count + 1L == 30L) synchronized(filter) {
                        var minDate: String? = null
                        var minGroup: Set<String> = HashSet()
                        val storedCount = prefs.getOrDefault(countKey, 0L) as Long
                        var minKeyName = ""
                        // Every Set-valued entry is scanned for its smallest string by String
                        // ordering; its key must be a CacheKey.
                        prefs.asMap().entries
                            .forEach {
                                if (it.value is Set<*>) {
                                    (it.value as Set<String>).forEach { date ->
                                        if (minDate == null || minDate!! > date) {
                                            minDate = date
                                            minKeyName = (it.key as CacheKey).name
                                            minGroup = it.value as Set<String>
                                        }
                                    }
                                }
                            }
                        // The set that held the smallest string is written back as a copy without
                        // that string.
                        prefs.putStringSet(
                            CacheKey(minKeyName),
                            HashSet(minGroup).apply { minDate?.let { remove(it) } }
                        )
                        // Derived from the freshly read count, e.g. 29 becomes 28.
                        count = storedCount - 1
                        prefs.putValue(countKey, count)
                    }
                    prefs.putStringSet(
                        key,
                        HashSet(
                            prefs.getOrDefault(
                                key,
                                HashSet<String>()
                            )
                        ).apply { add(value) }
                    )
                    // Writes count plus one, so a new value always raises the stored count unless
                    // eviction just lowered it.
                    prefs.putValue(
                        countKey,
                        count + 1
                    )
                    // Remembering the value lets the next call detect a repeat.
                    prefs.putValue(
                        ExpiryFilter.LAST_STORED_KEY,
                        value
                    )
                }
                // Mode 2 is only for its side effects on the map.
                return null
            }


            else -> {
                val counter = target as Counter
                val inputChannel: ReadableByteChannel = secondArg as ByteChannelSource
                val request = firstArg as RequestInfo
                val context = thirdArg as CoroutineContext

                val read = try {
                    // The invoke argument is the destination buffer; read returns the byte count,
                    // or -1 at end of stream.
                    inputChannel.read(o as ByteBuffer?)
                } catch (t1: Throwable) {
                    var cause = t1
                    // Prefer the job's cancellation reason over the raw read failure
                    val cancellation = runCatching { jobOf(context).cancellationCause() }.getOrNull()
                    if (cancellation != null) {
                        cause = cancellation
                    }
                    // A timeout is wrapped with the request details; any other cause, or the
                    // cancellation reason, is rethrown unchanged.
                    throw if (cause is SocketTimeoutException) socketTimeoutError(request, cause) else cause
                }
                // The read result is stored as-is, so -1 at end of stream is kept.
                counter.bytesRead = read
            }
        }
        // Modes 1 and those past 2 end here, as mode 0 and mode 2 return earlier.
        return Unit
    }
}
