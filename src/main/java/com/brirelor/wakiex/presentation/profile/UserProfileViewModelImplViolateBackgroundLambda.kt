package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to mark the user's background as violating.
 */
object UserProfileViewModelImplViolateBackgroundLambda : Function1<Throwable, Unit> {
    /**
     * Failure is dropped here; no error reaches the user from this handler.
     */
    override operator fun invoke(it: Throwable) {
    }
}
