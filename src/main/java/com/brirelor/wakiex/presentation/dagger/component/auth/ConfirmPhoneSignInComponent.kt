/*
 * Declares one entry point that takes a ConfirmPhoneSignInFragment for member injection.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth

import com.brirelor.wakiex.presentation.fragment.auth.ConfirmPhoneSignInFragment

interface ConfirmPhoneSignInComponent {

    fun inject(fragment: ConfirmPhoneSignInFragment)
}
