/*
 * Base subscriber for the presentation layer. When authorization is needed, it opens the no-auth
 * sign-up screen if a Context was given, and otherwise does nothing.
 */
package com.brirelor.wakiex.presentation.rx

import android.content.Context
import com.brirelor.wakiex.domain.interactor.BaseDefaultSubscriber
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity

abstract class DefaultSubscriber<T> : BaseDefaultSubscriber<T> {

    constructor() : this(null)

    constructor(context: Context?) : super(context)

    override fun needAuthorization() {
        context?.run { NoAuthSignUpActivity.start(this) }
    }
}
