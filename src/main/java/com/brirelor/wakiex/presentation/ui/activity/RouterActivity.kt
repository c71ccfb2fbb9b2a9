/*
 * Turns deep links and pushes into a back stack of real screens. The companion builders pack a
 * screen name and its arguments into an intent aimed at this activity, and onCreate unpacks it.
 * onCreate finishes itself, sends logged-out users to the splash screen and loads takeoff status,
 * paid features and the profile into fields. It then queues, in this order, MainActivity when
 * needed, a target screen, an optional settings sub-screen and a support ticket screen. The first
 * queued intent gets the push id, and the whole list is launched together. Extra keys written by
 * the builders must match the keys onCreate reads.
 */
package com.brirelor.wakiex.presentation.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.activity.SettingsCategory
import com.brirelor.wakiex.domain.model.pay.CoinTopupType
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.model.ScreenName
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembershipRequestsActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftPromoPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.AllTalkRequestsActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileDecorActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileEditActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavedActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavesActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.BlockedUsersActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.DarkModeSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.EnterPromocodeActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.LeaveFeedbackActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.OnlineStatusSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.PrivacySettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.ProfileSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import javax.inject.Inject
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter.Tab as ClubDestination
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter
import zendesk.support.request.RequestActivity
import java.util.Locale

class RouterActivity : SimpleActivity() {

    companion object {
        /**
         * Every route names its screen in a bundle under ARG_SCREEN_NAME and carries the push id;
         * the current time as the action keeps two routes from being the same PendingIntent.
         */
        private fun routeIntent(context: Context, screenName: ScreenName, pushId: String?): Intent {
            // The screen name is nested inside a bundle rather than put directly. onCreate reads
            // it back with !! and a cast, so an intent not built here crashes the router.
            return Intent(context, RouterActivity::class.java)
                .putExtra("ARG_SCREEN_NAME", Bundle().apply { putSerializable("ARG_SCREEN_NAME", screenName) })
                .putExtra("PUSH_ID", pushId)
                .setAction(System.currentTimeMillis().toString())
        }

        /**
         * commentId decides more than scrolling. onCreate passes commentId != null as a flag to
         * TopicActivity. So getTopicIntent(ctx, "t1", "c9") opens with that flag true, and a call
         * without a comment opens with it false.
         */
        fun getTopicIntent(context: Context, topicId: String, commentId: String? = null, pushId: String? = null): Intent =
            routeIntent(context, ScreenName.TOPIC, pushId)
                .putExtra("ARG_TOPIC_ID", topicId)
                .putExtra("ARG_COMMENT_ID", commentId)

        /**
         * The club extras are grouped in an ARG_WRAPPER bundle. The tab travels as its enum name,
         * and onCreate maps an unknown name back to CHAT.
         */
        fun getClubIntent(context: Context, clubId: String, initialTab: ClubDestination = ClubDestination.CHAT,
                          initialMessageId: String? = null, onAirShowDialog: Boolean = false, pushId: String? = null): Intent =
            routeIntent(context, ScreenName.CLUB, pushId)
                .putExtra("ARG_WRAPPER", Bundle().apply {
                    putString("ARG_CLUB_ID", clubId)
                    putString("ARG_CLUB_TAB", initialTab.name)
                    putString("ARG_MESSAGE_ID", initialMessageId)
                    putBoolean("ARG_LISTEN_IN", onAirShowDialog)
                })

        fun getClubMembershipRequestsIntent(context: Context, clubId: String, pushId: String? = null): Intent =
            routeIntent(context, ScreenName.CLUB_REQUESTS, pushId).putExtra("ARG_CLUB_ID", clubId)

        /**
         * The tab is stored by name and may be null. A missing or unparsable name makes onCreate
         * fall back to the default tab chosen for the screen name.
         */
        fun getMainIntent(context: Context, tab: MainPager.Tab?, pushId: String? = null): Intent =
            routeIntent(context, ScreenName.MAIN, pushId).putExtra("ARG_TAB", tab?.name)

        fun getFeedSettingsIntent(context: Context, pushId: String?): Intent = routeIntent(context, ScreenName.FEED_SETTINGS, pushId)

        fun getNewTopicIntent(context: Context, pushId: String?): Intent = routeIntent(context, ScreenName.NEW_TOPIC, pushId)

        fun getOwnTopicsIntent(context: Context, pushId: String?): Intent = routeIntent(context, ScreenName.OWN_TOPICS, pushId)

        fun getOwnFavesIntent(context: Context, pushId: String?): Intent = routeIntent(context, ScreenName.OWN_FAVES, pushId)

        fun getOwnFavedIntent(context: Context, pushId: String?): Intent = routeIntent(context, ScreenName.OWN_FAVED, pushId)

        fun getClubCreateIntent(context: Context, pushId: String?): Intent = routeIntent(context, ScreenName.CLUB_CREATE, pushId)

        /**
         * SettingsCategory is stored as a Serializable enum. onCreate reads ARG_CATEGORY for every
         * screen name, so a category set here adds a settings sub-screen above SettingsActivity.
         */
        fun getSettingsIntent(context: Context, category: SettingsCategory?, action: String?, pushId: String?): Intent =
            routeIntent(context, ScreenName.SETTINGS, pushId)
                .putExtra("ARG_CATEGORY", category)
                .putExtra("ARG_ACTION", action)

        fun getMyFeedIntent(context: Context, pushId: String?): Intent = routeIntent(context, ScreenName.MY_FEED, pushId)

        fun getVisitorsIntent(context: Context, pushId: String?): Intent = routeIntent(context, ScreenName.VISITORS, pushId)

        /**
         * The popup data is required. The GIFT_PROMO_POPUP branch reads it back with !!.
         */
        fun getGiftPromoPopupIntent(context: Context, data: GiftPromoPopupData, pushId: String?): Intent =
            routeIntent(context, ScreenName.GIFT_PROMO_POPUP, pushId).putExtra("ARG_POPUP_DATA", data)

        fun getUserProfileIntent(context: Context, userId: String, pushId: String? = null): Intent =
            routeIntent(context, ScreenName.USER_PROFILE, pushId).putExtra("ARG_USER_ID", userId)

        fun getChatIntent(context: Context, chatId: String, messageId: String? = null, pushId: String? = null): Intent =
            routeIntent(context, ScreenName.CHAT, pushId)
                .putExtra("ARG_CHAT_ID", chatId)
                .putExtra("ARG_MESSAGE_ID", messageId)

        /**
         * The ticket id is mandatory for this route. onCreate reads it with !! when it builds the
         * support ticket screen.
         */
        fun getSupportIntent(context: Context, ticketId: String, pushId: String? = null): Intent =
            routeIntent(context, ScreenName.SUPPORT_TICKET, pushId).putExtra("ARG_TICKET_ID", ticketId)

        /**
         * This builder does not go through the router. It targets AllTalkRequestsActivity
         * directly, with no MainActivity below it. It puts the push id under ARG_PUSH_ID, the same
         * key the router gives to its first queued intent.
         */
        fun getAllTalkRequestsIntent(context: Context, talkRequestId: String, pushId: String? = null): Intent =
            AllTalkRequestsActivity.getStarterIntent(context, talkRequestId).putExtra("ARG_PUSH_ID", pushId)
    }

