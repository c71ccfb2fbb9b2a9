/*
 * Holds a callback that accepts a Throwable and takes no action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val MOVE_TO_LISTENERS_ERROR: (Throwable) -> Unit = { }
