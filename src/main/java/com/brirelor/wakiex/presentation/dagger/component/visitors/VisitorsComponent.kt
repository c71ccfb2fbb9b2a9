/*
 * Declares a single accessor that returns the visitors presenter contract to callers.
 */
package com.brirelor.wakiex.presentation.dagger.component.visitors

import com.brirelor.wakiex.presentation.mvp.contract.visitors.VisitorsContract.IVisitorsPresenter

interface VisitorsComponent {
    fun getPresenter(): IVisitorsPresenter
}
