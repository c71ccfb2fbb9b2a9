/*
 * Runs a step-by-step onboarding wizard over a shared, mutable list of stages, showing one screen
 * at a time and moving forward or back as the view reports each screen done. Input stages keep the
 * user's choices on the stage objects themselves. Reaching the Loading stage runs handleData,
 * which saves gender and languages, uploads or skips the avatar, and removes each handled stage
 * from the list until no input stages are left. It then fetches pay popup data when a PayPopup
 * stage exists. Any failure marks the Loading stage as an error, which retryClicked clears before
 * handling the stage again.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import android.os.SystemClock
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetNewbieOnboardingDataUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SkipUploadAvatarUseCase
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsView
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.Stage
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import me.drakeet.support.toast.ToastCompat
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The stages list is changed in place by handleData and its callbacks, so indices looked up before
 * an async step may no longer match afterwards; navigation always looks the current stage up again
 * with indexOf.
 */
class InputRequiredFieldsPresenter(private val appPreferences: AppPreferences,
                                   private val saveProfileUseCase: SaveProfileUseCase,
                                   private val getLocalProfileUseCase: GetLocalProfileUseCase,
                                   private val skipUploadAvatarUseCase: SkipUploadAvatarUseCase,
                                   private val uploadAvatarUseCase: UploadAvatarUseCase,
                                   private val getNewbieOnboardingDataUseCase: GetNewbieOnboardingDataUseCase,
                                   private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
                                   private val sendAnalyticsUseCase: SendAnalyticsUseCase,
                                   private val paidFeaturesManager: IPaidFeaturesManager,
                                   private val stages: MutableList<Stage>
) : MvpPresenter<IInputRequiredFieldsView>(), IInputRequiredFieldsPresenter {

    companion object {
        /**
         * Minimum time in milliseconds the loader stays up, counted from handlingDataStartTime.
         */
        private const val DATA_HANDLE_MIN_DELAY = 1000L
    }

    /**
     * Only the first attach loads data and picks the first stage; later attaches just restore the
     * loader or error state, or hide the views.
     */
    private var firstStart = true
    private var delaySubscription: Subscription? = null
    private var paidFeaturesSubscription: Subscription? = null
    /**
     * Set only when a non-error Loading stage starts and reset to 0 by every handleCurrentStage
     * call, so the minimum delay in nextStageOrFinish applies only to leaving the loader.
     */
    private var handlingDataStartTime = 0L
    /**
     * Set in onViewAttached before any handler can run; the edit callbacks cast it to the stage
     * type their screen belongs to and throw if it is any other type.
     */
    private lateinit var currentStage: Stage

    /**
     * These flags make each "showed" event go out once per presenter, even when the user moves
     * back and forth over the same screen.
     */
    private var languagesAnalyticsWasSent = false
    private var genderAnalyticsWasSent = false
    private var photoAnalyticsWasSent = false

    private var takeoffStatus: TakeoffStatus? = null
    private var paidFeatures: PaidFeatures? = null


    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // Fills the languages stage from the stored profile, clearing level on each copied
            // entry so the user picks levels again.
            stages.firstOrNull { it is Stage.InputLanguages }?.let { stage ->
                getLocalProfileUseCase.executeBy({ profile ->
                    stage as Stage.InputLanguages
                    stage.userLanguages.addAll(profile!!.languages!!.map { baseLanguage ->
                        baseLanguage.copy().apply { level = null }
                    })
                })
            }
            getLocalTakeoffStatusUseCase.executeBy({ status -> takeoffStatus = status })
            // Holds the latest paid features for the PayPopup stage; the subscription is dropped
            // in onDestroy.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe(this::onNewPaidFeatures)

            // stages must not be empty here, or first() throws.
            currentStage = stages.first()
            handleCurrentStage()
        } else {
            // Local copy allows the smart cast to Stage.Loading below.
            val currentStage = currentStage
            if (currentStage is Stage.Loading) {
                if (currentStage.isError) view?.showError() else view?.showLoader()
            } else {
                view?.hideViews()
            }
        }
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
    }

    override fun editGenderFinished(next: Boolean, selectedGender: Gender?) {
        currentStage.let { it as Stage.InputGender }.gender = selectedGender

        if (next) nextStageOrFinish() else prevStageOrFinish()
    }

    override fun editPhotoFinished(next: Boolean, image: File?) {
        currentStage.let { it as Stage.InputPhoto }.image = image

        if (next) nextStageOrFinish() else prevStageOrFinish()
    }

    /**
     * removeCurrentStage lets the notification screen drop itself from the list, so going back
     * later skips it.
     */
    override fun editNotificationsFinished(next: Boolean, removeCurrentStage: Boolean) {
        if (next) nextStageOrFinish(removeCurrentStage) else prevStageOrFinish()
    }

    override fun editLanguagesFinished(next: Boolean, userLanguages: List<UserLanguage>) {
        currentStage.let { it as Stage.InputLanguages }.userLanguages = userLanguages.toMutableList()

        if (next) nextStageOrFinish() else prevStageOrFinish()
    }

    override fun editRequitedQuestionAnswerFinished(next: Boolean) {
        nextStageOrFinish()
    }

    override fun payPopupClosed(next: Boolean) {
        nextStageOrFinish()
    }

    override fun retryClicked() {
        // Clears the error on the first Loading stage, then re-handles currentStage, which is that
        // Loading stage when the error screen is shown.
        stages.first { it is Stage.Loading }.let { it as Stage.Loading }.isError = false
        handleCurrentStage()
    }

    override fun onBackPressed() {
        when (currentStage) {
            is Stage.InputFieldStage -> {
                view?.passBackPressedIntoFragment()
            }
            else -> {
                prevStageOrFinish()
            }
        }
    }

    private fun nextStageOrFinish(removeCurrentStage: Boolean = false) {
        // Cancels any pending delayed advance so that only one advance fires.
        delaySubscription?.unsubscribe()

        // Keeps the loader on screen for at least DATA_HANDLE_MIN_DELAY ms
        val timeAfterHandlingStart = SystemClock.elapsedRealtime() - handlingDataStartTime
        // Example: loader started at 5000 and data finished at 5300, so requiredDelay is 700 ms;
        // the method runs again after 700 ms. That retry passes the default removeCurrentStage of
        // false.
        val requiredDelay = DATA_HANDLE_MIN_DELAY - timeAfterHandlingStart
        if (requiredDelay > 0) {
            delaySubscription = Observable.interval(requiredDelay, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        nextStageOrFinish()
                    }
            return
        }

        // When removing, the index is moved back one so that index + 1 still points at the stage
        // that followed. Example: [A, N, B] with current N gives 0; after removing N the list is
        // [A, B] and stages[1] is B.
        val currentStageIndex = stages.indexOf(currentStage) - if (removeCurrentStage) 1 else 0
        if (removeCurrentStage) stages.remove(currentStage)

        // Going past the last stage ends the flow with finish(true); going back from the first
        // ends it with finish(false).
        if (currentStageIndex < stages.lastIndex) {
            currentStage = stages[currentStageIndex + 1]
            handleCurrentStage()
        } else {
            view?.finish(true)
        }
    }

    private fun prevStageOrFinish() {
        val currentStageIndex = stages.indexOf(currentStage)
        if (currentStageIndex > 0) {
            currentStage = stages[currentStageIndex - 1]
            handleCurrentStage(false)
        } else {
            view?.finish(false)
        }
    }

    private fun handleCurrentStage(forward: Boolean = true) {
        val currentStage = currentStage
        val currentStageIndex = stages.indexOf(currentStage)

        // Zero here makes the elapsed time in nextStageOrFinish count from the clock's origin, so
        // in practice no extra wait is added after plain input stages.
        handlingDataStartTime = 0

        when (currentStage) {
            is Stage.InputGender -> {
                view?.showInputRequiredGenderFragment(currentStage.gender, currentStageIndex > 0, forward)
                if (!genderAnalyticsWasSent) {
                    genderAnalyticsWasSent = true
                    sendRegistrationAnalytics("onboarding", "select_gender", mapOf("action" to "showed"))
                }
            }
            is Stage.InputPhoto -> {
                view?.showInputRequiredPhotoFragment(currentStage.image, currentStageIndex > 0, forward)
                if (!photoAnalyticsWasSent) {
                    photoAnalyticsWasSent = true
                    sendRegistrationAnalytics("onboarding", "select_avatar", mapOf("action" to "showed"))
                }
            }
            is Stage.InputNotification -> {
                // Also tells the notification screen whether it is the final stage.
                view?.showInputRequiredNotificationFragment(currentStageIndex > 0, currentStageIndex == stages.lastIndex, forward)
            }
            is Stage.InputLanguages -> {
                view?.showInputRequiredLanguagesFragment(currentStage.userLanguages, currentStageIndex > 0, forward)
                if (!languagesAnalyticsWasSent) {
                    languagesAnalyticsWasSent = true
                    sendRegistrationAnalytics("onboarding", "select_language", mapOf("action" to "showed"))
                }
            }
            is Stage.Loading -> {
                if (!currentStage.isError) {
                    view?.showLoader()
                    handlingDataStartTime = SystemClock.elapsedRealtime()
                    handleData()
                } else {
                    view?.showError()
                }
            }
            is Stage.PayPopup -> {
                // Both flags fall back to false if paid features or takeoff status have not
                // arrived yet.
                val htmlPopup = paidFeatures?.isHtmlPopup ?: false
                val onboardingData = currentStage.newbieOnboardingData
                val isShortOnboarding = takeoffStatus?.containsAbGroup(AbTestGroup.SHORT_ONBOARDING) ?: false
                view?.openNewbieOnboardingPayPopup(htmlPopup, onboardingData, isShortOnboarding)
                // Records the popup as shown as soon as it is opened, before the user closes it.
                appPreferences.setNewbieOnboardingPayPopupShown(true)
            }
            is Stage.Tutor -> {
                view?.showInputRequiredQuestionAnswerFragment()
            }
        }
    }

    private fun handleData() {
        // handleData is entered again from saveFields' success callback and from itself; each pass
        // removes handled stages until no input stages remain, then the else branch runs.
        val fieldsStagesCount = stages.filterIsInstance<Stage.InputFieldStage>().size
        if (fieldsStagesCount > 0) {
            val selectedGender = stages.firstOrNull { it is Stage.InputGender }.let { it as? Stage.InputGender }?.gender
            val userLanguages = stages.firstOrNull { it is Stage.InputLanguages }.let { it as? Stage.InputLanguages }?.userLanguages

            // With nothing to save, the gender and language stages are dropped straight away so
            // the next pass does not see them.
            if (selectedGender != null || userLanguages != null) {
                saveFields(selectedGender, userLanguages)
            } else {
                stages.removeAll { it is Stage.InputGender || it is Stage.InputLanguages }
            }

            stages.firstOrNull { it is Stage.InputPhoto }.let { it as? Stage.InputPhoto }?.apply {
                // Both paths remove the photo stage at once. A chosen image starts an upload; with
                // no image, the upload is skipped.
                image?.let { uploadAvatar(it) } ?: skipUploadAvatar()
            }

            // Notification stages need no saving and are simply removed.
            stages.removeAll { it is Stage.InputNotification }

            // While a save is pending, the gender and language stages are still in the list, so
            // this waits for the save callback. Otherwise every input stage is already gone and
            // the else branch runs at once.
            if (stages.count { it is Stage.InputFieldStage } == 0) handleData()
        } else {
            val payPopupStage = stages.firstOrNull { it is Stage.PayPopup }
            if (payPopupStage != null) {
                // On success the data is stored on the popup stage and the flow advances from the
                // Loading stage, which is still current, to the next stage.
                getNewbieOnboardingDataUseCase.executeBy({ newbieOnboardingData ->
                    (stages.first { it is Stage.PayPopup } as Stage.PayPopup).newbieOnboardingData = newbieOnboardingData
                    nextStageOrFinish()
                }, {
                    // A failed fetch switches the Loading stage to its error screen, and retry
                    // runs handleData again.
                    stages.first { it is Stage.Loading }.let { it as Stage.Loading }.isError = true
                    handleCurrentStage()
                })
            } else {
                nextStageOrFinish()
            }
        }
    }

    private fun uploadAvatar(file: File) {
        // Removing the stage before the async call means later handleData passes do not start a
        // second upload; a successful upload needs no further action.
        stages.removeAll { it is Stage.InputPhoto }

        uploadAvatarUseCase.setImage(file)
        uploadAvatarUseCase.executeBy({
        }, {
            // On a failed upload the flow goes on as if the photo had been skipped, and the user
            // sees a short toast.
            skipUploadAvatar()
            ToastCompat.makeText(App.get(), R.string.required_fields_photo_upload_error, Toast.LENGTH_SHORT).show()
        })
    }

    private fun saveFields(selectedGender: Gender?, userLanguages: List<UserLanguage>?) {
        saveProfileUseCase.init(ProfileBaseFields(gender = selectedGender,
                userLanguages = userLanguages?.filter { it.level != UserLanguageLevel.UNKNOWN }))
        saveProfileUseCase.executeBy({
            // Removing these stages before calling handleData again stops the same fields from
            // being saved twice.
            stages.removeAll { it is Stage.InputGender || it is Stage.InputLanguages }
            handleData()
        }, {
            // A failed save shows the error screen; retry starts handleData over with the stages
            // still in place.
            stages.first { it is Stage.Loading }.let { it as Stage.Loading }.isError = true
            handleCurrentStage()
        })
    }

    private fun skipUploadAvatar() {
        // The stage is removed before the use case runs, so a repeat call finds no photo stage to
        // handle.
        stages.removeAll { it is Stage.InputPhoto }
        skipUploadAvatarUseCase.executeSilently()
    }

    private fun sendRegistrationAnalytics(category: String, event: String, params: Map<String, String>?) {
        // All registration analytics are gated by this preference; when it is off, nothing is
        // sent.
        if (!appPreferences.shouldSendRegAnalytics()) return

        sendAnalyticsUseCase.init("registration", category, event, params)
        sendAnalyticsUseCase.executeSilently()
    }

    /**
     * Called from the paid features subscription each time a new value is emitted; null is stored
     * as is and read as false for the popup type.
     */
    internal fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        this.paidFeatures = paidFeatures
    }

}
