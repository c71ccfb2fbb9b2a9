/*
 * Contract for a link-sharing popup: the presenter takes cancel, outside-tap, share and
 * Facebook-share events, and the view shows, shares or dismisses a titled link.
 */
package com.brirelor.wakiex.presentation.mvp.contract.popups

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface ShareLinkPopupContract {
    interface IShareLinkPopupPresenter : IMvpPresenter<IShareLinkPopupView> {
        fun cancelClicked()
        fun outsideClicked()
        fun shareClicked()
        fun shareViaFacebookClicked()
        fun sharedViaFacebook()
    }

    interface IShareLinkPopupView {
        fun showPopup(title: String, link: String)
        fun shareLink(title: String, link: String)
        fun shareViaFacebook(title: String, link: String)
        fun dismiss()
    }
}
