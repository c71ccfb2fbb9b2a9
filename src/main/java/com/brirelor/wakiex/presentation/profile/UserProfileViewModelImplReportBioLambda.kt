package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to report the member's bio.
 */
object UserProfileViewModelImplReportBioLambda : Function1<Throwable, Unit> {
    /**
     * The throwable is dropped here; nothing is rethrown or shown.
     */
    override operator fun invoke(it: Throwable) {
    }
}
