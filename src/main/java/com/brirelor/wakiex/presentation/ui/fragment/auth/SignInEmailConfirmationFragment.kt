/*
 * Handles the email confirmation step of sign-in. It builds its presenter from a Dagger component
 * whose module receives the token from the fragment arguments, then reacts to what the presenter
 * reports. On a successful login it hands the AuthResponse to the host InputUserInfoActivity,
 * tagged "email", and then asks the activity to move on. Errors from the presenter appear as short
 * toasts. Instances should come from newInstance, because initializePresenter needs the token
 * argument.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle
import android.widget.Toast

import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerSignInEmailConfirmationComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.SignInEmailConfirmationModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInEmailConfirmationContract.ISignInEmailConfirmationView
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity

import me.drakeet.support.toast.ToastCompat

class SignInEmailConfirmationFragment
    : BaseEmailConfirmationFragment<ISignInEmailConfirmationView, ISignInEmailConfirmationPresenter>(),
        ISignInEmailConfirmationView {

    override fun initializePresenter(): ISignInEmailConfirmationPresenter {
        // The non-null assertion throws if the fragment was created without ARG_TOKEN, for example
        // through a constructor call instead of newInstance.
        val token = requireArguments().getString(ARG_TOKEN)!!

        return DaggerSignInEmailConfirmationComponent.builder()
                .appComponent(appComponent)
                .signInEmailConfirmationModule(SignInEmailConfirmationModule(token))
                .build()
                .presenter
    }

    // The host must be an InputUserInfoActivity, or the cast throws. onLoggedIn runs before
    // nextOrFinish, so the login is recorded before the flow advances.
    override fun loggedIn(authResponse: AuthResponse) {
        (activity as InputUserInfoActivity).onLoggedIn(authResponse, "email")
        (activity as InputUserInfoActivity).nextOrFinish()
    }

    override fun showError(message: String) =
            ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun provideView(): ISignInEmailConfirmationView = this

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"
        private const val ARG_TOKEN = "ARG_TOKEN"

        /**
         * Both values go into the arguments bundle, so they are restored along with the fragment.
         */
        fun newInstance(email: String, token: String): SignInEmailConfirmationFragment {
            val args = Bundle()
            args.putString(ARG_EMAIL, email)
            args.putString(ARG_TOKEN, token)
            return SignInEmailConfirmationFragment().apply {
                arguments = args
            }
        }
    }
}
