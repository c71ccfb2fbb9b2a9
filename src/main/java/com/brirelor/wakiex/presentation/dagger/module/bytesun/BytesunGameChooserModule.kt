/*
 * Dagger module that builds the game chooser presenter from two injected game use cases and the
 * partner id given to the module's constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.bytesun

import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract.IBytesunGameChooserPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.bytesun.BytesunGameChooserPresenter
import dagger.Module
import dagger.Provides

@Module
class BytesunGameChooserModule(private val partnerId: String) {

    @Provides
    fun provideBytesunGameChooserPresenter(
            getBytesunGameListUseCase: GetBytesunGameListUseCase,
            sendBytesunGameInvitationUseCase: SendBytesunGameInvitationUseCase): IBytesunGameChooserPresenter {

        // partnerId is fixed for each module instance, so a chooser for a different partner needs
        // a new module.
        return BytesunGameChooserPresenter(getBytesunGameListUseCase, sendBytesunGameInvitationUseCase, partnerId)
    }
}
