package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to mark the member's name as violating.
 */
object UserProfileViewModelImplViolateNameLambda : Function1<Throwable, Unit> {
    /**
     * The throwable is ignored, so this failure ends silently here.
     */
    override operator fun invoke(it: Throwable) {
    }
}