    /**
     * All injected fields are filled by appComponent.inject in onCreate. They must not be touched
     * before that call.
     */
    @Inject lateinit var authTokenProvider: AuthTokenProvider
    @Inject lateinit var getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase
    @Inject lateinit var getLocalProfileUseCase: GetLocalProfileUseCase
    @Inject lateinit var getLocalPaidFeaturesUseCase: GetLocalPaidFeaturesUseCase
    @Inject lateinit var updateZendeskDataUseCase: UpdateZendeskDataUseCase
    @Inject lateinit var appPreferences: AppPreferences

    /**
     * Set by the profile callback when the profile has an e-mail contact. The CONTACTS_EMAIL
     * branch reads it to choose between editing an address and adding one.
     */
    var isEditCurrent = false
    /**
     * Copied from the paid features result, and false when that result is null. Only the
     * SUBS_POPUP branch reads it.
     */
    var htmlPopupEnabled = false
    /**
     * Null until the takeoff status callback delivers a value. While it is null, the HTML popup
     * check below treats the user as not eligible except for onboarding.
     */
    var takeoffStatus: TakeoffStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment state entry is dropped before super.onCreate. This stops the fragment
        // manager from restoring fragments into an activity that only forwards and never shows a
        // UI.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // finish() only marks the activity to close once onCreate returns. Everything below still
        // runs, and the router never stays on the back stack.
        finish()

