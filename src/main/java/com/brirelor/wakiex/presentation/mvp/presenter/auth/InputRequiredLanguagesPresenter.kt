/*
 * Runs the language step of onboarding as a series of stages over one shared, mutable list. Stage
 * 0 picks the native language. Each later stage sets the level of one non-native language, found
 * at index currentStage - 1 in the list filtered to non-native entries. Picking a native language
 * or a level schedules an automatic advance after one second. Next and back cancel that timer and
 * move one stage, and they finish with editSuccess or editCancelled at either end. Adding a
 * language grows the list and so the stage count.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredLanguagesContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InputRequiredLanguagesPresenter(
        private val appPreferences: AppPreferences,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val userLanguages: MutableList<UserLanguage>,
        private val cancelAvailable: Boolean
) : MvpPresenter<InputRequiredLanguagesContract.IInputRequiredLanguagesView>(),
    InputRequiredLanguagesContract.IInputRequiredLanguagesPresenter {

    companion object {
        private const val NEXT_DELAY_MS = 1000L
    }

    /**
     * A getter, so it follows the list size. With three languages, one of them native, stages are
     * 0, 1, 2, and stage 2 maps to filtered index 1.
     */
    private val stageCount: Int get() = userLanguages.size

    private var currentStage: Int = 0
    private var delaySubscription: Subscription? = null

    override fun onViewAttached() {
        showCurrentStage(null)
    }

    override fun onDestroy() {
        delaySubscription?.unsubscribe()
    }

    override fun nativeLanguagePicked(position: Int) {
        // The event is sent only when no language was native before this pick.
        if (userLanguages.none { it.level == UserLanguageLevel.NATIVE }) {
            sendRegistrationAnalytics(
                    screen = "onboarding",
                    event = "select_language",
                    attributes = mapOf("action" to "selected")
            )
        }

        // Only one language may be native: any earlier native loses its level, returns to the
        // non-native stages with no level, and its row is refreshed.
        userLanguages.forEachIndexed { index, language ->
            if (language.level == UserLanguageLevel.NATIVE) {
                language.level = null
                view?.languageChanged(index)
            }
        }
        userLanguages[position].level = UserLanguageLevel.NATIVE
        view?.languageChanged(position)

        showNextStageOrFinishDelayed()
    }

    override fun newLanguagePicked(language: Language) {
        // The new language starts with no level and increases stageCount by one.
        userLanguages += UserLanguage(language)
        view?.languageInserted(userLanguages.lastIndex)
    }

    override fun languageLevelChanged(languageLevel: UserLanguageLevel) {
        // Native is set only through the stage-0 picker, so a level picker must never pass it.
        if (languageLevel == UserLanguageLevel.NATIVE) throw IllegalArgumentException()

        // The level goes to the language shown by showCurrentStage for this stage, found with the
        // same filter and index.
        userLanguages.filter { it.level != UserLanguageLevel.NATIVE }[currentStage - 1].level = languageLevel
        showNextStageOrFinishDelayed()
    }

    override fun addLanguageClicked() {
        view?.openAddLanguageScreen(
                userLanguages
                        .mapTo(ArrayList(userLanguages.size)) { it.code }
        )
    }

    override fun nextClicked() {
        delaySubscription?.unsubscribe()
        showNextStageOrFinish()
    }

    override fun prevClicked() {
        delaySubscription?.unsubscribe()
        showPrevStageOrFinish()
    }

    private fun showCurrentStage(forwardFlow: Boolean?) {
        // Stage 0 enables next only once some language is native; forwardFlow is null on attach,
        // true going forward and false going back.
        if (currentStage == 0) {
            view?.showNativePicker(userLanguages, forwardFlow)
            view?.setPrevEnabled(cancelAvailable)
            view?.setNextEnabled(userLanguages.any { it.level == UserLanguageLevel.NATIVE })
        } else {
            val language = userLanguages.filter { it.level != UserLanguageLevel.NATIVE }[currentStage - 1]
            view?.showLevelPicker(language, forwardFlow)
            view?.setPrevEnabled(true)
            view?.setNextEnabled(language.level != null)
        }
    }

    private fun showNextStageOrFinish() {
        // Reaching the last stage finishes. With 3 languages the last stage is 2, so a level pick
        // there ends the step instead of advancing.
        if (currentStage == stageCount - 1) {
            view?.editSuccess(userLanguages)
        } else {
            currentStage++
            showCurrentStage(true)
        }
    }

    private fun showPrevStageOrFinish() {
        // Back from stage 0 leaves the step, giving the view the list with whatever edits were
        // made.
        if (currentStage == 0) {
            view?.editCancelled(userLanguages)
        } else {
            currentStage--
            showCurrentStage(false)
        }
    }

    private fun showNextStageOrFinishDelayed() {
        // Cancelling first keeps only the latest pick's advance pending, so rapid picks move
        // forward by one stage, not several.
        delaySubscription?.unsubscribe()
        // Emits once after 1000 ms on the computation scheduler and advances on the main thread.
        delaySubscription = Observable.interval(NEXT_DELAY_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showNextStageOrFinish()
                }
    }

    private fun sendRegistrationAnalytics(screen: String, event: String, attributes: Map<String, String>) {
        // Nothing is sent when the preference disables registration analytics.
        if (!appPreferences.shouldSendRegAnalytics()) {
            return
        }

        sendAnalyticsUseCase.init("registration", screen, event, attributes)
        sendAnalyticsUseCase.executeSilently()
    }
}
