package unnamed

import timber.log.Timber

/**
 * Reports states the code does not expect (a branch it should not reach, a missing argument or
 * value) and logs failures it recovers from. Nothing here throws: the caller goes on after the
 * report, usually by returning.
 */
object DebugLog {

    private fun reportState(message: String?, cause: Throwable? = null) {
        Timber.e(cause ?: IllegalStateException(message), message ?: "Unexpected state")
    }

    // States the code should not reach.
    @JvmStatic fun assert() = reportState(null)
    @JvmStatic fun report() = reportState(null)
    @JvmStatic fun unreachable() = reportState(null)
    @JvmStatic fun unexpected() = reportState(null)
    @JvmStatic fun unexpectedState() = reportState(null)
    @JvmStatic fun unexpectedBranch() = reportState(null)
    @JvmStatic fun unexpectedCase() = reportState(null)
    @JvmStatic fun unexpectedValue() = reportState(null)
    @JvmStatic fun reportUnexpected() = reportState(null)
    @JvmStatic fun reportUnhandledState() = reportState(null)
    @JvmStatic fun reportError() = reportState(null)
    @JvmStatic fun throwUnexpected() = reportState(null)
    @JvmStatic fun logUnhandled() = reportState(null)
    @JvmStatic fun logUnhandledCase() = reportState(null)
    @JvmStatic fun logUnexpected() = reportState(null)
    @JvmStatic fun logUnknown() = reportState(null)
    @JvmStatic fun logUnknownAction() = reportState(null)
    @JvmStatic fun logError() = reportState(null)
    @JvmStatic fun unsupported() = reportState(null)

    // A required argument or value is absent.
    @JvmStatic fun missingArguments() = reportState("Missing arguments")
    @JvmStatic fun reportMissingArgument() = reportState("Missing arguments")
    @JvmStatic fun reportNull() = reportState("Null value")
    @JvmStatic fun reportNull(message: String?) = reportState(message)
    @JvmStatic fun nullValue(message: String?) = reportState(message)

    @JvmStatic fun reportIllegalRole(role: Any?, message: String) = reportState(message + role)

    @JvmStatic fun logError(message: String?) = reportState(message)

    @JvmStatic fun logError(message: String?, cause: Throwable?) = reportState(message, cause)

    @JvmStatic fun error(message: String?, cause: Throwable?) = reportState(message, cause)

    @JvmStatic fun warn(message: String?) {
        Timber.w(message)
    }

    @JvmStatic fun log(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }
}
