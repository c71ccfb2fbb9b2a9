/*
 * Function object for remove-user errors: its invoke ignores the throwable.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object RemoveUserFromClubOnError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
