/*
 * Confirms a changed contact phone number inside InputUserInfoActivity, reusing the base phone
 * screen for SMS autofill, the countdown and resend. The phone and token come from arguments set
 * by newInstance. The phone feeds both the displayed number and the Dagger module that builds the
 * presenter, and a successful update moves the host activity on or finishes it.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerEditContactPhoneConfirmationComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.EditContactPhoneConfirmationModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationView
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity

class EditContactPhoneConfirmationFragment :
    BasePhoneConfirmationFragment<IEditContactPhoneConfirmationView, IEditContactPhoneConfirmationPresenter>(),
        IEditContactPhoneConfirmationView {

    /**
     * Read from the arguments once, on first access; a missing ARG_PHONE throws at that point.
     */
    private val phoneArg: String by fastLazy { requireArguments().getString("ARG_PHONE")!! }
    override fun getPhone(): String = phoneArg

    override fun initializePresenter(): IEditContactPhoneConfirmationPresenter {
        val token = requireArguments().getString("ARG_TOKEN")!!

        return DaggerEditContactPhoneConfirmationComponent.builder()
                .appComponent(appComponent)
                .editContactPhoneConfirmationModule(EditContactPhoneConfirmationModule(getPhone(), token))
                .build()
                .presenter
    }

    /**
     * As in the email variant, this needs an attached InputUserInfoActivity host or it throws.
     */
    override fun updated() {
        (activity as InputUserInfoActivity?)!!.nextOrFinish()
    }

    override fun provideView(): IEditContactPhoneConfirmationView {
        return this
    }

    companion object {

        /**
         * Returns the plain Fragment type, so callers need a cast to reach members of this class.
         */
        fun newInstance(phone: String, token: String): Fragment {
            val args = Bundle()
            args.putString("ARG_TOKEN", token)
            args.putString("ARG_PHONE", phone)
            val fragment = EditContactPhoneConfirmationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
