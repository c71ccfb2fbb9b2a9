/*
 * Gathers unrelated static helpers in one companion object: an instant-app check cached against
 * the application context, a JSON parser that builds event bindings, a Myers-style diff that turns
 * a callback's two lists into sorted matching diagonals, a lookup over hash-sorted parallel
 * arrays, builders for lazy view-lookup properties, a sign-in dialog launcher, card shadow padding
 * and an image size test. Most helpers stand alone. The shared mutable state is the cached context
 * and flag, read and refilled under synchronization. indexOf expects storage whose arrays were
 * sized by allocArrays and kept ordered by hash so binary search works. The class itself
 * implements LifecycleCallbacks with empty start and stop.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.UUID

abstract class MediaEventUtils : LifecycleCallbacks {
    companion object {
        /**
         * Application context whose instant-app answer sits in cachedInstantApp; isInstantApp2
         * reads and writes the pair together.
         */
        var appContext: Context? = null
        var cachedInstantApp: Boolean? = null

        /**
         * Orders diagonals by x, then by y, so calculateDiff returns them in old-list order; e.g.
         * (2,5) sorts before (3,0), and (2,1) before (2,5).
         */
        val POSITION_COMPARATOR: Comparator<DiffDiagonal> = Comparator()
        { o1 : DiffDiagonal, o2 : DiffDiagonal ->
            val cmpX = o1.x - o2.x
            if (cmpX != 0) cmpX else o1.y - o2.y
        }

        /**
         * Shared zero-length result, so toDescriptorArray allocates nothing for null or empty
         * input.
         */
        val EMPTY_DESCRIPTORS = emptyArray<SerialDescriptor>()
        /**
         * Null and empty lists both yield EMPTY_DESCRIPTORS; a non-empty list is copied into a new
         * array in list order.
         */
        fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
            return (if (list != null && list.isNotEmpty()) list else null)
                    ?.toTypedArray()
                    ?: EMPTY_DESCRIPTORS
        }

        /**
         * Event names held as reserved, in a plain array kept in the listed order.
         */
        val RESERVED_EVENT_NAMES = arrayOf(
            "ad_activeview",
            "ad_click",
            "ad_exposure",
            "ad_query",
            "ad_reward",
            "adunit_exposure",
            "app_clear_data",
            "app_exception",
            "app_remove",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "app_upgrade",
            "app_update",
            "ga_campaign",
            "error",
            "first_open",
            "first_visit",
            "in_app_purchase",
            "notification_dismiss",
            "notification_foreground",
            "notification_open",
            "notification_receive",
            "os_update",
            "session_start",
            "session_start_with_rollout",
            "user_engagement",
            "ad_impression",
            "screen_view",
            "ga_extra_parameter",
            "app_background",
            "firebase_campaign"
        )
        /**
         * IMPRESSION_EVENTS and AD_IMPRESSION_EVENTS hold the same single name, and REVENUE_EVENTS
         * and REVENUE_EVENT_NAMES the same two names, as separate arrays.
         */
        val IMPRESSION_EVENTS = arrayOf("ad_impression")
        val REVENUE_EVENTS = arrayOf("ad_impression", "in_app_purchase")
        val AD_IMPRESSION_EVENTS = arrayOf("ad_impression")
        val REVENUE_EVENT_NAMES = arrayOf("ad_impression", "in_app_purchase")
        /**
         * Reserved parameter names, mostly short keys that start with an underscore.
         */
        val RESERVED_PARAM_NAMES = arrayOf(
            "_aa",
            "_ac",
            "_xa",
            "_aq",
            "_ar",
            "_xu",
            "_cd",
            "_ae",
            "_ui",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "_ug",
            "_au",
            "_cmp",
            "_err",
            "_f",
            "_v",
            "_iap",
            "_nd",
            "_nf",
            "_no",
            "_nr",
            "_ou",
            "_s",
            "_ssr",
            "_e",
            "_ai",
            "_vs",
            "_ep",
            "_ab",
            "_cmp"
        )
        /**
         * Commerce-related event names, covering cart and checkout steps, purchases, refunds, item
         * and promotion views and search results.
         */
        val ECOMMERCE_EVENT_NAMES = arrayOf(
            "purchase",
            "refund",
            "add_payment_info",
            "add_shipping_info",
            "add_to_cart",
            "add_to_wishlist",
            "begin_checkout",
            "remove_from_cart",
            "select_item",
            "select_promotion",
            "view_cart",
            "view_item",
            "view_item_list",
            "view_promotion",
            "ecommerce_purchase",
            "purchase_refund",
            "set_checkout_option",
            "checkout_progress",
            "select_content",
            "view_search_results"
        )

        /**
         * Replaces both parallel arrays with fresh ones of the same length, so hashes[i] and
         * values[i] stay paired; old contents are dropped, not copied.
         */
        fun allocArrays(storage: HashArrayStore, size: Int) {
            storage.hashes = IntArray(size)
            storage.values = arrayOfNulls<Any>(size)
        }

        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            // The cache is keyed on the application context, so calls from any Activity or Service
            // of the same app can hit the same entry.
            val applicationContext = context.applicationContext
            val cachedContext = appContext
            if (cachedContext != null) {
                val cached = cachedInstantApp
                // Identity comparison: a different application context object, or a stored context
                // with no flag, falls through to a fresh query.
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }
            // Cleared before querying, so a throw from the package manager leaves no stale flag
            // paired with the old context and the next call queries again.
            cachedInstantApp = null
            val instantApp = applicationContext.packageManager.isInstantApp
            cachedInstantApp = instantApp
            appContext = applicationContext
            return instantApp
        }

        /**
         * Walks the values 1, 2, 3 and returns the one whose ordinal (value minus one) equals i;
         * e.g. i = 2 gives 3, while any i outside 0..2 falls back to 1.
         */
        fun toEnumValue(i : Int) : Int {
            val values = intArrayOf(1, 2, 3)
            for (index in 0 until 3) {
                val value = values[index]
                val ordinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (ordinal == i) {
                    return value
                }
            }
            return 1
        }

        /**
         * Builds an EventBinding from one JSON object: event_name, method, event_type, app_version
         * and path are read with getString or getJSONArray, which throw JSONException when the key
         * is absent, while path_type, parameters, component_id and activity_name are read with opt
         * methods and may be missing.
         */
        @Throws(JSONException::class)
        fun parseEventBinding(obj: JSONObject): EventBinding {
            val eventName = obj.getString("event_name")
            val methodStr = obj.getString("method")
            // Locale.ENGLISH keeps upper-casing independent of the device locale, so a Turkish
            // locale cannot turn a lowercase i into a dotted capital and miss the match.
            val upperMethod = methodStr.uppercase(Locale.ENGLISH)
            val method: Int = if (upperMethod != null) {
                // MANUAL maps to 1 and INFERENCE to 2; any other name is reported through
                // ErrorReporter.fail, after which the branch yields 0.
                when (upperMethod) {
                    "MANUAL" -> 1
                    "INFERENCE" -> 2
                    else -> {
                        ErrorReporter.fail("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.$upperMethod")
                        0
                    }
                }
            } else {
                NullChecks.fail("Name is null")
                0
            }
            val typeStr = obj.getString("event_type")
            val upperType = typeStr.uppercase(Locale.ENGLISH)
            val type: Int = if (upperType != null) {
                // CLICK maps to 1, SELECTED to 2 and TEXT_CHANGED to 3; unknown names are reported
                // and yield 0, as for the method.
                when (upperType) {
                    "CLICK" -> 1
                    "SELECTED" -> 2
                    "TEXT_CHANGED" -> 3
                    else -> {
                        ErrorReporter.fail("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.$upperType")
                        0
                    }
                }
            } else {
                NullChecks.fail("Name is null")
                0
            }

            val appVersion = obj.getString("app_version")
            val pathArray = obj.getJSONArray("path")
            val path: MutableList<ViewPathSegment> = ArrayList<ViewPathSegment>()
            val pathSize: Int = pathArray.length()
            // Each path element must be a JSON object; getJSONObject throws JSONException
            // otherwise, which aborts the whole parse.
            for (i in 0 until pathSize) {
                val pathObj: JSONObject = pathArray.getJSONObject(i)
                path.add(ViewPathSegment(Objects.requireNonNull<JSONObject>(pathObj)))
            }

            // A missing path_type means an absolute path.
            val pathType: String = obj.optString("path_type", "absolute")
            val parameterArray: JSONArray? = obj.optJSONArray("parameters")
            val parameters: MutableList<PathSpec> = ArrayList<PathSpec>()
            // A missing parameters array leaves the list empty rather than failing.
            if (parameterArray != null) {
                val paramSize = parameterArray.length()
                for (i in 0 until paramSize) {
                    val o = parameterArray.getJSONObject(i)
                    parameters.add(PathSpec(Objects.requireNonNull<JSONObject>(o)))
                }
            }

            // Unlike getString, optString tolerates a missing key, so component_id and
            // activity_name are optional fields.
            val componentId: String = obj.optString("component_id")
            val activityName: String = obj.optString("activity_name")
            return EventBinding(Objects.requireNonNull<String>(eventName), method, type,
                Objects.requireNonNull<String>(appVersion), path,
                parameters, Objects.requireNonNull<String>(componentId),
                Objects.requireNonNull<String>(pathType), Objects.requireNonNull<String>(activityName))
        }

        fun recyclerFactory(rv: Fragment, @IdRes id: Int): ViewProperty {
            return createFactory(id, ViewFinder(21))
        }

        /**
         * Descriptors implementing DescriptorExtras supply their own name set; otherwise names are
         * collected by index, so duplicate element names collapse to one entry.
         */
        fun getElementNames(descriptor: SerialDescriptor): Set<String> {
            if (descriptor is DescriptorExtras) return descriptor.names
            val names = HashSet<String>(descriptor.elementsCount)
            for (i in 0 until descriptor.elementsCount) {
                names.add(descriptor.getElementName(i))
            }
            return names
        }

        /**
         * Splits the old and new lists recursively at each range's middle snake: the snake's
         * matching part is recorded as a diagonal, and the parts before and after it are pushed
         * back as smaller ranges until no range has items on both sides.
         */
        fun calculateDiff(callback: DiffCallback): DiffResult {
            val oldListSize = callback.getOldListSize()
            val newListSize = callback.getNewListSize()
            val diagonals = ArrayList<DiffDiagonal>()
            val stack = ArrayList<DiffRange>()
            // The first range is the whole problem: old items [0, oldSize) against new items [0,
            // newSize).
            val initial = DiffRange()
            initial.oldStart = 0
            initial.oldEnd = oldListSize
            initial.newStart = 0
            initial.newEnd = newListSize
            stack.add(initial)
            // Both arrays index diagonals from -D to D around center; e.g. sizes 3 and 4 give (8 /
            // 2) * 2 + 1 = 9 slots with center 4.
            val max = (oldListSize + newListSize + 1) / 2 * 2 + 1
            val forward = IntArray(max)
            val center = max / 2
            val backward = IntArray(max)
            // Ranges that yielded no snake are kept here and reused as the left part of later
            // splits, saving allocations.
            val recycled = ArrayList<DiffRange>()
            while (stack.isNotEmpty()) {
                val range = stack.removeAt(stack.size - 1)
                // Middle snake of the range, searched forward and backward in turns
                val snake: DiffSnake? = run middle@{
                    // A range with no old or no new items has nothing to match, so it yields null
                    // and is recycled.
                    if (range.oldSize() >= 1 && range.newSize() >= 1) {
                        // Half the total size bounds the rounds, since the forward and backward
                        // paths must meet within it.
                        val maxD = (range.newSize() + range.oldSize() + 1) / 2
                        // Seeds diagonal 1 so the first forward step at d = 0, k = 0 starts at
                        // oldStart; the backward search likewise starts from oldEnd.
                        forward[1 + center] = range.oldStart
                        backward[1 + center] = range.oldEnd
                        for (d in 0 until maxD) {
                            // Overlap can be found in the forward pass only when the size
                            // difference is odd, and in the backward pass below only when it is
                            // even.
                            val checkForward = Math.abs(range.oldSize() - range.newSize()) % 2 == 1
                            val forwardDelta = range.oldSize() - range.newSize()
                            var k = -d
                            while (k <= d) {
                                val startX: Int
                                var x: Int
                                // Chooses between coming from diagonal k - 1 (x + 1, a deletion)
                                // and from k + 1 (same x, an insertion), taking whichever reached
                                // further; e.g. at d = 1, k = 1 the step must come from diagonal
                                // 0.
                                if (k != -d && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                    startX = forward[k - 1 + center]
                                    x = startX + 1
                                } else {
                                    startX = forward[k + 1 + center]
                                    x = startX
                                }
                                // y follows from x on diagonal k within this range: k = (x -
                                // oldStart) - (y - newStart).
                                var y = x - range.oldStart + range.newStart - k
                                // startY is y before the single edit step, so the snake records
                                // where the edit began; at d = 0 no edit was taken.
                                val startY = if (d != 0 && x == startX) y - 1 else y
                                // Follows the snake: equal items advance both lists together.
                                while (x < range.oldEnd && y < range.newEnd && callback.areItemsTheSame(x, y)) {
                                    x++
                                    y++
                                }
                                forward[k + center] = x
                                if (checkForward) {
                                    // Maps forward diagonal k into the backward numbering, which
                                    // counts from the range end; backward holds only d - 1 rounds
                                    // so far, hence the narrower bounds.
                                    val backwardK = forwardDelta - k
                                    // Overlap: the backward path on the same diagonal already
                                    // reached x or further left, so the paths meet and this snake
                                    // is the middle one.
                                    if (backwardK >= -d + 1 && backwardK <= d - 1 && backward[backwardK + center] <= x) {
                                        val found = DiffSnake()
                                        found.startX = startX
                                        found.startY = startY
                                        found.endX = x
                                        found.endY = y
                                        found.reverse = false
                                        return@middle found
                                    }
                                }
                                k += 2
                            }

                            val checkBackward = (range.oldSize() - range.newSize()) % 2 == 0
                            val backwardDelta = range.oldSize() - range.newSize()
                            k = -d
                            while (k <= d) {
                                val startX: Int
                                var x: Int
                                // Mirror of the forward choice: come from k - 1 (x - 1) or from k
                                // + 1 (same x), preferring whichever reached further toward the
                                // range start.
                                if (k != -d && (k == d || backward[k + 1 + center] >= backward[k - 1 + center])) {
                                    startX = backward[k - 1 + center]
                                    x = startX - 1
                                } else {
                                    startX = backward[k + 1 + center]
                                    x = startX
                                }
                                // y for backward diagonal k, measured from the range end: k =
                                // (oldEnd - x) - (newEnd - y).
                                var y = range.newEnd - (range.oldEnd - x - k)
                                val startY = if (d != 0 && x == startX) y + 1 else y
                                // The backward snake compares the items just before (x, y).
                                while (x > range.oldStart && y > range.newStart && callback.areItemsTheSame(x - 1, y - 1)) {
                                    x--
                                    y--
                                }
                                backward[k + center] = x
                                if (checkBackward) {
                                    val forwardK = backwardDelta - k
                                    // Both searches have now run d rounds, so the full -d..d span
                                    // of forward is valid.
                                    if (forwardK >= -d && forwardK <= d && forward[forwardK + center] >= x) {
                                        val found = DiffSnake()
                                        // A backward snake is stored with start and end swapped so
                                        // start is the lower corner; reverse marks that its edit
                                        // step lies at the end.
                                        found.startX = x
                                        found.startY = y
                                        found.endX = startX
                                        found.endY = startY
                                        found.reverse = true
                                        return@middle found
                                    }
                                }
                                k += 2
                            }
                        }
                    }
                    // Reached when either side of the range is empty, or when the rounds run out
                    // without the paths meeting.
                    null
                }
                if (snake != null) {
                    // A snake with no positive diagonalSize adds no diagonal but still splits the
                    // range.
                    if (snake.diagonalSize() > 0) {
                        val endY = snake.endY
                        var startY = snake.startY
                        val yDiff = endY - startY
                        val endX = snake.endX
                        var startX = snake.startX
                        val xDiff = endX - startX
                        // When x and y moved by different amounts the snake includes its edit
                        // step, which the diagonal skips: a forward snake that moved further in y
                        // began with an insertion, so start y moves by one, otherwise start x
                        // does; a reverse snake's edit is at its end, so its start already lies on
                        // the diagonal. E.g. start (2,3), end (5,7) gives a diagonal from (2,4).
                        diagonals.add(
                            if (xDiff != yDiff) {
                                if (snake.reverse) {
                                    DiffDiagonal(startX, startY, snake.diagonalSize())
                                } else if (yDiff > xDiff) {
                                    DiffDiagonal(startX, ++startY, snake.diagonalSize())
                                } else {
                                    DiffDiagonal(++startX, startY, snake.diagonalSize())
                                }
                            } else {
                                // Equal movement means no edit step, so the whole run is the
                                // diagonal, of length xDiff.
                                DiffDiagonal(startX, startY, xDiff)
                            }
                        )
                    }
                    // The left part runs from the range start to the snake start and reuses a
                    // recycled range object when one is available.
                    val left = if (recycled.isEmpty()) DiffRange() else recycled.removeAt(recycled.size - 1)
                    left.oldStart = range.oldStart
                    left.newStart = range.newStart
                    left.oldEnd = snake.startX
                    left.newEnd = snake.startY
                    stack.add(left)
                    range.oldEnd = range.oldEnd
                    range.newEnd = range.newEnd
                    // The popped range becomes the right part, from the snake end to the original
                    // range end, and is pushed last so it is processed next.
                    range.oldStart = snake.endX
                    range.newStart = snake.endY
                    stack.add(range)
                } else {
                    recycled.add(range)
                }
            }
            // Stack order yields diagonals out of position order, so they are sorted before the
            // result is built.
            Collections.sort(diagonals, POSITION_COMPARATOR)
            return DiffResult(callback, diagonals, forward, backward)
        }

        // Looks up the key among the entries sharing its hash; returns the insertion point inverted when absent
        fun indexOf(storage: HashArrayStore, key: Any?, hash: Int): Int {
            val size = storage.size
            // An empty store reports -1, which is ~0: absent, insertion point 0.
            if (size == 0) {
                return -1
            }
            var index: Int
            try {
                // An IndexOutOfBoundsException here means size and the hash array disagree, and it
                // is reported as a concurrent modification.
                index = SearchHelpers.binarySearch(size, hash, storage.hashes)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            // A negative search result is passed through unchanged.
            if (index < 0 || key == storage.values[index]) {
                return index
            }
            // Equal hashes form one contiguous run in the sorted array, so the key is sought first
            // to the right of the hit, then to its left.
            var end = index + 1
            while (end < size && storage.hashes[end] == hash) {
                if (key == storage.values[end]) {
                    return end
                }
                end++
            }
            index--
            while (index >= 0 && storage.hashes[index] == hash) {
                if (key == storage.values[index]) {
                    return index
                }
                index--
            }
            // Absent among equal hashes: ~end places a new entry right after the run; e.g. a run
            // at 2..4 with size 6 gives end 5 and returns -6.
            return end.inv()
        }

        fun showAppleSignIn(
            fm: FragmentManager,
            attributes: AppleSignInParams,
            callback: Function1<Any?, Unit>
        ) {
            // An existing dialog found under the same tag also gets the new callback, though a new
            // dialog is still created and shown below.
            val webViewDialog = fm.findFragmentByTag("AppleSignIn-1222-SignInWebViewDialogFragment") as? AppleSignInDialogFragment
            webViewDialog?.callback = callback
            // A random UUID as the OAuth state value lets the response be matched to this attempt;
            // the dialog receives it inside the attempt.
            val state = UUID.randomUUID().toString()
            // Builds the authorization URL from the params; appendQueryParameter encodes each
            // value.
            val builder = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon()
            builder.appendQueryParameter("response_type", "code")
            builder.appendQueryParameter("client_id", attributes.clientId)
            val redirectUri = attributes.redirectUri
            builder.appendQueryParameter("redirect_uri", redirectUri)
            builder.appendQueryParameter("scope", attributes.scope)
            builder.appendQueryParameter("state", state)
            builder.appendQueryParameter("response_mode", attributes.responseMode)
            val appleUrl = builder.build().toString()
            // URL, redirect URI and state travel to the dialog as one Parcelable in its arguments
            // bundle.
            val attempt = AppleAuthAttempt(appleUrl, redirectUri, state)
            val dialog = AppleSignInDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("authenticationAttempt", attempt)
            dialog.arguments = bundle
            dialog.callback = callback
            dialog.show(fm, "AppleSignIn-1222-SignInWebViewDialogFragment")
        }

        fun updateCardPadding(holder: MultiHolder, elevation: Float) {
            val cpb = holder.cardBackground as CardViewBackground
            val cardView = holder.cardView as CardView
            val useCompatPadding: Boolean = cardView.useCompatPadding
            val preventCornerOverlap: Boolean = cardView.preventCornerOverlap
            // Bounds are rebuilt and the background redrawn only when elevation, compat padding or
            // corner overlap changed.
            if (elevation != cpb.elevation || cpb.useCompatPadding != useCompatPadding || cpb.preventCornerOverlap != preventCornerOverlap) {
                cpb.elevation = elevation
                cpb.useCompatPadding = useCompatPadding
                cpb.preventCornerOverlap = preventCornerOverlap
                cpb.updateBounds(null)
                cpb.invalidateSelf()
            }
            // Without compat padding no shadow space is reserved, so all four paddings become
            // zero.
            if (!cardView.useCompatPadding) {
                holder.setShadowPadding(0, 0, 0, 0)
                return
            }
            val background = holder.cardBackground as CardViewBackground
            val currentElevation = background.elevation
            val radius = background.radius
            // Paddings are rounded up to whole pixels, e.g. 3.2 becomes 4, and applied equally to
            // left and right and to top and bottom.
            val horizontal: Int = Math.ceil(
                CardViewMath.horizontalPadding(currentElevation, radius, cardView.preventCornerOverlap).toDouble()
            ).toInt()
            val vertical: Int = Math.ceil(
                CardViewMath.verticalPadding(currentElevation, radius, cardView.preventCornerOverlap).toDouble()
            ).toInt()
            holder.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }

        /**
         * Returns Nothing, so callers can use it where a value is expected after a failed lookup;
         * the message names both the id and the property.
         */
        fun throwViewNotFound(@IdRes id: Int, desc: DelegatedProperty): Nothing {
            throw IllegalStateException("View ID $id for '${(desc as PropertyRef).propertyName()}' not found.")
        }

        /**
         * Unlike the View, Activity and Fragment overloads, this one builds LazyViewLookup
         * directly with a last argument of 1, while createFactory passes 0; its finder argument
         * matches the View overload's.
         */
        fun viewFactory(vg: ViewGroup, @IdRes id: Int): ViewProperty {
            return ViewProperty(LazyViewLookup(ViewFinder(17), id, 1))
        }

        fun viewFactory(a: Activity, @IdRes id: Int): ViewProperty {
            return createFactory(id, ViewFinder(18))
        }

        fun viewFactory(view: View, @IdRes id: Int): ViewProperty {
            return createFactory(id, ViewFinder(17))
        }

        fun viewFactory(fragment: Fragment, @IdRes id: Int): ViewProperty {
            return createFactory(id, ViewFinder(19))
        }

        /**
         * Gathers several ids into one lazy property, built with the same finder argument as the
         * View overload.
         */
        fun viewIdsFactory(vg: ViewGroup, vararg ids: Int): ViewProperty {
            return ViewProperty(LazyViewsLookup(ids, 3, ViewFinder(17)))
        }

        /**
         * True only for the key "processor" with a value made entirely of digits; an empty value
         * also passes, any other key gives false, and a value that is not a CharSequence makes the
         * cast throw.
         */
        fun isProcessorEntry(entry: Pair<*, *>): Boolean {
            if (entry.first == "processor") {
                val value = entry.second as CharSequence
                for (i in 0 until value.length) {
                    if (!Character.isDigit(value[i])) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * Shared path for the View, Activity, Fragment and fragment-hosted lookups: the given
         * finder and id go into a LazyViewLookup with a last argument of 0.
         */
        fun createFactory(@IdRes id: Int, finder: Function2<*, *, *>): ViewProperty {
            return ViewProperty(LazyViewLookup(finder, id, 0))
        }

        /**
         * Scales both sides by 4/3 and requires both to reach 2048; e.g. 1536 x 1600 gives 2048 x
         * 2133 and true, while 1536 x 1500 gives 2000 for the second side and false.
         */
        fun exceedsMaxSize(i1: Int, i2: Int): Boolean {
            return (i1 * 1.3333334f).toInt() >= 2048.0f && (i2 * 1.3333334f).toInt() >= 2048
        }

        /**
         * A null image returns false; otherwise ensureMetadata is called before each property
         * read.
         */
        fun needsDownscale(ot: ImageRef?): Boolean {
            if (ot == null) {
                return false
            }
            ot.ensureMetadata()
            val rotationAngle = ot.rotation
            if (rotationAngle != 90 && rotationAngle != 270) {
                ot.ensureMetadata()
                val width = ot.width
                ot.ensureMetadata()
                return exceedsMaxSize(width, ot.height)
            }
            // Rotated by 90 or 270 degrees, so width and height swap
            ot.ensureMetadata()
            val height = ot.height
            ot.ensureMetadata()
            return exceedsMaxSize(height, ot.width)
        }
    }

    /**
     * Both lifecycle hooks are no-ops.
     */
    override fun start() {}

    override fun stop() {}
}
