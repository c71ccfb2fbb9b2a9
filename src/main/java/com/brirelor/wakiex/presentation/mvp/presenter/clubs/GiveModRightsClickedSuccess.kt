/*
 * Holds a callback that receives a nullable Void and does nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private val GIVE_MOD_RIGHTS_SUCCESS: (Void?) -> Unit = { }
