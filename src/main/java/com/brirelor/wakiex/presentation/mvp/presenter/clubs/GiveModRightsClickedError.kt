/*
 * Holds a callback that takes a Throwable and performs no action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val GIVE_MOD_RIGHTS_ERROR: (Throwable) -> Unit = { }
