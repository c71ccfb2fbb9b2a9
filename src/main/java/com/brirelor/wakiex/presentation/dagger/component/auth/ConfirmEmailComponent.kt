/*
 * Declares one entry point that takes a ConfirmEmailFragment for member injection.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth

import com.brirelor.wakiex.presentation.fragment.auth.ConfirmEmailFragment

interface ConfirmEmailComponent {

    fun inject(fragment: ConfirmEmailFragment)
}
