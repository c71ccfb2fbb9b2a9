/*
 * Handles the phone confirmation step of sign-in, in the same way as the email step. The phone
 * number and token from the fragment arguments are passed to the Dagger module that builds the
 * presenter. The phone number is also returned through getPhone, a method this class overrides.
 * When the presenter reports a login, the AuthResponse goes to the host InputUserInfoActivity
 * tagged "phone", and the activity is then asked to move on. Instances should come from
 * newInstance, which stores both arguments.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerSignInPhoneConfirmationComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.SignInPhoneConfirmationModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInPhoneConfirmationContract.ISignInPhoneConfirmationView
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity

class SignInPhoneConfirmationFragment : BasePhoneConfirmationFragment<ISignInPhoneConfirmationView, ISignInPhoneConfirmationPresenter>(), ISignInPhoneConfirmationView {

    /**
     * The property's generated getter would have the same JVM signature as the getPhone override
     * below. Renaming the getter avoids that clash. The value is read on first access and throws
     * if ARG_PHONE is missing.
     */
    @get:JvmName("phoneArgument")
    private val phone: String by fastLazy { requireArguments().getString(ARG_PHONE)!! }

    override fun getPhone(): String = phone

    override fun initializePresenter(): ISignInPhoneConfirmationPresenter {
        // The non-null assertion throws when the token argument is missing.
        val token = requireArguments().getString(ARG_TOKEN)!!

        return DaggerSignInPhoneConfirmationComponent.builder()
                .appComponent(appComponent)
                .signInPhoneConfirmationModule(SignInPhoneConfirmationModule(phone, token))
                .build()
                .presenter
    }

    /**
     * The host must be an InputUserInfoActivity, or the cast throws. The login is recorded before
     * nextOrFinish advances the flow.
     */
    override fun loggedIn(authResponse: AuthResponse) {
        (activity as InputUserInfoActivity).onLoggedIn(authResponse, "phone")
        (activity as InputUserInfoActivity).nextOrFinish()
    }

    override fun provideView(): ISignInPhoneConfirmationView = this

    companion object {
        private const val ARG_PHONE = "ARG_PHONE"
        private const val ARG_TOKEN = "ARG_TOKEN"

        /**
         * The order of the puts does not matter, because each value is read back by its own key.
         */
        fun newInstance(phone: String, token: String): Fragment {
            val args = Bundle()
            args.putString(ARG_TOKEN, token)
            args.putString(ARG_PHONE, phone)
            return SignInPhoneConfirmationFragment().apply {
                arguments = args
            }
        }
    }
}
