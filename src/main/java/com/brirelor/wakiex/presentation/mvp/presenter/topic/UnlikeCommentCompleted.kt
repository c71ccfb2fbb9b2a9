/*
 * Shared no-op success callback that ignores its nullable Void argument.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import kotlin.jvm.internal.Lambda

private object UnlikeCommentCompleted: Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(result: Void?) = Unit
}
