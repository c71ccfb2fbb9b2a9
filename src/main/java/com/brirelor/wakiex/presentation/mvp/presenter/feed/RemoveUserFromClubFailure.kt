/*
 * Singleton failure callback that receives any Throwable and does nothing with it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object RemoveUserFromClubFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
