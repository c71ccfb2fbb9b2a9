package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to mark the member's bio as violating.
 */
object UserProfileViewModelImplViolateBioLambda : Function1<Throwable, Unit> {
    /**
     * Discards the error; nothing is rethrown or reported from here.
     */
    override operator fun invoke(it: Throwable) {
    }
}
