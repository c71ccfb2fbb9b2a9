/*
 * Holds a callback that takes a Throwable and does nothing with it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val ON_FAVE_CLICK_ERROR: (Throwable) -> Unit = { }
