/*
 * Specializes the confirmation screen for email. It reuses the base code-entry behaviour, fixes
 * the layout to the email confirmation screen, and shows the address passed in the "ARG_EMAIL"
 * argument.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseConfirmationView
import kotterknife.bindView

abstract class BaseEmailConfirmationFragment<VIEW : IBaseConfirmationView,
                                            PRESENTER : IBaseConfirmationPresenter<in VIEW>>
    : BaseConfirmationFragment<VIEW, PRESENTER>(), IBaseConfirmationView {

    // VIEWS

    private val emailView: TextView by bindView(R.id.email)

    // LIFECYCLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments at all. A missing key gives
        // null, which leaves the text view empty.
        val email = requireArguments().getString("ARG_EMAIL")
        emailView.text = email
    }

    // ABSTRACT

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.fragment_confirm_email
    }

    // COMPANION

    companion object {
    }

}
