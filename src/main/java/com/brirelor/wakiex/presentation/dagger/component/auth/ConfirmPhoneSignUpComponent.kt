/*
 * Declares one entry point that takes a ConfirmPhoneSignUpFragment for member injection.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth

import com.brirelor.wakiex.presentation.fragment.auth.ConfirmPhoneSignUpFragment

interface ConfirmPhoneSignUpComponent {

    fun inject(fragment: ConfirmPhoneSignUpFragment)
}
