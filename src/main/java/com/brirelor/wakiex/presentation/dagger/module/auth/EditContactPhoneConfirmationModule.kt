/*
 * Dagger module that builds the presenter for confirming a changed contact phone. It joins three
 * use cases resolved by Dagger, for the contact update, code request and call request, with a
 * phone and a token fixed when the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.users.UpdateProfilePhoneContactUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactPhoneConfirmationContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.EditContactPhoneConfirmationPresenter
import dagger.Module
import dagger.Provides

@Module
class EditContactPhoneConfirmationModule(
        private val phone: String,
        private val token: String
) {

    @Provides
    internal fun provideEditContactPhoneConfirmationPresenter(
            updateProfilePhoneContactUseCase: UpdateProfilePhoneContactUseCase,
            requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
            requestCallByPhoneUseCase: RequestCallByPhoneUseCase
    ): EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter {
        // Phone and token are both Strings passed by position, so swapping them would still
        // compile. They must stay in this order, phone before token.
        return EditContactPhoneConfirmationPresenter(
                updateProfilePhoneContactUseCase,
                requestCodeByPhoneUseCase,
                requestCallByPhoneUseCase,
                phone,
                token
        )
    }

}
