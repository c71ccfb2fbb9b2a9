/*
 * Serializable session record pairing event details with optional background time and per-process
 * info; toString labels it SessionData.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SessionData2(
    val sessionDetails: Event,
    val backgroundTime: BackgroundTime? = null,
    val processDataMap: Map<String, MyProcessInfo?>? = null
) {
    override fun toString(): String =
        "SessionData(sessionDetails=$sessionDetails, backgroundTime=$backgroundTime, processDataMap=$processDataMap)"
}
