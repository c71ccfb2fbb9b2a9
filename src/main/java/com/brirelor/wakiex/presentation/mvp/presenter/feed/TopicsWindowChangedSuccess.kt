/*
 * Success callback object; invoke accepts only null through Void? and does nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object TopicsWindowChangedSuccess : (Void?) -> Unit {
    override fun invoke(dummy: Void?) {}
}