        // A logged-out user gets the splash screen only. The requested route and its extras are
        // dropped.
        if (!authTokenProvider.isLoggedIn()) {
            SplashActivity.start(this)
            return
        }

        // Load flags used when choosing the screens to open
        getLocalTakeoffStatusUseCase.executeBy(
                onNext = { result ->
                    takeoffStatus = result
                },
            )

        // These callbacks write fields that the target branches read later. The decisions
        // therefore reflect only values delivered before the when blocks run.
        getLocalPaidFeaturesUseCase.executeBy(
                onNext = { result ->
                    htmlPopupEnabled = result?.isHtmlPopup ?: false
                }
            )

        // Intent to build stack
        val intentList = ArrayList<Intent>()

        // Incoming intent
        val compoundKey = intent.getBundleExtra("ARG_SCREEN_NAME")!!
        // The cast throws if the nested bundle holds no ScreenName.
        val screenName = compoundKey.getSerializable("ARG_SCREEN_NAME") as ScreenName

        // Current user
        getLocalProfileUseCase.executeBy(
                onNext = { profile ->
                    isEditCurrent = profile?.findContact(ProfileContactType.EMAIL) != null
                }
            )

        // Main if needed
        val appContext = applicationContext as App
        // MainActivity goes at the bottom of the stack in two cases. The first is a cold start,
        // when the app has no current activity. The second is any of the four screen names that
        // live inside the main screen. Otherwise the target opens on top of whatever is already
        // shown.
        if (appContext.currentActivity == null || screenName in arrayOf(
                ScreenName.MAIN,
                ScreenName.MY_FEED,
                ScreenName.USERACTIONS,
                ScreenName.CAROUSEL,
            )
        ) {
            // runCatching turns an unknown tab name into null instead of letting valueOf throw.
            val customTab = intent.getStringExtra("ARG_TAB")
                ?.let { tabName -> kotlin.runCatching { MainPager.Tab.valueOf(tabName) }.getOrNull() }

            // The default is used only when ARG_TAB is absent or invalid. For example, a
            // cold-start CHAT route with no tab opens MainActivity on CHATS below the chat. A
            // TOPIC route passes a null tab.
            val defaultTab = when (screenName) {
                ScreenName.CHAT -> MainPager.Tab.CHATS
                ScreenName.CLUB,
                ScreenName.CLUB_REQUESTS,
                ScreenName.CLUB_CREATE,
                -> MainPager.Tab.HOME
                ScreenName.OWN_TOPICS,
                ScreenName.OWN_FAVES,
                ScreenName.OWN_FAVED,
                ScreenName.SETTINGS,
                -> MainPager.Tab.MORE
                else -> null
            }

            // An explicit ARG_TAB always wins over the default chosen for the screen name.
            val tab = customTab ?: defaultTab
            intentList.add(MainActivity.createIntent(this, tab))
        }

