/*
 * A singleton callback that takes a nullable Void result and does nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object UnnominateTopicSuccessHandler : ((Void?) -> Unit) {

    override fun invoke(v: Void?) = Unit

}
