/*
 * Handles an incoming deep-link URI. It records analytics and referral data, then either forwards
 * the user to the matching screen or saves the link until after login. start() wraps a URL string
 * in an intent for this activity, and onCreate parses it with DeepLinkHelper and stores the link's
 * analytics params in AppPreferences. Unless the caller opted out, onCreate also reports an
 * "open_url" event and stores an sgo value. It then takes one of three routes: one-time-token
 * auth, a per-LinkType table of screens reached through RouterActivity or ClubActivity, or saving
 * the link and opening the splash screen. The injected fields are read only after
 * appComponent.inject runs at the start of onCreate.
 */
package com.brirelor.wakiex.presentation.ui.activity.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brirelor.wakiex.domain.model.activity.SettingsCategory
import com.brirelor.wakiex.presentation.model.ScreenName
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthByOneTimeTokenActivity
import java.util.Locale
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.Tab as FeedbackTab
import com.brirelor.wakiex.presentation.ui.activity.SimpleActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.fragment.profile.ProfileDecorFragment.Tab as ProfileTab
import javax.inject.Inject
import timber.log.Timber
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter.Tab as ClubDestination
import com.brirelor.wakiex.presentation.foundation.DeepLinkHelper
import com.brirelor.wakiex.presentation.foundation.LinkType

/**
 * Calls finish() at the start of onCreate, so it never shows UI of its own and serves only to
 * launch the next screen.
 */
