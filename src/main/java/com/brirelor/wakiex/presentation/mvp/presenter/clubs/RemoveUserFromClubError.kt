/*
 * Holds a callback that accepts a Throwable and takes no action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val REMOVE_USER_FROM_CLUB_ERROR: (Throwable) -> Unit = { }
