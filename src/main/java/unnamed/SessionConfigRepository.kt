/*
 * Caches the latest SessionConfigs from a shared data source. A coroutine started in init keeps
 * the cache in step with every emitted value. getSettings blocks to read the first value only
 * while the cache is still empty. shouldFetch decides whether the cache has expired, and
 * updateConfigs writes new values, logging I/O failures instead of throwing them.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class SessionConfigRepository(private val context: CoroutineContext, private val clock: Clock, private val sharedDataSource: SharedDataSource) {

    private val cachedSettings = AtomicReference<SessionConfigs?>()

    init {
        CoroutineScope(context).launch {
            sharedDataSource.data.collect { cachedSettings.set(it) }
        }
    }

    fun getSettings(): SessionConfigs {
        if (cachedSettings.get() == null) {
            val fetchedConfig = runBlocking(EmptyCoroutineContext) { sharedDataSource.data.first() }
            // compareAndSet keeps any value the collector stored in the meantime rather than
            // overwriting it.
            cachedSettings.compareAndSet(null, fetchedConfig)
        }
        return cachedSettings.get()!!
    }

    fun shouldFetch(): Boolean {
        val cacheTime = getSettings().cacheUpdatedTimeSeconds
        val duration = getSettings().cacheDurationSeconds
        // For example, an update at 1000 s with a 3600 s duration, checked at 2000 s, gives 1000 <
        // 3600, so no fetch is needed. A missing time or duration always means fetch.
        if (cacheTime != null && duration != null && clock.currentTime().seconds - cacheTime < duration) {
            return false
        }
        return true
    }

    suspend fun updateConfigs(sessionConfigs: SessionConfigs) {
        try {
            sharedDataSource.updateData { sessionConfigs }
        } catch (ex: IOException) {
            Log.w("FirebaseSessions", "Failed to update config values: $ex")
        }
    }
}
