package com.brirelor.wakiex.presentation.profile

/**
 * Ignores a failure to mark the user's photo/avatar as violating.
 */
object UserProfileViewModelImplViolatePhotoLambda : Function1<Throwable, Unit> {
    /**
     * Swallows the error; no retry or message comes from this handler.
     */
    override operator fun invoke(it: Throwable) {
    }
}
