/*
 * Holds a callback that takes a Throwable and does nothing with it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val CANCEL_SPEAK_REQUEST_ERROR: (Throwable) -> Unit = { }
