package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to report the user's photo/avatar.
 */
object UserProfileViewModelImplReportPhotoLambda : Function1<Throwable, Unit> {
    /**
     * Discards the throwable, so a failed report ends silently here.
     */
    override operator fun invoke(it: Throwable) {
    }
}
