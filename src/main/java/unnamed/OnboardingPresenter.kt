/*
 * Drives a multi-step onboarding screen through the injected ordered list of stages, showing a
 * fragment, loader, error view or pay popup for the current one. The first onStart loads the
 * profile and paid features, prefills the language and avatar stages, and shows the first stage;
 * later onStart calls only restore loader and error visibility. Moving forward goes through
 * advanceStage and backward through goBack; both update currentStage and call showStage. Reaching
 * the submit stage sends the collected profile fields and avatar, removes the profile stages from
 * the list, then fetches newbie onboarding data before advancing.
 */
package unnamed

import rx.Subscription
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.brirelor.wakiex.data.datastore.`PaidFeaturesDataStoreImpl$getNewbieOnboardingData$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.auth.InputRequiredFieldsActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType

class OnboardingPresenter(
    private val userRepository: ProfileManager,
    private val preferences: AppPreferences,
    private val paidFeaturesRepository: AuthRepository,
    private val analytics: AnalyticsSender,
    private val apiHolder: GiftManager,
    private val paidFeaturesSource: BillingRepository,
    private val unusedStageSource: SnackbarPresenter,
    private val stages: ArrayList<OnboardingStage>,
) : BasePresenter<InputRequiredFieldsActivity>() {

    /**
     * Set by the first profile emission; the callback in onStart checks isInitialized so the
     * stages are prefilled only once.
     */
    private lateinit var profile: Profile
    private lateinit var currentStage: OnboardingStage
    /**
     * Pending minimum-delay timer from advanceStage; it is unsubscribed before each new advance,
     * so at most one is live.
     */
    private var stageTimer: Subscription? = null
    /**
     * Elapsed-realtime mark of when submission began; zero for every other stage, which makes the
     * delay in advanceStage negative and skips the wait.
     */
    private var stageStartTime: Long = 0L
    /**
     * These three flags make each "showed" analytics event fire once per presenter, even when the
     * user goes back and the stage is shown again.
     */
    private var genderShown: Boolean = false
    private var avatarShown: Boolean = false
    private var languageShown: Boolean = false
    /**
     * True until the first onStart, which runs the one-time setup and clears it.
     */
    private var initialized: Boolean = true
    private var paidFeatures: PaidFeatures? = null
    private var takeoffStatus: TakeoffStatus? = null

    override fun onStart() {
        if (initialized) {
            initialized = false

            userRepository.profileDataStore.getProfile()
                .subscribeWithHandlers({
                    // Read before onProfile assigns the field, so later emissions of the profile
                    // do not add the languages again.
                    val firstProfile = !::profile.isInitialized
                    onProfile(it)
                    if (firstProfile) {
                        val languageStage = stages.firstOrNull { it is LanguageStage }
                        if (languageStage != null) {
                            profile.languages.forEach {
                                // Copies each profile language and clears its level, so the user
                                // picks levels anew while the profile's own objects keep theirs.
                                val userLanguage = it.copy()
                                userLanguage.level = null
                                (languageStage as LanguageStage).languages.add(userLanguage)
                            }
                        }

                        val avatarStage = stages
                            .firstOrNull { it is AvatarStage }
                            ?.let { it as AvatarStage }

                        // Fills the name only when the stage has none, so a name the user already
                        // entered is kept.
                        if (avatarStage != null && avatarStage.name == null) {
                            avatarStage.name = profile.name
                        }
                    }
                }, isSilent = true)

            paidFeaturesRepository.authorize()
                .subscribeWithHandlers({ onPaidFeatures(it) }, isSilent = true)

            // Later paid-feature updates replace the value from authorize, so the newbie popup
            // uses the latest template flag.
            paidFeaturesSource.paidFeatures.subscribe(this::onNewPaidFeatures)

            currentStage = stages.first()

            showStage(true)
        } else {
            // Returning to the screen: the submit stage's loading flag, set by onSubmitError,
            // selects the error view; otherwise the loader is shown again. Other stages keep their
            // fragment and hide both views.
            val stage = currentStage
            if (stage is SubmitStage) {
                if (stage.loading) {
                    view?.run {
                        clearFragmentsWithAnimation()
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        loaderView2.visibility = View.GONE
                        errorView2.visibility = View.VISIBLE
                    }
                } else {
                    view?.run {
                        clearFragmentsWithAnimation()
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                        loaderView2.visibility = View.VISIBLE
                        errorView2.visibility = View.GONE
                    }
                }
            } else {
                view?.run {
                    loaderView2.visibility = View.GONE
                    errorView2.visibility = View.GONE
                }
            }
        }
    }

    private fun onProfile(profile: Profile) {
        this.profile = profile
        this.takeoffStatus = profile.takeoffStatus
    }

    private fun onPaidFeatures(paidFeatures: PaidFeatures) {
        this.paidFeatures = paidFeatures
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures) {
        this.paidFeatures = paidFeatures
    }

    /**
     * Runs when the timer from advanceStage fires; the repeated call finds the minimum time
     * elapsed and moves on.
     */
    private fun onDelayFinished() {
        advanceStage(false)
    }

    /**
     * A failed profile update or avatar upload marks the submit stage, and showStage then shows
     * the error view instead of submitting again.
     */
    private fun onSubmitError() {
        val stage = currentStage
        if (stage is SubmitStage) {
            stage.loading = true
            showStage(false)
        }
    }

    /**
     * Attaches the fetched data to the first newbie stage so showStage can pass it to the pay
     * popup.
     */
    private fun onNewbieOnboardingData(data: NewbieOnboardingData) {
        stages.filterIsInstance<NewbieOnboardingStage>().firstOrNull()?.newbieOnboardingData = data
        advanceStage(false)
    }

    /**
     * Without data the newbie stage is dropped, so onboarding continues with the stages after it
     * or ends.
     */
    private fun onNewbieOnboardingDataError() {
        stages.removeAll { it is NewbieOnboardingStage }
        advanceStage(false)
    }

    /**
     * Shows the current stage and resets stageStartTime, which only the submit branch sets again.
     * Each form fragment gets ARG_CANCEL_AVAILABLE true when the stage is not first in the list:
     * index 2 of 4 allows cancel, index 0 does not.
     */
    fun showStage(animateEntrance: Boolean) {
        val stage = currentStage
        val stageIdx = stages.indexOf(stage)
        stageStartTime = 0L

        if (stage is GenderStage) {
            view?.run {
                val gender = stage.gender
                val isCancelAvailable = stageIdx > 0
                val args = Bundle()
                args.putSerializable("ARG_GENDER", gender)
                args.putBoolean("ARG_CANCEL_AVAILABLE", isCancelAvailable)
                val fragment = InputRequiredGenderFragment()
                fragment.arguments = args
                showFragment(fragment, animateEntrance)
                loaderView2.visibility = View.GONE
                errorView2.visibility = View.GONE
            }
            if (!genderShown) {
                genderShown = true
                trackEvent("select_gender", mapOf("action" to "showed"))
            }
        } else if (stage is AvatarStage) {
            view?.run {
                val name = stage.name
                val image = stage.avatar
                val isCancelAvailable = stageIdx > 0
                val args = Bundle()
                args.putString("ARG_NAME", name)
                args.putString("ARG_IMAGE", image?.absolutePath)
                args.putBoolean("ARG_CANCEL_AVAILABLE", isCancelAvailable)
                val fragment = InputRequiredPhotoFragment()
                fragment.arguments = args
                showFragment(fragment, animateEntrance)
                loaderView2.visibility = View.GONE
                errorView2.visibility = View.GONE
            }
            if (!avatarShown) {
                avatarShown = true
                trackEvent("select_avatar", mapOf("action" to "showed"))
            }
        } else if (stage is PermissionStage) {
            view?.run {
                val isCancelAvailable = stageIdx > 0
                val args = Bundle()
                args.putBoolean("ARG_CANCEL_AVAILABLE", isCancelAvailable)
                val fragment = InputRequiredPermissionFragment()
                fragment.arguments = args
                showFragment(fragment, animateEntrance)
                loaderView2.visibility = View.GONE
                errorView2.visibility = View.GONE
            }
        } else if (stage is LanguageStage) {
            view?.run {
                val languages = stage.languages
                val isCancelAvailable = stageIdx > 0
                val args = Bundle()
                args.putParcelableArrayList("ARG_LANGUAGES", languages as ArrayList<UserLanguage>)
                args.putBoolean("ARG_CANCEL_AVAILABLE", isCancelAvailable)
                val fragment = RequiredLanguagesFragment()
                fragment.arguments = args
                showFragment(fragment, animateEntrance)
                loaderView2.visibility = View.GONE
                errorView2.visibility = View.GONE
            }
            if (!languageShown) {
                languageShown = true
                trackEvent("select_language", mapOf("action" to "showed"))
            }
        } else if (stage is SubmitStage) {
            // A false flag starts submission behind the loader; a true flag, left by
            // onSubmitError, shows the error view and submits nothing.
            if (!stage.loading) {
                view?.run {
                    clearFragmentsWithAnimation()
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    loaderView2.visibility = View.VISIBLE
                    errorView2.visibility = View.GONE
                }
                // Marks the start so advanceStage keeps the loader up for at least a second.
                stageStartTime = SystemClock.elapsedRealtime()
                submitProfile()
            } else {
                view?.run {
                    clearFragmentsWithAnimation()
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    loaderView2.visibility = View.GONE
                    errorView2.visibility = View.VISIBLE
                }
            }
        } else if (stage is NewbieOnboardingStage) {
            view?.run {
                // A template in the paid features selects the HTML popup; otherwise the native
                // popup also receives the short-onboarding A/B flag. Both are started with request
                // code 2734.
                val hasTemplate = paidFeatures?.hasTemplate() ?: false
                val data = stage.newbieOnboardingData
                val isShortOnboarding = takeoffStatus?.containsAbGroup(AbTestGroup.SHORT_ONBOARDING) ?: false

                clearFragmentsWithAnimation()
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                loaderView2.visibility = View.GONE
                errorView2.visibility = View.GONE
                if (hasTemplate) {
                    HtmlSubscriptionPayPopupActivity.createPayPopupIntent(this, PopupType.NEWBIE_ONBOARDING, SubscriptionAction.SUBSCRIBE, null)
                        .putExtra("ARG_NEWBIE_ONBOARDING_DATA", data).apply {
                            startActivityForResult(this, 2734)
                        }
                } else {
                    SubscriptionPayPopupActivity.createPayPopupIntent(this, PopupType.NEWBIE_ONBOARDING, SubscriptionAction.SUBSCRIBE, null)
                        .putExtra("ARG_NEWBIE_ONBOARDING_DATA", data)
                        .putExtra("ARG_IS_SHORT_ONBOARDING", isShortOnboarding).apply {
                            startActivityForResult(this, 2734)
                        }
                }
            }
            // Recorded whether or not a view is attached, since it sits outside view?.run.
            preferences.prefs.edit().putBoolean("newbie_onboarding_was_shown", true).apply()
        } else if (stage is QuestionStage) {
            view?.run {
                val args = Bundle()
                val fragment = InputRequiredQuestionAnswerFragment()
                fragment.arguments = args

                // This fragment is always added without entrance animation and with empty
                // arguments.
                showFragment(fragment, false)
                loaderView2.visibility = View.GONE
                errorView2.visibility = View.GONE
            }
        }
    }

    /**
     * Runs in two passes. The first, while profile stages exist, sends the collected fields and
     * avatar, drops those stages and calls itself; the second fetches newbie data if a newbie
     * stage remains, otherwise it advances.
     */
    private fun submitProfile() {
        val stageCount = stages.count { it is ProfileStage }
        if (stageCount > 0) {
            val gender = stages.firstOrNull { it is GenderStage }?.let { it as GenderStage }?.gender
            val languages = stages.firstOrNull { it is LanguageStage }?.let { it as LanguageStage }?.languages
            val name = stages.firstOrNull { it is AvatarStage }?.let { it as AvatarStage }?.name
            val repository = userRepository
            // Nothing is sent when both gender and languages are absent, even if a name exists;
            // languages still at UNKNOWN level are left out.
            if (gender != null || languages != null) {
                val updatedProfile = ProfileBaseFields(
                    name = name,
                    gender = gender,
                    userLanguages = languages?.filter { it.level != UserLanguageLevel.UNKNOWN }
                )
                repository.updateProfile(updatedProfile)
                    .subscribeWithHandlers({ }, { onSubmitError() })
            }

            val avatarStage = stages.firstOrNull { it is AvatarStage }?.let { it as AvatarStage }
            if (avatarStage != null) {
                val avatar = avatarStage.avatar
                // A null avatar calls deleteAvatar and ignores its result; otherwise the file is
                // uploaded and a failure goes to onSubmitError. The avatar stage is removed in
                // both cases.
                if (avatar == null) {
                    stages.removeAll { it is AvatarStage }
                    repository.avatarDataStore.deleteAvatar().subscribeQuietly()
                } else {
                    stages.removeAll { it is AvatarStage }
                    repository.uploadAvatar(avatar)
                        .subscribeWithHandlers({ }, { onSubmitError() })
                }
            }

            stages.removeAll { it is ProfileStage }
            // Right after removeAll no profile stage can remain, so this count is 0 and the
            // recursive call always runs, taking the else branch.
            val remainingCount = if (stages.isEmpty()) 0 else stages.count { it is ProfileStage }
            if (remainingCount == 0) {
                submitProfile()
            }
        } else {
            val newbieStage = stages.firstOrNull { it is NewbieOnboardingStage }
            if (newbieStage != null) {
                val boundWith = apiHolder.dataStore
                val singleDataStoreNetwork = boundWith.network
                // Success stores the data and advances; failure removes the newbie stage and
                // advances, so the flow moves on either way.
                singleDataStoreNetwork.sendRequest(
                    ApiRequestType.GET_NEWBIE_ONBOARDING_DATA,
                    Any(),
                    true,
                    `PaidFeaturesDataStoreImpl$getNewbieOnboardingData$$inlined$executeRequest$default$1`()
                ).subscribeWithHandlers({ onNewbieOnboardingData(it) }, { onNewbieOnboardingDataError() })
            } else {
                advanceStage(false)
            }
        }
    }

    /**
     * When animateEntrance is true the current stage is removed from the list first, so the index
     * is shifted back by one to still land on the stage that followed it.
     */
    fun advanceStage(animateEntrance: Boolean) {
        stageTimer?.unsubscribe()

        // The loader stays visible for at least a second before moving on
        val minDelay = 1_000L
        val time = SystemClock.elapsedRealtime()
        // Example: submission started at 5000 ms and it is now 5300 ms, so delay is 700 ms; the
        // timer fires once after 700 ms and onDelayFinished calls back here, where the delay is no
        // longer positive.
        val delay = minDelay - (time - stageStartTime)
        if (delay > 0L) {
            val scheduler = Schedulers.computation()
            stageTimer = Observable.interval(delay, delay, TimeUnit.MILLISECONDS, scheduler)
                .take(1)
                .compose(uq4.a)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onDelayFinished() }
            return
        }

        val stage = currentStage
        val stageIdx = stages.indexOf(stage)
        // Example: stages [A, B, C] with B current at index 1. With animateEntrance true, B is
        // removed, newIdx is 0 and C at index 1 is shown; with false, newIdx is 1 and C at index 2
        // is shown.
        val newIdx = stageIdx - if (animateEntrance) 1 else 0
        if (animateEntrance) {
            stages.remove(currentStage)
        }
        // When the current stage was last there is no next one, and the activity finishes with
        // RESULT_OK.
        if (newIdx < stages.size - 1) {
            currentStage = stages[newIdx + 1]
            showStage(true)
        } else {
            view?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Steps back one stage without animation, keeping the stages and their entered values; from
     * the first stage it closes the screen.
     */
    fun goBack() {
        val currentIdx = stages.indexOf(currentStage)
        if (currentIdx > 0) {
            currentStage = stages[currentIdx - 1]
            showStage(false)
        } else {
            view?.finish()
        }
    }

    /**
     * Sends nothing when tracking is disabled in preferences; otherwise the event goes out with
     * "registration" and "onboarding" as its first two arguments, and its result is ignored.
     */
    fun trackEvent(eventName: String, data: Map<String, String>?) {
        if (!preferences.isTrackingEnabled()) {
            return
        }
        analytics.sendEvent("registration", "onboarding", eventName, data).subscribeQuietly()
    }
}
