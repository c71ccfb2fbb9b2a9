/*
 * Singleton failure callback that ignores its Throwable and returns Unit; it neither logs nor
 * rethrows.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import kotlin.jvm.internal.Lambda

private object StopPromotingTopicFailed: Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) = Unit
}
