/*
 * Drives a language picker that either edits a loaded profile's languages or, during registration,
 * starts from priority languages fetched for the current MCC. onStart runs its setup once, guarded
 * by needsLoad: it requests the profile, then starts screen tracking or sends an onboarding event,
 * then enters LEVEL or starts loading. Every state change goes through setState, which re-renders
 * the view and recomputes the continue-button rule. Network results come back through
 * EditLanguagesCallback instances, whose mode number picks the handler.
 */
package unnamed

import android.content.Intent
import com.appsflyer.internal.h
import com.brirelor.wakiex.data.datastore.`LanguagesDataStoreImpl$getPriorityLanguages$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.MccParams
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import com.brirelor.wakiex.presentation.mvp.contract.languages.Mode as LanguageScreenState

class EditLanguagesPresenter(
    private val dataRepository: DataRepository,
    private val mccParamsManager: MccParamsManager,
    private val eventFactory: AnalyticsEventFactory,
    private val preferences: AppPreferences,
    private val screenTracker: ScreenTracker,
    private val isEdit: Boolean
) : BasePresenter<EditLanguagesView>() {

    lateinit var profile: Profile
    var languages = ArrayList<UserLanguage>()
    private var state = LanguageScreenState.LOADING
    /**
     * This random 12-character id is passed as both keys when screen tracking starts and is the
     * key used to stop it.
     */
    private val id = StringHelpers.randomId(12)
    private var needsLoad = true

    override fun onStart() {
        if (needsLoad) {
            needsLoad = false

            RequestExecutor.executeDefault(dataRepository.profileSource.getProfile(), EditLanguagesCallback(this, 2),
                    null, null, false, false, true, 62)

            if (isEdit) screenTracker.start(id, id, "edit_languages")
            else {
                val params = h.e("action", "showed")
                // The onboarding event is sent only when the preferences allow registration
                // analytics.
                if (preferences.shouldSendRegAnalytics())
                    RequestExecutor.subscribeSilently(eventFactory.createEvent("registration", "onboarding", "select_language", params))
            }

            if (isEdit) {
                // Each language is copied, so changes to this list leave profile.languages
                // untouched.
                languages = ArrayList(profile.languages.map { it.copy() })
                setState(LanguageScreenState.LEVEL)
            } else loadPriorityLanguages()
        }

        renderState()
        updateContinueButton()
    }

    override fun onDestroy() {
        // Tracking stops and the base cleanup runs only in edit mode, the same mode in which
        // onStart started tracking.
        if (isEdit) {
            screenTracker.stop(id)
            super.onDestroy()
        }
    }

    fun openLanguagesScreen() {
        view?.let {
            val excludeLanguages = ArrayList(languages.map { language -> language.code })
            val isEditable = it.isLevelEditable
            val context = it.requireContext()
            val intent = Intent(context, LanguagesActivity::class.java)
                    .putExtra("ARG_EXCLUDE_LANGUAGES", excludeLanguages)
                    .putExtra("ARG_IS_EDIT", isEditable)
            // Request code 123 marks the result of the languages screen, which is told to exclude
            // the codes already chosen.
            it.startActivityForResult(intent, 123)
        }
    }

    fun updateContinueButton() {
        // True only in LEVEL or NATIVE state when the first language has a level; because &&
        // short-circuits, first() is reached only in those two states.
        val requireLevels = state in arrayOf(LanguageScreenState.LEVEL, LanguageScreenState.NATIVE)
                && languages.first().level != null
        view?.setRequireLevels(requireLevels)
    }

    fun setState(state: LanguageScreenState) {
        // Skipping an unchanged state avoids a redundant render and button update.
        if (this.state == state) return
        this.state = state
        renderState()
        updateContinueButton()
    }

    fun loadPriorityLanguages() {
        setState(LanguageScreenState.LOADING)
        val dataStore = mccParamsManager.dataStore
        // The MCC value is cast to String, and any other type throws ClassCastException.
        val mcc = mccParamsManager.mccProvider.mcc.value as String
        // A success goes to callback mode 0 and a failure to mode 1, while the screen shows the
        // loader.
        RequestExecutor.executeDefault(
                dataStore.apiClient.executeRequest(ApiRequestType.GET_PRIORITY_LANGUAGES, MccParams(mcc), true,
                        `LanguagesDataStoreImpl$getPriorityLanguages$$inlined$executeRequest$default$1`()),
                EditLanguagesCallback(this, 0),
                EditLanguagesCallback(this, 1),
                null, false, false, false, 124
        )
    }

    fun renderState() {
        // Dispatches on the declaration order of LanguageScreenState
        when (state.ordinal) {
            0 -> view?.showLanguages(languages)
            1 -> view?.showNativeLanguages(languages)
            2 -> view?.showLoader()
            3 -> view?.showError()
            else -> Checks.unexpectedState()
        }
    }
}
