/*
 * Success callback singleton; its Void argument is always null and goes unused.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object RemoveUserFromClubSuccess : (Void?) -> Unit {
    override fun invoke(response: Void?) {
        // nothing to do
    }
}