class LinkHandlerActivity : SimpleActivity() {

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * A null context makes this return without doing anything. Uri.parse does not validate the
         * string, so a malformed link still starts the activity; DeepLinkHelper then yields no
         * type and onCreate exits quietly. Passing shouldSendAnalytics = false skips the analytics
         * event and the sgo storage, and it also leaves the app_had_been_started flag unset.
         */
        fun start(context: Context?, deepLink: String, shouldSendAnalytics: Boolean = true) {
            context ?: return
            val linkIntent = Intent(context, LinkHandlerActivity::class.java).apply {
                data = Uri.parse(deepLink)
                // The key must match the one read in onCreate, where a missing extra counts as
                // true.
                putExtra("ARG_SHOULD_SEND_ANALYTICS", shouldSendAnalytics)
            }
            context.startActivity(linkIntent)
        }
    }

    /**
     * Read twice: once to choose the analytics entry point and once to decide between routing and
     * deferring the link.
     */
    @Inject lateinit var authTokenProvider: AuthTokenProvider

    /**
     * Holds the deep-link analytics params, the sgo value and the deferred link, and its raw prefs
     * hold the app_had_been_started flag.
     */
    @Inject lateinit var appPreferences: AppPreferences

    /**
     * Set up with init for each link and then run with executeSilently; the call to init must come
     * first.
     */
    @Inject lateinit var sendAnalyticsUseCase: SendAnalyticsUseCase

    /**
     * Every route goes through RouterActivity with the screen name wrapped in its own bundle.
     */
    private fun routerIntent(screenName: ScreenName): Intent {
        // The same key names both the outer extra and the serializable inside the bundle, so a
        // reader has to unwrap twice to get the ScreenName.
        return Intent(this, RouterActivity::class.java)
            .putExtra("ARG_SCREEN_NAME", Bundle().apply { putSerializable("ARG_SCREEN_NAME", screenName) })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any @Inject lateinit field is touched, or reading them throws
        // UninitializedPropertyAccessException.
        appComponent.inject(this)
        // finish() only marks the activity to close after onCreate returns, so the rest of this
        // method still runs, and the early returns below also leave nothing on screen.
        finish()
        // A launch with no data URI does nothing beyond closing.
        val deepLink = intent.data ?: return
        val parsedLink = DeepLinkHelper(deepLink)
        // An unrecognised link type returns before anything is stored or sent, so such links leave
        // no trace in preferences or analytics.
        val type = parsedLink.type ?: return
        val analyticsParams = parsedLink.analyticsParams
        // Stored whether or not analytics are sent for this launch.
        appPreferences.setDeepLinkAnalyticsParams(analyticsParams)
        if (intent.getBooleanExtra("ARG_SHOULD_SEND_ANALYTICS", true)) {
            // "first_time" only when the flag has never been set and the user is logged out. For
            // example, a fresh install that is logged out gives "first_time", a fresh install that
            // is logged in gives "reopen", and once the flag is set every later link gives
            // "reopen".
            val entryPoint: String =
                if (!appPreferences.prefs.getBoolean("app_had_been_started", false)) {
                    if (!authTokenProvider.isLoggedIn()) "first_time" else "reopen"
                } else {
                    "reopen"
                }
            // intent.data is the same URI as deepLink, so the event carries the full link, query
            // string included.
            val variantParams = mapOf<String, Any>("url" to intent.data.toString())
            sendAnalyticsUseCase.init("auth", "open_url", entryPoint, variantParams)
            sendAnalyticsUseCase.executeSilently()
            // The flag is written after the event has been sent, so the first event still sees it
            // unset. apply() writes it in the background.
            appPreferences.prefs.edit().putBoolean("app_had_been_started", true).apply()
            // toIntOrNull also rejects values outside the Int range: "sgo=42" stores 42 and
            // "sgo=-5" stores -5, but "sgo=99999999999" overflows and is ignored. The value is
            // only read inside this analytics branch.
            val sgo: Int? = deepLink.getQueryParameter("sgo")?.toIntOrNull()
            if (sgo != null) {
                // sgo must be a decimal integer string. Anything else, including an empty value,
                // is ignored and nothing is stored.
                appPreferences.setLinkSgo(sgo)
            }
        }
        // The token branch comes before the login check, so a link with "ot" goes to token auth
        // even for a user who is already logged in. start() never sets this extra, so it defaults
        // to true, and an "ot=" parameter with an empty value still counts as present.
        if (intent.getBooleanExtra("ARG_SHOULD_HANDLE_ONE_TIME_TOKEN", true)
                && deepLink.getQueryParameter("ot") != null) {
            // The current time as the action makes each intent differ from any earlier one under
            // Intent.filterEquals. The URI is rebuilt from the link's string, so the "ot"
            // parameter reaches the auth screen unchanged.
            startActivity(
                Intent(this, AuthByOneTimeTokenActivity::class.java)
                    .setData(Uri.parse(deepLink.toString()))
                    .setAction(System.currentTimeMillis().toString())
            )
        } else if (authTokenProvider.isLoggedIn()) {
            // Branches that use firstId!! rely on DeepLinkHelper to supply a first id for those
            // types. Types not listed below only log a warning and open nothing.
            when (type) {
                LinkType.PROFILE -> {
                    // The link's first id is sent as ARG_USER_ID.
                    val profileTab: String = parsedLink.firstId!!
                    startActivity(
                        routerIntent(ScreenName.USER_PROFILE)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_USER_ID", profileTab)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.PRODUCT -> {
                    val productId: String = parsedLink.firstId!!
                    // The second path id is optional, and a missing one is put as a null extra.
                    val productType: String? = parsedLink.secondId
                    startActivity(
                        routerIntent(ScreenName.DIRECT_PURCHASE)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_PRODUCT_ID", productId)
                            .putExtra("ARG_TYPE", productType)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.CHAT -> {
                    val chatId: String = parsedLink.firstId!!
                    val messageId: String? = parsedLink.secondId
                    startActivity(
                        routerIntent(ScreenName.CHAT)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_CHAT_ID", chatId)
                            .putExtra("ARG_MESSAGE_ID", messageId)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.CLUB -> {
                    val clubId: String = parsedLink.firstId!!
                    // Only the exact lowercase text "topics" picks TOPICS; null, "Topics" or
                    // anything else opens CHAT.
                    val destinationText: String? = parsedLink.secondId
                    startActivity(
                        ClubActivity.createIntent(
                            this,
                            clubId,
                            null,
                            if (destinationText == "topics") ClubDestination.TOPICS else ClubDestination.CHAT,
                            parsedLink.extraParam,
                            false
                        )
                    )
                }
                // The MAIN screen takes its tab as a plain string. The *_TOPICS and *_CHATS
                // variants below reuse the same tab and add ARG_GOTO_SUBTAB = true.
                LinkType.CHATS -> {
                    startActivity(
                        routerIntent(ScreenName.MAIN)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_TAB", "CHATS")
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.HOME -> {
                    startActivity(
                        routerIntent(ScreenName.MAIN)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_TAB", "HOME")
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                // Same HOME tab as the plain HOME link, with the subtab flag added.
                LinkType.HOME_TOPICS -> {
                    startActivity(
                        routerIntent(ScreenName.MAIN)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_TAB", "HOME")
                            .putExtra("ARG_GOTO_SUBTAB", true)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.CHATS_CHATS -> {
                    startActivity(
                        routerIntent(ScreenName.MAIN)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_TAB", "CHATS")
                            .putExtra("ARG_GOTO_SUBTAB", true)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.MORE -> {
                    startActivity(
                        routerIntent(ScreenName.MAIN)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_TAB", "MORE")
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.CURRENT -> {
                    startActivity(
                        routerIntent(ScreenName.CURRENT_SCREEN)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.NEW_TOPIC -> {
                    startActivity(
                        routerIntent(ScreenName.NEW_TOPIC)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.TOPIC -> {
                    val topicId: String = parsedLink.firstId!!
                    val commentId: String? = parsedLink.secondId
                    startActivity(
                        routerIntent(ScreenName.TOPIC)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_TOPIC_ID", topicId)
                            .putExtra("ARG_COMMENT_ID", commentId)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                // Any second id in the link is ignored here, and the comment id is always sent as
                // null.
                LinkType.TOPIC_WITHOUT_COMMENT -> {
                    val topicId: String = parsedLink.firstId!!
                    startActivity(
                        routerIntent(ScreenName.TOPIC)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_TOPIC_ID", topicId)
                            .putExtra("ARG_COMMENT_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.EDIT_PROFILE -> {
                    startActivity(
                        routerIntent(ScreenName.EDIT_PROFILE)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.MY_TOPICS -> {
                    startActivity(
                        routerIntent(ScreenName.OWN_TOPICS)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.SETTINGS -> {
                    val settingsActionText: String? = parsedLink.firstId
                    var settingsAction: SettingsCategory? = null
                    // Matches the enum name ignoring case and takes the first match. For example,
                    // "contact_supports" finds CONTACT_SUPPORTS, while an unknown or missing first
                    // id leaves the category null and the settings screen is opened without one.
                    for (category in SettingsCategory.values()) {
                        if (category.name.equals(settingsActionText, ignoreCase = true)) {
                            settingsAction = category
                            break
                        }
                    }
                    val settingsActionHint: String? = parsedLink.secondId
                    startActivity(
                        routerIntent(ScreenName.SETTINGS)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_ACTION", settingsActionHint)
                            .putExtra("ARG_CATEGORY", settingsAction)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                // Same screen as SETTINGS, but with a fixed category and no action hint, whatever
                // the link's path holds.
                LinkType.CONTACT_SUPPORT -> {
                    startActivity(
                        routerIntent(ScreenName.SETTINGS)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_ACTION", null as String?)
                            .putExtra("ARG_CATEGORY", SettingsCategory.CONTACT_SUPPORTS)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.PROMO_CODE -> {
                    // May be null, in which case the promo-code screen gets no code.
                    val promoCodeText: String? = parsedLink.firstId
                    startActivity(
                        routerIntent(ScreenName.ENTER_PROMOCODE)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_CODE", promoCodeText)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.SUBSCRIPTION -> {
                    val popupTypeText: String? = parsedLink.firstId
                    startActivity(
                        routerIntent(ScreenName.SUBS_POPUP)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_POPUP_TYPE", popupTypeText)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.TOPUP -> {
                    val topUpPopupTypeText: String? = parsedLink.firstId
                    startActivity(
                        routerIntent(ScreenName.TOPUPS)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_POPUP_TYPE", topUpPopupTypeText)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.USERACTIONS -> {
                    startActivity(
                        routerIntent(ScreenName.USERACTIONS)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.MY_COMPLIMENTS -> {
                    startActivity(
                        routerIntent(ScreenName.COMPLIMENTS)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.QR_TICKET -> {
                    // The ticket text is sent under ARG_USER_ID to the CAROUSEL screen.
                    val ticketText: String? = parsedLink.firstId
                    startActivity(
                        routerIntent(ScreenName.CAROUSEL)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_USER_ID", ticketText)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.FEEDBACK -> {
                    val feedbackTabText: String? = parsedLink.firstId
                    var feedbackTab: FeedbackTab? = null
                    var index = 0
                    val feedbackTabs = FeedbackTab.values()
                    val feedbackTabCount = feedbackTabs.size
                    while (index < feedbackTabCount) {
                        val candidate = feedbackTabs[index]
                        // Only the enum name is lowercased, so the link text must already be
                        // lowercase to match. A "Reviews"-style mixed-case value or a null first
                        // id leaves the tab null. Locale.US keeps the lowercasing free of locale
                        // rules such as the Turkish dotless i.
                        if (candidate.name.lowercase(Locale.US) == feedbackTabText) {
                            feedbackTab = candidate
                            break
                        }
                        index += 1
                    }
                    startActivity(
                        routerIntent(ScreenName.LEAVE_FEEDBACK)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_FEEDBACK_TAB", feedbackTab)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.CAROUSEL_SETTINGS -> {
                    startActivity(
                        routerIntent(ScreenName.FEED_SETTINGS)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.VISITORS -> {
                    startActivity(
                        routerIntent(ScreenName.VISITORS)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.MY_CARD -> {
                    startActivity(
                        routerIntent(ScreenName.MY_CARD)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.SEND_COMPLIMENT -> {
                    // The gift id is required and the recipient user id is optional.
                    val giftId: String = parsedLink.firstId!!
                    val userId: String? = parsedLink.secondId
                    startActivity(
                        routerIntent(ScreenName.SEND_COMPLIMENT)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_GIFT_ID", giftId)
                            .putExtra("ARG_USER_ID", userId)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.GIFTS_IN_CHAT_PAY_POPUP -> {
                    startActivity(
                        routerIntent(ScreenName.GIFTS_PAY_POPUP)
                            .putExtra("PUSH_ID", null as String?)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                LinkType.PROFILE_DECOR -> {
                    val tabNameText: String? = parsedLink.firstId
                    var tabName: ProfileTab? = null
                    var index = 0
                    val profileTabs = ProfileTab.values()
                    val profileTabCount = profileTabs.size
                    while (index < profileTabCount) {
                        val candidate = profileTabs[index]
                        // Unlike the FEEDBACK search, here the link text is lowercased and
                        // compared with each tab's title, so mixed-case text can still match. A
                        // null first id compares null against each title.
                        if (candidate.title == tabNameText?.lowercase(Locale.US)) {
                            tabName = candidate
                            break
                        }
                        index += 1
                    }
                    val selectedTab = tabName
                    startActivity(
                        routerIntent(ScreenName.PROFILE_DECOR)
                            .putExtra("PUSH_ID", null as String?)
                            .putExtra("ARG_DECOR_TAB", selectedTab)
                            .setAction(System.currentTimeMillis().toString())
                    )
                }
                else -> Timber.w("Unhandled link type %s", type)
            }
        } else {
            // Not logged in: keep the link and open it after authorization
            appPreferences.setDefferedDeepLink(deepLink.toString())
            // The link is saved before the splash screen starts, so it is already in preferences
            // when the login flow begins.
            SplashActivity.start(this)
        }
    }
}
