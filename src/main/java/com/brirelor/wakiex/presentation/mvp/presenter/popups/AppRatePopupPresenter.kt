/*
 * Drives a rate-the-app popup through its steps, with one presenter instance holding the current
 * step as its only state. Each button or back press first reports the user's reaction for the step
 * on screen. It then either moves to another step and re-renders it through the view, or ends the
 * popup with dismiss, sometimes after opening the store or support screen. The view is read as
 * nullable on every call, so input that arrives while no view is attached still changes state but
 * shows nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.popups

import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.domain.model.apprate.AppRateStep
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRatePopupContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

/**
 * Three-step popup. LIKE_BRIRELOR leads to STORE on yes, or to FEEDBACK on no or back. STORE and
 * FEEDBACK always end by dismissing.
 */
class AppRatePopupPresenter(
        private val sendAppRateStepReactionUseCase: SendAppRateStepReactionUseCase,
        private val updateZendeskDataUseCase: UpdateZendeskDataUseCase
) : MvpPresenter<AppRatePopupContract.IAppRatePopupView>(), AppRatePopupContract.IAppRatePopupPresenter {

    /**
     * Only showNextStep changes this, so within one presenter the step moves forward and never
     * returns to LIKE_BRIRELOR.
     */
    private var currentStep: AppRatePopupContract.Step = AppRatePopupContract.Step.LIKE_BRIRELOR

    override fun onViewAttached() {
        // Renders the stored step rather than the first one, so an attach after the step has moved
        // shows where the user was.
        showCurrentStep()
    }

    override fun onDestroy() {

    }

    override fun onPositiveButtonClick() {
        // The reaction goes out before the when block, so it is tagged with the step being left;
        // after showNextStep, currentStep already names the next step.
        sendReaction(currentStep.appRateStep, AppRateReaction.YES)
        when(currentStep) {
            AppRatePopupContract.Step.LIKE_BRIRELOR -> {
                showNextStep(AppRatePopupContract.Step.STORE)
            }
            AppRatePopupContract.Step.STORE -> {
                view?.openBrirelorStoreScreen()
                view?.dismiss()
            }
            AppRatePopupContract.Step.FEEDBACK -> {
                // The Zendesk data update is started before the support screen opens.
                updateZendeskDataUseCase.executeSilently()
                view?.openSupportScreen()
                view?.dismiss()
            }
            else -> {

            }
        }
    }

    override fun onNegativeButtonClick() {
        sendReaction(currentStep.appRateStep, AppRateReaction.NO)
        when(currentStep) {
            AppRatePopupContract.Step.LIKE_BRIRELOR -> {
                showNextStep(AppRatePopupContract.Step.FEEDBACK)
            }
            AppRatePopupContract.Step.STORE -> {
                view?.dismiss()
            }
            AppRatePopupContract.Step.FEEDBACK -> {
                view?.dismiss()
            }
            else -> {

            }
        }
    }

    override fun onBackPressed() {
        // Back is reported as LATER but routes exactly like the negative button.
        sendReaction(currentStep.appRateStep, AppRateReaction.LATER)
        when(currentStep) {
            AppRatePopupContract.Step.LIKE_BRIRELOR -> {
                showNextStep(AppRatePopupContract.Step.FEEDBACK)
            }
            AppRatePopupContract.Step.STORE -> {
                view?.dismiss()
            }
            AppRatePopupContract.Step.FEEDBACK -> {
                view?.dismiss()
            }
            else -> {

            }
        }
    }

    private fun sendReaction(step: AppRateStep, reaction: AppRateReaction) {
        // The same use case object is reused for every reaction, so init must set the step and
        // reaction before each execute.
        sendAppRateStepReactionUseCase.init(step, reaction)
        sendAppRateStepReactionUseCase.executeSilently()
    }

    private fun showNextStep(currentStep: AppRatePopupContract.Step) {
        // The parameter shadows the field, so the this. qualifier is what stores the new step.
        this.currentStep = currentStep
        showCurrentStep()
    }

    private fun showCurrentStep() {
        view?.showStep(currentStep)
    }

}
