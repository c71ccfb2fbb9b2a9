/*
 * Runs a settings screen. The first updateViews call starts screen tracking and subscribes to
 * config updates, the profile and, for non-guests, takeoffStatus, each feeding a
 * SettingsUpdateHandler. Later calls refresh premiumInfoView from paidFeatures, and every call
 * sets section visibility from the three flags. showSettings stores the ProfileSettings that
 * toggleSetting flips and saveSettings sends. onDestroy closes tracking and the config
 * subscription.
 */
package unnamed

import android.content.ClipboardManager
import androidx.core.view.children
import androidx.core.view.isVisible
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`AuthDataStoreImpl$logout$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.LogoutParams
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.domain.model.users.profile.StartupScreenSetting
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import java.util.UUID
import com.brirelor.wakiex.data.model.ApiAction as RequestMethod
import rx.Subscription

class SettingsScreenPresenter(
    val userRepository: DataRepository,
    val settingsRepository: Store,
    val authRepository: Analytics,
    val networkExecutor: AnalyticsTracker2,
    val authInteractor: BadgeInteractor,
    val analyticsLogger: ChatJob,
    val preferences: AppPreferences,
    val analyticsTracker: ScreenTracker,
    val trackingHelper: Cache,
    val appConfig: GiftsInteractor,
    val clipboardManager: ClipboardManager,
    val resourceProvider: ClipboardHelper,
    val router: CallController2
) : BasePresenter<SettingsActivity>() {

    /**
     * Held so that onDestroy can unsubscribe from appConfig.updates.
     */
    var loadSubscription: Subscription? = null

    var showPremiumOptions = false
    var showSecondaryOptions = false

    /**
     * Assigned only in showSettings, which must therefore run before toggleSetting or
     * saveSettings.
     */
    lateinit var settings: ProfileSettings

    var emailAddress: String? = null
    var phoneNumber: String? = null
    var languageCode: String? = null

    var profile: Profile? = null

    var isGuest = false

    var isFirstLoad = true
    var isLoggingOut = false
    /**
     * Read by every updateViews call after the first while value is non-null, so it must be
     * assigned by then, or the lateinit throws.
     */
    lateinit var paidFeatures: PaidFeatures

    /**
     * Passed as both ids to trackScreenOpened and again to trackScreenClosed.
     */
    val sessionId = RandomStrings.generate(12)
    /**
     * This lazy is unsynchronized, so it must be read from one thread.
     */
    val lazyRandomValue = lazy(LazyThreadSafetyMode.NONE) { UUID.randomUUID().toString() }

    var isContentVisible = true

    override fun updateViews() {
        // Makes the subscriptions run once per presenter, however often updateViews is called.
        if (isFirstLoad) {
            isFirstLoad = false

            analyticsTracker.trackScreenOpened(sessionId, sessionId, "settings")

            loadSubscription = appConfig.updates
                .subscribe(DispatchCallback(21, SettingsUpdateHandler(this, 2)))

            RequestExecutor.subscribe(userRepository.profileStore.getProfile(),
                SettingsUpdateHandler(this, 5), null, null, false, false, true, 62)

            if (!isGuest) {
                RequestExecutor.subscribe(authInteractor.takeoffStatus(),
                    SettingsUpdateHandler(this, 3), null, null, false, false, true, 62)

                val randomValue = lazyRandomValue.value
                trackingHelper.put(randomValue, null)
            }
        } else {
            value?.apply {
                premiumInfoView.isVisible =
                    paidFeatures.carouselRevert.coinBalance == PaidFeatureStatus.ENABLED
            }
        }

        value?.apply {
            leaveFeedbackSectionView.isVisible = showPremiumOptions || showSecondaryOptions
            modApplicationView.isVisible = showSecondaryOptions
            modApplicationDividerView.isVisible =
                showPremiumOptions && showSecondaryOptions
            leaveFeedbackView.isVisible = showPremiumOptions
            leaveFeedbackHintView.isVisible = showPremiumOptions
        }

        value?.apply {
            startupScreenView.isVisible = isContentVisible
            startupScreenDividerView.isVisible = isContentVisible
            // Must follow the row updates above, because the section shows only while at least one
            // child is visible.
            startupSectionView.isVisible =
                startupSectionView.children.any { it.isVisible }
        }
    }

    override fun onDestroy() {
        analyticsTracker.trackScreenClosed(sessionId)
        // For guests, this read creates the UUID that updateViews never made.
        trackingHelper.remove(lazyRandomValue.value)

        loadSubscription?.unsubscribe()
        super.onDestroy()
    }

    fun logout(resetProfile: Boolean) {
        if (!resetProfile) {
            preferences.prefs.edit().putBoolean("should_save_login", true).apply()
        }
        // The result passes through a ResultCallback9 holding resetProfile and authInteractor
        // before SettingsUpdateHandler(this, 4) receives it.
        val request = authInteractor.authDataStore.apiClient.sendRequest(
            RequestMethod.AUTH_LOGOUT, LogoutParams(resetProfile), true,
            `AuthDataStoreImpl$logout$$inlined$executeRequest$default$1`())

        val callback = ResultCallback9(resetProfile, authInteractor, 2)

        RequestExecutor.subscribe(request.map(FunctionAdapter(29, callback)),
            SettingsUpdateHandler(this, 4), ResponseCallback(14),
            null, false, false, false, 124)
    }

    fun toggleSetting() {
        settings.content18pEnabled = !settings.content18pEnabled

        // The labels refresh before the save request is sent, not after its response.
        showSettings(settings)

        saveSettings()
    }

    fun saveSettings() {
        // Sends settings.copy() rather than the field that toggleSetting keeps mutating.
        RequestExecutor.subscribe(userRepository.updateProfile(
            ProfileBaseFields(settings = settings.copy())),
            ResponseCallback(12),
            ResponseCallback(13),
            null, false, false, false, 124)
    }

    fun showSettings(settings: ProfileSettings) {
        this.settings = settings
        value?.apply {
            // The label is inverted: enabled 18+ content shows setting_value_disabled.
            filterValueView.setText(
                if (settings.content18pEnabled) R.string.setting_value_disabled
                else R.string.setting_value_enabled)
        }

        // only read while a view is attached
        if (value != null) {
            settings.privacySetting
        }

        value?.apply {
            // Only FEED maps to the feed label; every other setting shows the carousel label.
            startupScreenValueView.setText(
                if (settings.startupScreenSetting == StartupScreenSetting.FEED) R.string.setting_value_startup_screen_feed
                else R.string.setting_value_startup_screen_carousel)
        }

    }

}
