package com.brirelor.wakiex.presentation.profile

/**
 * Reloads the user profile once the current location has been sent.
 */
class UserProfileViewModelImplSendCurrentLocationSuccessLambda(
    private val viewModel: UserProfileViewModelImpl
) : Function1<Void?, Unit> {

    /**
     * The argument carries no value; success only triggers a profile reload.
     */
    override operator fun invoke(v: Void?) {
        viewModel.loadUserProfile()
    }
}
