/*
 * Declares the visitors screen contract as a view interface over a list of Visitor items and a
 * presenter interface typed over that view. The presenter drives the screen through the view's
 * methods, such as opening a user or the pay popup, and the view reports taps and popup results
 * back through the presenter's callbacks.
 */
package com.brirelor.wakiex.presentation.mvp.contract.visitors

import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface VisitorsContract {
    interface IVisitorsView : IEntityListView<Visitor> {
        fun openUserScreen(user: User)
        fun setScrollEnabled(enabled: Boolean)
        fun showFeatureHint(show: Boolean)
        fun showVisitorsInfo(lastDays: Int)
        fun showRestoreSubBanner(activeSub: ActiveSub?)
        fun openVisitorsPayPopup(withBanner: Boolean, subscription: SubscriptionAction)
        fun finish()
    }

    interface IVisitorsPresenter : IEntityListPresenter<Visitor, IVisitorsView> {
        fun restoreSubClicked()
        fun changePlanClicked()
        fun featureHintCloseClicked()
        fun restoreBannerCloseClicked()
        fun visitorsPayPopupClosed(success: Boolean)
    }
}
