/*
 * Drives a step-by-step form for required profile fields. The view shows one fragment per field,
 * most with previous and next flags, plus a loader, an error state and a newbie onboarding pay
 * popup. The presenter gets back, retry and popup-closed events and the result of each field edit.
 * The Stage hierarchy models the steps, and its mutable fields hold the values entered so far.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import androidx.annotation.UiThread
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import java.io.File

interface InputRequiredFieldsContract {

    interface IInputRequiredFieldsPresenter : IMvpPresenter<IInputRequiredFieldsView> {

        @UiThread fun onBackPressed()
        @UiThread fun retryClicked()
        @UiThread fun payPopupClosed(isSuccess: Boolean)

        /**
         * Each edit callback takes a success flag first. Gender and photo may be null, while
         * languages is a non-null list.
         */
        @UiThread fun editGenderFinished(success: Boolean, gender: Gender?)
        @UiThread fun editLanguagesFinished(success: Boolean, languages: List<UserLanguage>)
        @UiThread fun editPhotoFinished(success: Boolean, photo: File?)
        @UiThread fun editRequitedQuestionAnswerFinished(isSuccess: Boolean)
        @UiThread fun editNotificationsFinished(success: Boolean, enabled: Boolean)
    }

    interface IInputRequiredFieldsView {

        @UiThread fun showLoader()
        @UiThread fun hideViews()
        @UiThread fun showError()
        @UiThread fun finish(isSuccess: Boolean)
        /**
         * The item is non-null, and separate flags say whether data still needs loading and
         * whether the popup can be closed.
         */
        @UiThread fun openNewbieOnboardingPayPopup(shouldLoadData: Boolean, item: NewbieOnboardingData, isCLoseable: Boolean)
        @UiThread fun passBackPressedIntoFragment()

        @UiThread fun showInputRequiredGenderFragment(currentGender: Gender?, showPrevious: Boolean, showNext: Boolean)
        @UiThread fun showInputRequiredNotificationFragment(currentEnabled: Boolean, showPrevious: Boolean, showNext: Boolean)
        @UiThread fun showInputRequiredLanguagesFragment(currentUserLanguages: List<UserLanguage>, showPrevious: Boolean, showNext: Boolean)
        @UiThread fun showInputRequiredPhotoFragment(currentPhoto: File?, showPrevious: Boolean, showNext: Boolean)
        @UiThread fun showInputRequiredQuestionAnswerFragment()

        /**
         * These mirror the presenter's edit callbacks name for name and parameter for parameter.
         */
        @UiThread fun editGenderFinished(success: Boolean, gender: Gender?)
        @UiThread fun editLanguagesFinished(success: Boolean, languages: List<UserLanguage>)
        @UiThread fun editPhotoFinished(success: Boolean, photo: File?)
        @UiThread fun editRequitedQuestionAnswerFinished(isSuccess: Boolean)
        @UiThread fun editNotificationsFinished(success: Boolean, enabled: Boolean)
    }

    sealed class Stage {
        /**
         * Of the stages declared here, only InputGender, InputNotification, InputPhoto and
         * InputLanguages extend this. A when over InputFieldStage therefore needs just those four
         * branches, while Loading, Tutor and PayPopup sit outside it.
         */
        sealed class InputFieldStage : Stage()

        /**
         * isError is a var, so one Loading instance can move into and out of the error state.
         */
        class Loading(
                var isError: Boolean = false
        ) : Stage()

        data object Tutor : Stage()

        class InputGender(
                var gender: Gender? = null
        ) : InputFieldStage()

        /**
         * A single object holding no value, unlike the other field stages.
         */
        object InputNotification : InputFieldStage()

        class InputPhoto(
                var image: File? = null
        ) : InputFieldStage()

        /**
         * Starts as a new empty mutable list for each instance, so stages never share a list
         * unless one is passed in.
         */
        class InputLanguages(
                var userLanguages: MutableList<UserLanguage> = mutableListOf()
        ) : InputFieldStage()

        class PayPopup : Stage() {
            /**
             * Reading this before it is assigned throws UninitializedPropertyAccessException.
             */
            lateinit var newbieOnboardingData: NewbieOnboardingData
        }
    }
}
