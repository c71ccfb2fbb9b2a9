/*
 * Handles a share popup for one ShareContent. Each click is logged as an analytics event, a share
 * through a provider is recorded with SharePostUseCase, and the view is told to share or dismiss.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.popups

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.share.SharePostUseCase
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.sharing.ShareProvider
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.popups.ShareLinkPopupContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ShareLinkPopupPresenter(
        private val sharePostUseCase: SharePostUseCase,
        private val analyticsUseCase: SendAnalyticsUseCase,
        private val shareContent: ShareContent
) : MvpPresenter<ShareLinkPopupContract.IShareLinkPopupView>(), ShareLinkPopupContract.IShareLinkPopupPresenter {

    override fun onViewAttached() {
        view?.showPopup(shareContent.title, shareContent.description)
    }

    override fun onDestroy() {

    }

    /**
     * The popup stays open and no share is recorded here; that waits until the view calls
     * sharedViaFacebook.
     */
    override fun shareViaFacebookClicked() {
        sendAnalytics("facebook")
        view?.shareViaFacebook(shareContent.shareMessage, shareContent.shareUrl)
    }

    override fun shareClicked() {
        sendAnalytics("default")
        // Unlike Facebook, the default share is recorded at click time, before the view shares the
        // link.
        sharePost(ShareProvider.DEFAULT)
        view?.shareLink(shareContent.title, shareContent.shareUrl)
        view?.dismiss()
    }

    override fun cancelClicked() {
        sendAnalytics("cancel_button")
        view?.dismiss()
    }

    override fun outsideClicked() {
        sendAnalytics("click_outside")
        view?.dismiss()
    }

    override fun sharedViaFacebook() {
        sharePost(ShareProvider.FACEBOOK)
        view?.dismiss()
    }

    private fun sharePost(provider: ShareProvider) {
        sharePostUseCase.init(shareContent.id, provider)
        sharePostUseCase.executeSilently()
    }

    private fun sendAnalytics(click: String) {
        // Each event passes share, popup and the content id, with the clicked control under the
        // click key. init runs before each execute because one use case object serves every click.
        analyticsUseCase.init(
                "share",
                "popup",
                shareContent.id,
                mapOf("click" to click)
        )
        analyticsUseCase.executeSilently()
    }
}
