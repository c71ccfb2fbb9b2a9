/*
 * Dagger module that builds the email-entry presenter. It uses the code-request and profile use
 * cases, the Android AccountManager and navigation from the graph, plus two flags and a screen key
 * chosen when the module is created.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import android.accounts.AccountManager
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByEmailUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputEmailContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputEmailPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class InputEmailModule(
        private val needCheckExistence: Boolean,
        private val editCurrent: Boolean,
        private val screenKey: String?
) {

    @Provides
    internal fun provideInputEmailPresenter(
            requestCodeByEmailUseCase: RequestCodeByEmailUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            accountManager: AccountManager,
            navigationManager: INavigationManager
    ): InputEmailContract.IInputEmailPresenter {
        // Named arguments keep the two Boolean flags from being mixed up, which positional passing
        // would not catch.
        return InputEmailPresenter(
                requestCodeByEmailUseCase = requestCodeByEmailUseCase,
                getLocalProfileUseCase = getLocalProfileUseCase,
                accountManager = accountManager,
                navigationManager = navigationManager,
                needCheckExistence = needCheckExistence,
                editCurrent = editCurrent,
                screenKey = screenKey
        )
    }

}
