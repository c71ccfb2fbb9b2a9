/*
 * Puts many unrelated two-argument functions behind one Function2, chosen by opcode:
 * state-equality checks, character lookups, retry deadlines, coroutine-context merging and
 * printing, list and gift model building, and view lookup by id. Each branch casts p1 and p2 to
 * the types it expects, so a mismatched argument throws ClassCastException. Any opcode not listed
 * returns p1 cast to ThreadStateElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.GiftsForSend
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.presentation.model.PhoneCountry
import java.util.Objects
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min
import kotlin.math.pow

class MultiFunction2(
    @JvmField val opcode: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The RetryConfig only selects opcode 15; none of its fields are read.
     */
    constructor(config: RetryConfig) : this(15)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.opcode) {
            // In opcodes 5, 4, 13 and 2, true means old and new count as the same, and two nulls
            // count as the same. Equal values still count as different when the new one is the
            // reload or refresh type.
            5 -> {
                val oldList = p1 as PageState?
                val newList = p2 as PageState?
                return oldList == newList && newList !is PageStateReload
            }

            4 -> {
                val oldList = p1 as ContentState?
                val newList = p2 as ContentState?
                return oldList == newList && newList !is ContentStateReload
            }

            13 -> {
                val oldList = p1 as ViewState?
                val newList = p2 as ViewState?
                return oldList == newList && newList !is ViewStateReload
            }

            2 -> {
                val oldList = p1 as ListState?
                val newList = p2 as ListState?
                return oldList == newList && newList !is ListStateRefresh
            }

            8 -> {
                return p1 as Boolean
            }

            1 -> {
                val p2 = p2 as Int
                return (p1 as CharSequence).get(p2)
            }

            12 -> {
                val charSequence = p1 as String
                val i = (p2 as Int).toInt()
                // For i = 2 this reads characters 4 and 12. An i of 7 or more returns false
                // without indexing, and a string shorter than 15 - i characters throws.
                return i < 7 && charSequence[6 - i] == 'a' && charSequence[14 - i] == '3'
            }

            15 -> {
                // Exponential backoff: 2^(attempt - 1) seconds, capped at one minute
                val p2 = p2 as Int
                // Attempt 1 gives 1000 ms, attempt 4 gives 8000 ms, and attempt 7 would give 64000
                // ms but is capped at 60000. Attempt 0 gives 500 ms. The returned value is an
                // absolute time in milliseconds, not a delay.
                val i = (1000.0 * 2.0.pow(p2 - 1).toDouble()).toLong()
                val millis = min(i, 60000L)
                return Clocks.system.currentTimeMillis() + millis
            }

            26 -> {
                if (p1 != null) {
                    // Only a null p1 reaches the return.
                    Assertions.fail()
                }
                return null
            }

            24 -> {
                val p1 = p1 as Int
                return p1.inc()
            }

            25 -> {
                return p1
            }

            0 -> {
                return Pair(p1 as List<*>?, p2 as List<*>?)
            }

            9, 10 -> {
                // Opcodes 9 and 10 simply defer to CoroutineContext.plus.
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return acc.plus(element)
            }

            7 -> {
                val p1 = p1 as CoroutineContext
                val p2 = p2 as CoroutineContext.Element

                var context: CoroutineContext = p2
                val minusKey = p1.minusKey(p2.key)
                val emptyCoroutineContext = EmptyCoroutineContext
                if (minusKey !== emptyCoroutineContext) {
                    // Keep the continuation interceptor last so it is found quickly
                    val interceptor = minusKey[ContinuationInterceptor]
                    if (interceptor == null) {
                        context = CombinedContext(minusKey, p2)
                    } else {
                        val minusKey2 = minusKey.minusKey(ContinuationInterceptor)
                        context = if (minusKey2 === emptyCoroutineContext) {
                            CombinedContext(p2, interceptor)
                        } else {
                            CombinedContext(CombinedContext(minusKey2, p2), interceptor)
                        }
                    }
                }
                return context
            }

            6 -> {
                val p1 = p1 as String
                val p2 = p2 as CoroutineContext.Element
                // Fold step for printing a context: "" plus A gives "A", then "A" plus B gives "A,
                // B".
                if (p1.isEmpty()) {
                    return p2.toString()
                }
                return ("$p1, $p2")
            }

            11 -> {
                val p1 = p1 as PhoneCountry
                val p2 = p2 as PhoneCountry
                return p1.name.compareTo(p2.name, true)
            }

            14 -> {
                var cards = p1 as List<*>?

                val card = p2 as Card<*>?
                if (card !== null) {
                    val copy = ArrayList<Any?>(cards!!)
                    Lists.removeMatching(copy, CardMatcher(27, card))
                    copy.add(0, card)
                    cards = copy
                }
                return cards
            }
            23 -> {
                val list = p2 as List<Nothing>?
                return GiftsForSend(Objects.requireNonNull(p1 as List<Nothing>?), list)
            }
            22 -> {
                val list = p2 as List<Nothing>?
                return UserGiftsInfo(Objects.requireNonNull(p1 as ReceivedUserGifts?), Objects.requireNonNull(list))
            }
            3 -> {
                val part = p1 as TextSlice
                val partIndex = p2 as Int
                return part.text[partIndex]
            }

            20, 17, 21, 18, 19 -> {
                val id = p2 as Int
                // Opcode 19 falls to the else branch, which throws if the fragment has no view
                // yet.
                return when (this.opcode) {
                    17 -> (p1 as View).findViewById<View>(id)
                    18 -> (p1 as Activity).findViewById<View>(id)
                    20 -> (p1 as RecyclerView.ViewHolder).itemView.findViewById<View>(id)
                    // Looks in the dialog first, then in the fragment's own view; returns null if
                    // neither has the id.
                    21 -> {
                        val fragment = p1 as DialogFragment
                        fragment.dialog?.findViewById<View>(id)
                            ?: fragment.view?.findViewById<View>(id)
                    }

                    else -> (p1 as Fragment).view!!.findViewById<View>(id)
                }
            }

            16 -> {
                return Unit
            }
            else -> {
                return p1 as ThreadStateElement?
            }
        }
    }
}
