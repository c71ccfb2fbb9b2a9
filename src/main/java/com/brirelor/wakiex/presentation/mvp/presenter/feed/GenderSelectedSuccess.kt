/*
 * Success callback for gender selection that takes no action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object GenderSelectedSuccess : (Void?) -> Unit {

    override fun invoke(unused: Void?) {
    }

}
