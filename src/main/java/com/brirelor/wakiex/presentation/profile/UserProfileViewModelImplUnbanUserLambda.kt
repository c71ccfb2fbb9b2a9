package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to unban the user.
 */
object UserProfileViewModelImplUnbanUserLambda : Function1<Throwable, Unit> {
    /**
     * Swallows the error; nothing is rethrown, logged or retried here.
     */
    override operator fun invoke(it: Throwable) {
    }
}
