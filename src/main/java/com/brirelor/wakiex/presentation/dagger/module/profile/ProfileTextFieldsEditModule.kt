/*
 * Supplies the presenter for editing one profile text field by combining the local-profile and
 * save-profile use cases from the graph with the field chosen when the module is built.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.users.profile.ProfileTextField
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.profile.ProfileTextFieldsEditPresenter
import dagger.Module
import dagger.Provides

/**
 * The field is fixed per module instance, so editing a different ProfileTextField means building a
 * new module and component.
 */
@Module
class ProfileTextFieldsEditModule(private val field: ProfileTextField) {

    @Provides
    internal fun provideProfileTextFieldsEditPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase
    ): IProfileTextFieldsEditPresenter {
        return ProfileTextFieldsEditPresenter(getLocalProfileUseCase, saveProfileUseCase, field)
    }

}
