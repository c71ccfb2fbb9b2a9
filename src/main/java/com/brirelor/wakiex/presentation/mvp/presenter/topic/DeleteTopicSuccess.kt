/*
 * Function object of type (Void?) -> Unit with an empty-effect invoke.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object DeleteTopicSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
