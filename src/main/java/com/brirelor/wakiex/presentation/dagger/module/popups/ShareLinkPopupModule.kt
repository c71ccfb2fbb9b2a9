/*
 * Supplies the share-link popup's presenter by joining the share and analytics use cases from the
 * graph with the ShareContent this module was created with.
 */
package com.brirelor.wakiex.presentation.dagger.module.popups

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.share.SharePostUseCase
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.presentation.mvp.contract.popups.ShareLinkPopupContract.IShareLinkPopupPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.popups.ShareLinkPopupPresenter
import dagger.Module
import dagger.Provides

/**
 * shareContent is fixed at construction, so each piece of content needs its own module instance,
 * and Dagger cannot build this module without it.
 */
@Module
class ShareLinkPopupModule(private val shareContent: ShareContent) {

    @Provides
    fun provideShareLinkPopupPresenter(
            sharePostUseCase: SharePostUseCase,
            analyticsUseCase: SendAnalyticsUseCase
    ) : IShareLinkPopupPresenter {
        return ShareLinkPopupPresenter(sharePostUseCase, analyticsUseCase, shareContent)
    }


}
