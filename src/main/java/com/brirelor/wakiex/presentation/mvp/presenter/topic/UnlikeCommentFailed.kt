/*
 * Shared no-op error callback that ignores the Throwable and returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import kotlin.jvm.internal.Lambda

private object UnlikeCommentFailed: Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) = Unit
}
