/*
 * A singleton success callback that accepts a nullable Void result and ignores it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object UnwishGiftSuccessCallback : (Void?) -> Unit {
    override fun invoke(result: Void?) = Unit
}
