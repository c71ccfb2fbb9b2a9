package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to send the current location.
 */
object UserProfileViewModelImplSendCurrentLocationErrorLambda : Function1<Throwable, Unit> {
    /**
     * A failed send is dropped here and the profile isn't reloaded.
     */
    override operator fun invoke(it: Throwable) {
    }
}
