/*
 * Holds a callback for a nullable Void result whose body does nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val CANCEL_SPEAK_REQUEST_SUCCESS: (Void?) -> Unit = { }
