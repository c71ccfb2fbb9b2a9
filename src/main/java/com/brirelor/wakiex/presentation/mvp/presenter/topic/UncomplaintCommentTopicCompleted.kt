/*
 * Singleton success callback that takes a nullable Void and does nothing with it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import kotlin.jvm.internal.Lambda

private object UncomplaintCommentTopicCompleted: Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(result: Void?) = Unit
}
