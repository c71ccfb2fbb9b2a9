/*
 * Function object for unlike success: its invoke ignores the nullable result.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object UnlikeMessageOnSuccess : (Void?) -> Unit {
    override fun invoke(result: Void?) = Unit
}