        // Target screen
        val targetIntent: Intent? = when (screenName) {
            // The chat id is required, while the message id may be null. Both are forwarded
            // unchanged under the same keys.
            ScreenName.CHAT -> {
                val chatId = intent.getStringExtra("ARG_CHAT_ID")!!
                val messageId = intent.getStringExtra("ARG_MESSAGE_ID")
                Intent(this, ChatActivity::class.java).apply {
                    putExtra("ARG_CHAT_ID", chatId)
                    putExtra("ARG_MESSAGE_ID", messageId)
                }
            }
            ScreenName.CLUB -> {
                val bundle = intent.getBundleExtra("ARG_WRAPPER")!!
                val clubId = bundle.getString("ARG_CLUB_ID")!!
                // A missing or unknown tab name opens the club on CHAT, matching the builder's
                // default.
                val tab = bundle.getString("ARG_CLUB_TAB")
                    ?.let { name -> runCatching { ClubDestination.valueOf(name) }.getOrNull() }
                    ?: ClubDestination.CHAT
                val messageId = bundle.getString("ARG_MESSAGE_ID")
                // The ARG_LISTEN_IN flag written by getClubIntent from onAirShowDialog is
                // forwarded as the last ClubActivity argument.
                val isAutoJoin = bundle.getBoolean("ARG_LISTEN_IN", false)
                ClubActivity.createIntent(this, clubId, null, tab, messageId, isAutoJoin)
            }
            ScreenName.CLUB_REQUESTS -> {
                val clubId = intent.getStringExtra("ARG_CLUB_ID")!!
                ClubMembershipRequestsActivity.createIntent(this, clubId, null, 0)
            }
            ScreenName.CLUB_CREATE -> Intent(this, ClubCreateActivity::class.java)
            ScreenName.OWN_TOPICS -> {
                // The cast to Parcelable? selects the Parcelable overload of putExtra. A bare null
                // would be ambiguous in Kotlin. The same applies to the two faves screens below.
                Intent(this, UserFeedActivity::class.java)
                    .putExtra(UserFeedActivity.userExtraKey, null as Parcelable?)
            }
            ScreenName.OWN_FAVES -> {
                Intent(this, UserFavesActivity::class.java)
                    .putExtra("ARG_FULL_USER", null as Parcelable?)
            }
            ScreenName.OWN_FAVED -> {
                Intent(this, UserFavedActivity::class.java)
                    .putExtra("ARG_FULL_USER", null as Parcelable?)
            }
            ScreenName.SETTINGS -> Intent(this, SettingsActivity::class.java)
            ScreenName.TOPIC -> {
                val topicId = intent.getStringExtra("ARG_TOPIC_ID")!!
                val commentId = intent.getStringExtra("ARG_COMMENT_ID")
                // The comment id is also turned into the flag argument. TOPIC with ARG_COMMENT_ID
                // "c9" passes "c9" and true; without one it passes null and false.
                TopicActivity.createIntent(this, topicId, commentId, commentId != null, false, false)
            }
            ScreenName.USER_PROFILE -> {
                val targetUserId = intent.getStringExtra("ARG_USER_ID")!!
                UserProfileActivity.createIntent(this, null, targetUserId, null, false)
            }
            ScreenName.FEED_SETTINGS -> {
                Intent(this, FeedSettingsActivity::class.java)
                    .putExtra("ARG_PROMO_JSON", null as String?)
            }
            ScreenName.NEW_TOPIC -> {
                Intent(this, TopicCreateActivity::class.java)
                    .putExtra("ARG_OPEN_KEYBOARD", false)
            }
            ScreenName.VISITORS -> {
                Intent(this, VisitorsActivity::class.java)
                    .putExtra("ARG_PROMO_JSON", null as String?)
            }
            // MY_FEED is one of the names that force MainActivity, so intentList already holds it
            // here. No separate screen is added; the chosen feed tab is left in preferences.
            ScreenName.MY_FEED -> {
                if (intentList.isNotEmpty()) {
                    appPreferences.currentFeedTab = FeedTabPagerAdapter.Tab.PERSONAL
                }
                null
            }
            // USERACTIONS works like MY_FEED but stores the LIVE tab instead of PERSONAL.
            ScreenName.USERACTIONS -> {
                if (intentList.isNotEmpty()) {
                    appPreferences.currentFeedTab = FeedTabPagerAdapter.Tab.LIVE
                }
                null
            }
            // MAIN adds no screen of its own. The goto_subtab flag is written only when
            // ARG_GOTO_SUBTAB is true and is never cleared here.
            ScreenName.MAIN -> {
                val needOpenTab = intent.getBooleanExtra("ARG_GOTO_SUBTAB", false)
                if (needOpenTab) {
                    appPreferences.prefs.edit().putBoolean("goto_subtab", true).apply()
                }
                null
            }
            ScreenName.SUPPORT_TICKET -> {
                // Not awaited; the ticket screen is added further below.
                updateZendeskDataUseCase.executeSilently()
                null
            }
            // CURRENT_SCREEN adds nothing. If an activity is already showing and no category or
            // ticket applies, the list stays empty and the user stays where they are. On a cold
            // start only MainActivity opens.
            ScreenName.CURRENT_SCREEN -> null
            ScreenName.GIFTS_PAY_POPUP -> {
                InappPayPopupActivity.newIntent(this, CoinTopupType.PERSONAL_GIFTS, "deeplink", 0)
            }
            ScreenName.SUBS_POPUP -> {
                // The link's type name is matched case-insensitively by upper-casing it with
                // Locale.US, so "newbie_onboarding" finds NEWBIE_ONBOARDING. Locale.US avoids
                // locale-specific letter mappings. An unknown type, or one whose
                // canBeOpenedFromLink is false, opens nothing.
                val popupTypeName = intent.getStringExtra("ARG_POPUP_TYPE")
                val popupType = popupTypeName?.let { name ->
                    PopupType.values().firstOrNull { it.name == name.uppercase(Locale.US) }
                }
                if (popupType == null || !popupType.canBeOpenedFromLink) {
                    null
                } else {
                    // HTML needs htmlPopupEnabled first. After that, NEWBIE_ONBOARDING always
                    // qualifies. Any other type qualifies only if takeoffStatus is known and lacks
                    // the HTML_POS_ONBOARDING_ONLY group. With takeoffStatus null, == false is
                    // false, so only onboarding gets the HTML screen.
                    val useHtml =
                        htmlPopupEnabled && (popupType == PopupType.NEWBIE_ONBOARDING || takeoffStatus?.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY) == false)
                    if (useHtml) {
                        HtmlSubscriptionPayPopupActivity.createIntent(
                            this,
                            popupType,
                            SubscriptionAction.SUBSCRIBE,
                            "deeplink",
                        )
                    } else {
                        SubscriptionPayPopupActivity.createIntent(
                            this,
                            popupType,
                            SubscriptionAction.SUBSCRIBE,
                            "deeplink",
                        )
                    }
                }
            }
            ScreenName.TOPUPS -> {
                // This uses the same case-insensitive name match as SUBS_POPUP, but against
                // CoinTopupType. An unknown or missing name opens no popup.
                val popupTypeName = intent.getStringExtra("ARG_POPUP_TYPE")
                val popupType = popupTypeName?.let { name ->
                    CoinTopupType.values().firstOrNull { it.name == name.uppercase(Locale.US) }
                }
                if (popupType != null) {
                    InappPayPopupActivity.newIntent(this, popupType, "deeplink", 0)
                } else {
                    null
                }
            }
            ScreenName.GIFT_PROMO_POPUP -> {
                // The popup data is required. A route without it crashes here instead of opening
                // an empty popup.
                val data = intent.getParcelableExtra<GiftPromoPopupData>("ARG_POPUP_DATA")!!
                Intent(this, GiftPromoPopupActivity::class.java)
                    .putExtra("ARG_POPUP_DATA", data)
            }
            ScreenName.PROFILE_DECOR -> {
                // The decor tab is forwarded as whatever Serializable was sent, null included.
                // ARG_OPENED_FROM_LINK is always true on this route.
                val tab = intent.getSerializableExtra("ARG_DECOR_TAB")
                Intent(this, ProfileDecorActivity::class.java)
                    .putExtra("ARG_TAB", tab)
                    .putExtra("ARG_OPENED_FROM_LINK", true)
            }
            ScreenName.ENTER_PROMOCODE -> {
                // The promocode is optional, and a null value is forwarded as is.
                val promocode = intent.getStringExtra("ARG_CODE")
                Intent(this, EnterPromocodeActivity::class.java)
                    .putExtra("ARG_PROMOCODE", promocode)
            }
            ScreenName.SEND_COMPLIMENT -> {
                // The gift id is mandatory, but the recipient may be null. The scenario string
                // marks the source as a link.
                val giftId = intent.getStringExtra("ARG_GIFT_ID")!!
                val recipientId = intent.getStringExtra("ARG_USER_ID")
                GiftSenderActivity.createIntent(
                    this,
                    giftId,
                    null,
                    false,
                    recipientId,
                    null,
                    false,
                    null,
                    "gifts_by_link",
                )
            }
            ScreenName.COMPLIMENTS -> {
                // This is the same sender screen as SEND_COMPLIMENT, but with no preselected gift
                // or recipient.
                GiftSenderActivity.createIntent(
                    this,
                    null,
                    null,
                    false,
                    null,
                    null,
                    false,
                    null,
                    "gifts_by_link",
                )
            }
            ScreenName.LEAVE_FEEDBACK -> {
                // The feedback tab is forwarded unchecked and may be null.
                val tab = intent.getSerializableExtra("ARG_FEEDBACK_TAB")
                Intent(this, LeaveFeedbackActivity::class.java)
                    .putExtra("ARG_TAB", tab)
            }
            ScreenName.CAROUSEL -> {
                // As with MY_FEED, MainActivity is already queued here. The carousel request is
                // stored in three separate preference writes instead of opening a screen. The user
                // id and request id may be null.
                if (intentList.isNotEmpty()) {
                    appPreferences.prefs.edit().putBoolean("is_link_to_carousel", true).apply()
                    val userId = intent.getStringExtra("ARG_USER_ID")
                    appPreferences.prefs.edit().putString("deferred_carousel_user_id", userId).apply()
                    val requestId = intent.getStringExtra("ARG_TARGET_ID")
                    appPreferences.prefs.edit().putString("deferred_carousel_request_id", requestId).apply()
                }
                null
            }
            ScreenName.DIRECT_PURCHASE -> {
                // The purchase type may be null, but the product id is mandatory. The scenario is
                // fixed to "deeplink".
                val type = intent.getStringExtra("ARG_TYPE")
                val productId = intent.getStringExtra("ARG_PRODUCT_ID")!!
                Intent(this, DirectPayPopupActivity::class.java)
                    .putExtra("ARG_TYPE", type)
                    .putExtra("ARG_PRODUCT_ID", productId)
                    .putExtra("ARG_SCENARIO", "deeplink")
            }
            ScreenName.MY_CARD -> Intent(this, MyCardActivity::class.java)
            ScreenName.EDIT_PROFILE -> Intent(this, ProfileEditActivity::class.java)
        }
        if (targetIntent != null) {
            intentList.add(targetIntent)
        }

        // Target settings tab
        val settingsCategory = intent.getSerializableExtra("ARG_CATEGORY") as SettingsCategory?
        val settingsIntent: Intent? = when (settingsCategory) {
            null -> null
            SettingsCategory.BLOCKED_USERS -> Intent(this, BlockedUsersActivity::class.java)
            SettingsCategory.LANGUAGE -> {
                Intent(this, InputUserInfoActivity::class.java)
                    .putExtra("ARG_ACTION", 4)
            }
            SettingsCategory.PRIVACY -> Intent(this, PrivacySettingsActivity::class.java)
            SettingsCategory.PROFILE -> {
                val actionKey = "ARG_ACTION"
                // Only the PROFILE category forwards the action string that getSettingsIntent
                // stored under ARG_ACTION.
                val action = intent.getStringExtra(actionKey)
                Intent(this, ProfileSettingsActivity::class.java)
                    .putExtra(actionKey, action)
            }
            SettingsCategory.CONTACTS_EMAIL -> {
                // Set from the profile's e-mail contact by the profile callback above. It is false if
                // that callback has not run.
                if (isEditCurrent) {
                    Intent(this, InputUserInfoActivity::class.java)
                        .putExtra("ARG_ACTION", 10)
                        .putExtra("ARG_EDIT_CURRENT", true)
                } else {
                    Intent(this, InputUserInfoActivity::class.java)
                        .putExtra("ARG_ACTION", 9)
                }
            }
            SettingsCategory.CONTACT_SUPPORTS -> {
                // The support data update is started without waiting. The support request screen
                // is then built without a request id.
                updateZendeskDataUseCase.executeSilently()
                RequestActivity.builder().intent(this)
            }
            SettingsCategory.DARK_MODE -> Intent(this, DarkModeSettingsActivity::class.java)
            SettingsCategory.ONLINE_STATUS -> Intent(this, OnlineStatusSettingsActivity::class.java)
            SettingsCategory.AUTHORIZATION -> Intent(this, ProfileContactsActivity::class.java)
        }
        if (settingsIntent != null) {
            intentList.add(settingsIntent)
        }

        // Support ticket
        if (screenName == ScreenName.SUPPORT_TICKET) {
            // The ticket id is required. This screen is the target; the SUPPORT_TICKET target
            // branch adds no screen of its own.
            val requestId = intent.getStringExtra("ARG_TICKET_ID")!!
            // The ticket screen is pushed last, so it ends up on top of any MainActivity or
            // settings screen queued before it.
            val supportIntent = RequestActivity.builder()
                .withRequestId(requestId)
                .intent(this)
            intentList.add(supportIntent)
        }

        // Exit
        if (intentList.isNotEmpty()) {
            // Only the first intent receives the push id, renamed from PUSH_ID to ARG_PUSH_ID.
            // That is MainActivity whenever it was queued.
            intentList.first().putExtra("ARG_PUSH_ID", intent.getStringExtra("PUSH_ID"))
            // startActivities launches the list as a back stack. The last intent is shown and the
            // earlier ones sit behind it for Back. A single intent is started on its own. An empty
            // list starts nothing while the router still closes.
            if (intentList.size == 1) {
                startActivity(intentList[0])
            } else {
                startActivities(intentList.toTypedArray())
            }
        }
    }
}
