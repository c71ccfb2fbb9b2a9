/*
 * Shared no-op callback that takes a nullable Void result and ignores it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import kotlin.jvm.internal.Lambda

private object StopPromotingTopicCompleted: Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(result: Void?) = Unit
}
