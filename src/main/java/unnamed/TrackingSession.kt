/*
 * Keeps static tracking state in a companion object. start replaces session with new credentials
 * built from its three strings and resets transformedEvents to an empty list.
 */
package unnamed

abstract class TrackingSession {
    companion object {
        @JvmField
        var session: CloudBridgeCredentials? = null
        @JvmStatic
        lateinit var transformedEvents: MutableList<AppsFlyerTransformedEvent>
        @JvmField
        var retryCount: Int = 0
        @JvmField
        val retryableCodes: HashSet<Int> = hashSetOf(503, 504, 429)
        @JvmField
        val successCodes: HashSet<Int> = hashSetOf(200, 202)

        @JvmStatic
        fun start(eventName: String, eventValue: String, eventAttrs: String) {
            synchronized(AppContexts.lock) {
            }
            session = CloudBridgeCredentials(eventName, eventValue, eventAttrs)
            transformedEvents = ArrayList()
        }
    }
}
