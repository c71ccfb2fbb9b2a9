/*
 * Holds a callback for a nullable Void result whose body does nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val MOVE_TO_LISTENERS_SUCCESS: (Void?) -> Unit = { }
