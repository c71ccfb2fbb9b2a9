package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to report the member's name.
 */
object UserProfileViewModelImplReportNameLambda : Function1<Throwable, Unit> {
    /**
     * Failure is swallowed; the caller gets no error or retry.
     */
    override operator fun invoke(it: Throwable) {
    }
}
