package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to unblock the user.
 */
object UserProfileViewModelImplUnblockUserLambda : Function1<Throwable, Unit> {
    /**
     * The throwable is ignored, so a failed unblock ends here.
     */
    override operator fun invoke(it: Throwable) {
    }
}
