/*
 * Supplies a new BoostedNimbusAnimatorImpl each time it is invoked, as a no-argument function
 * object.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.presentation.helper.BoostedNimbusAnimatorImpl

internal object BoostedNimbusAnimatorProvider : () -> BoostedNimbusAnimatorImpl {

    override fun invoke(): BoostedNimbusAnimatorImpl {
        return BoostedNimbusAnimatorImpl()
    }

}
