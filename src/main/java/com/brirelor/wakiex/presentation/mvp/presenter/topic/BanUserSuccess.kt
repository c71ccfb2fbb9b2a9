/*
 * Singleton (Void?) -> Unit callback that ignores its nullable argument and returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object BanUserSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
