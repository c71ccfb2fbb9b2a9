/*
 * A sign-up step that confirms the user's phone. newInstance stores the token and the
 * SignUpUserData in the arguments bundle. The phone property and initializePresenter read them
 * back with non-null assertions, so a fragment built without those arguments throws when they are
 * read. On success, signedUp passes the auth response to the hosting activity.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerSignUpPhoneConfirmationComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.SignUpPhoneConfirmationModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationView
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity

class SignUpPhoneConfirmationFragment : BasePhoneConfirmationFragment<ISignUpPhoneConfirmationView, ISignUpPhoneConfirmationPresenter>(),
        ISignUpPhoneConfirmationView {

    /**
     * Without this JvmName, the property's getter would compile to getPhone(), which clashes with
     * the overridden getPhone() below. The lazy read happens once, and it throws if the user data
     * or its phone is null.
     */
    @get:JvmName("phoneArgument")
    private val phone by fastLazy { requireArguments().getParcelable<SignUpUserData>(ARG_USER_DATA)!!.phone!! }

    override fun getPhone(): String = phone

    override fun initializePresenter(): ISignUpPhoneConfirmationPresenter {
        // Both arguments are required. The token and the whole user data object go into the
        // module, which builds the presenter with the app-wide component as its parent.
        val token = requireArguments().getString(ARG_TOKEN)!!
        val signUpUserData = requireArguments().getParcelable<SignUpUserData>(ARG_USER_DATA)!!
        return DaggerSignUpPhoneConfirmationComponent.builder()
                .appComponent(appComponent)
                .signUpPhoneConfirmationModule(SignUpPhoneConfirmationModule(signUpUserData, token))
                .build()
                .presenter
    }

    /**
     * Casts the activity to InputUserInfoActivity, so any other host (or a detached fragment)
     * throws. The login is recorded with the "phone" label before the activity moves to its next
     * step.
     */
    override fun signedUp(authResponse: AuthResponse) {
        (activity as InputUserInfoActivity).onLoggedIn(authResponse, "phone")
        (activity as InputUserInfoActivity).nextOrFinish()
    }

    override fun provideView(): ISignUpPhoneConfirmationView {
        return this
    }

    companion object {

        private const val ARG_TOKEN = "ARG_TOKEN"
        private const val ARG_USER_DATA = "ARG_USER_DATA"

        /**
         * The only place that fills ARG_TOKEN and ARG_USER_DATA. The return type is plain
         * Fragment.
         */
        fun newInstance(signUpUserData: SignUpUserData, token: String): Fragment {
            val args = Bundle()
            args.putString(ARG_TOKEN, token)
            args.putParcelable(ARG_USER_DATA, signUpUserData)
            val fragment = SignUpPhoneConfirmationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
