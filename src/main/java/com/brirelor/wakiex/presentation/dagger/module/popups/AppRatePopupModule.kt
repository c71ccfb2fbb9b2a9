/*
 * Supplies the app-rate popup's presenter to Dagger from two use cases taken from the object
 * graph, so the module needs no runtime data and Dagger can create it alone.
 */
package com.brirelor.wakiex.presentation.dagger.module.popups

import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRatePopupContract.IAppRatePopupPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.popups.AppRatePopupPresenter
import dagger.Module
import dagger.Provides

@Module
class AppRatePopupModule {

    /**
     * There is no scope annotation, so Dagger runs this method for every request of
     * IAppRatePopupPresenter rather than caching one instance.
     */
    @Provides
    internal fun provideAppRatePopupPresenter(
            sendAppRateStepReactionUseCase: SendAppRateStepReactionUseCase,
            updateZendeskDataUseCase: UpdateZendeskDataUseCase
    ): IAppRatePopupPresenter {
        // Arguments are positional and follow the presenter constructor's order, which differs
        // from the parameter order above.
        return AppRatePopupPresenter(
            sendAppRateStepReactionUseCase,
            updateZendeskDataUseCase
        )
    }
}
