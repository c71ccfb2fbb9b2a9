/*
 * Holds a callback that receives a nullable Void and does nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val REMOVE_USER_FROM_CLUB_SUCCESS: (Void?) -> Unit = { }
