/*
 * Shared no-op callback that accepts a nullable Void and returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import kotlin.jvm.internal.Lambda

private object UnlikeTopicCompleted: Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(result: Void?) = Unit
}
