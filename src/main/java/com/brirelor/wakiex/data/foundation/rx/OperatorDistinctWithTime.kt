/*
 * RxJava operator that passes an item only if no item with the same keySelector key went through
 * within the last lifetime milliseconds of SystemClock.elapsedRealtime. Each call builds a new
 * subscriber with its own map from key to the time it was first passed. Expired entries are purged
 * on each onNext, and the map is emptied when the stream completes or fails.
 */
package com.brirelor.wakiex.data.foundation.rx

import android.os.SystemClock
import rx.Observable
import rx.Subscriber

class OperatorDistinctWithTime<T, U>(val lifetime: Long, val keySelector: (T?) -> U): Observable.Operator<T, T> {

    override fun call(child: Subscriber<in T>): Subscriber<in T> {

        return object : Subscriber<T?>(child) {

            private val memoryTimeMap: HashMap<U, Long> = HashMap()

            override fun onNext(value: T?) {
                // Expiry runs before the lookup, so a repeat arriving past its lifetime is let
                // through again.
                clearOutdatedKeys()
                val key = keySelector(value)
                if (!memoryTimeMap.containsKey(key)) {
                    memoryTimeMap.put(key, SystemClock.elapsedRealtime())
                    child.onNext(value)
                } else {
                    // A dropped item asks upstream for one more, so a backpressured child still
                    // gets as many items as it requested.
                    request(1)
                }
            }

            override fun onError(e: Throwable) {
                memoryTimeMap.clear()
                child.onError(e)
            }

            override fun onCompleted() {
                memoryTimeMap.clear()
                child.onCompleted()
            }

            private fun clearOutdatedKeys() {
                val now = SystemClock.elapsedRealtime()
                val iterator = memoryTimeMap.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    // Strict comparison: a key stored at 1000 with lifetime 500 still blocks at
                    // 1500 and is removed from 1501 on.
                    if (now > entry.value + lifetime) {
                        iterator.remove()
                    }
                }
            }

        }

    }

}
