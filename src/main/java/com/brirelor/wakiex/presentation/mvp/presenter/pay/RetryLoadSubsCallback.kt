/*
 * Runs the optional follow-up action; a null action does nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import kotlin.Unit

internal class RetryLoadSubsCallback(
        private val postSuccess: (() -> Unit)?
) : (() -> Unit) {

    override fun invoke() {
        postSuccess?.invoke()
    }
}
