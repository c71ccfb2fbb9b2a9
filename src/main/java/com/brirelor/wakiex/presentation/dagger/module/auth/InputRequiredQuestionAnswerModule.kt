/*
 * Provides the presenter for the required question-answer input screen. The module holds no state,
 * so every argument comes from the Dagger graph and is forwarded in order to the presenter
 * constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetCallTutorialUseCase
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputRequiredQuestionAnswerPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class InputRequiredQuestionAnswerModule {

    /**
     * The method has no scope annotation, so Dagger calls it again for each injection request and
     * each caller gets its own presenter; any parameter type without a binding fails the build.
     */
    @Provides
    fun provideInputRequiredQuestionAnswerPresenter(
            appPreferences: AppPreferences,
            getCallTutorialUseCase: GetCallTutorialUseCase,
            chooseCarouselBoostTopicUseCase: ChooseCarouselBoostTopicUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase
    ): InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter {
        return InputRequiredQuestionAnswerPresenter(
                appPreferences,
                getCallTutorialUseCase,
                chooseCarouselBoostTopicUseCase,
                sendAnalyticsUseCase
        )
    }

}
