/*
 * Holds a callback that takes a Throwable and does nothing with it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val MAKE_CLUB_PRIVATE_ERROR: (Throwable) -> Unit = { }
