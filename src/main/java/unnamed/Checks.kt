package unnamed

/**
 * Reports of states the newer screens do not expect, through DebugLog; checkNotNull throws for a
 * null value.
 */
object Checks {
    @JvmStatic fun fail() = DebugLog.report()
    @JvmStatic fun unreachable() = DebugLog.unreachable()
    @JvmStatic fun unexpected() = DebugLog.unexpected()
    @JvmStatic fun reportNull() = DebugLog.reportNull()

    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException()
        return value
    }
}
