/*
 * Confirms a changed contact email inside InputUserInfoActivity. newInstance packs the email and
 * token into arguments, and initializePresenter builds the presenter through Dagger with that
 * token. When the presenter reports updated, the host activity moves to its next step or finishes.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerEditContactEmailConfirmationComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.EditContactEmailConfirmationModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactEmailConfirmationContract.IEditContactEmailConfirmationView
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity

class EditContactEmailConfirmationFragment : BaseEmailConfirmationFragment<IEditContactEmailConfirmationView, IEditContactEmailConfirmationPresenter>(), IEditContactEmailConfirmationView {

    override fun initializePresenter(): IEditContactEmailConfirmationPresenter {
        // The token argument must be present, so a fragment created without newInstance throws
        // here.
        val token = requireArguments().getString("ARG_TOKEN")!!

        // Each call builds a fresh component, wired to the shared appComponent and to a module
        // that holds the token.
        return DaggerEditContactEmailConfirmationComponent.builder()
                .appComponent(appComponent)
                .editContactEmailConfirmationModule(EditContactEmailConfirmationModule(token))
                .build()
                .presenter
    }

    /**
     * Requires an attached host of type InputUserInfoActivity; otherwise the cast or the null
     * check throws.
     */
    override fun updated() {
        (activity as InputUserInfoActivity?)!!.nextOrFinish()
    }

    override fun provideView(): IEditContactEmailConfirmationView {
        return this
    }

    companion object {

        fun newInstance(email: String, token: String): EditContactEmailConfirmationFragment {
            val args = Bundle()
            args.putString("ARG_EMAIL", email)
            args.putString("ARG_TOKEN", token)
            val fragment = EditContactEmailConfirmationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
