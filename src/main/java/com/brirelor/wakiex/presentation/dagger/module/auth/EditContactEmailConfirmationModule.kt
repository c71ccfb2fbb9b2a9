/*
 * Dagger module that builds the presenter confirming a changed contact email. It combines the
 * email-contact update use case from the graph with a token string given at module construction.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.users.UpdateProfileEmailContactUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactEmailConfirmationContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.EditContactEmailConfirmationPresenter
import dagger.Module
import dagger.Provides

@Module
class EditContactEmailConfirmationModule(private val token: String) {

    @Provides
    internal fun provideConfirmEmailPresenter(
            updateProfileEmailContactUseCase: UpdateProfileEmailContactUseCase
    ): EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter {
        // The token is passed through unchanged.
        return EditContactEmailConfirmationPresenter(updateProfileEmailContactUseCase, token)
    }

}
