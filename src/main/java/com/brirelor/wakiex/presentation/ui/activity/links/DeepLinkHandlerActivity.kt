/*
 * Resolves the Firebase Dynamic Link carried by the launching intent and routes it, closing this
 * screen as soon as a result or failure arrives. On success with a link, it sends an "open_url"
 * analytics event and marks the app as started. It also saves a numeric "sgo" query value, then
 * picks a target. A logged-out user whose link has no "ot" parameter gets the link stored as
 * deferred and is sent to SplashActivity; every other case hands the link to LinkHandlerActivity.
 * The injected fields are read only inside the success listener.
 */
package com.brirelor.wakiex.presentation.ui.activity.links

import android.net.Uri
import android.os.Bundle
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.SimpleActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import timber.log.Timber
import javax.inject.Inject

/**
 * Has no content of its own and exists only to route an incoming link and close.
 */
class DeepLinkHandlerActivity : SimpleActivity() {

    @Inject internal lateinit var appPreferences: AppPreferences
    @Inject internal lateinit var authTokenProvider: AuthTokenProvider
    @Inject internal lateinit var sendAnalyticsUseCase: SendAnalyticsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both listeners are bound to this activity, and both call finish(), so the screen closes
        // whether or not the link resolves.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                    finish()
                    // Get deep link from result (may be null if no link is found)
                    if (pendingDynamicLinkData != null) {
                        val deepLink: Uri? = pendingDynamicLinkData.link
                        Timber.tag("DeepLinks").e("deepLink " + deepLink)
                        // A result object without a link does nothing beyond closing.
                        if (deepLink == null) return@addOnSuccessListener

                        // Must run before setAppHadBeenStarted() below; otherwise the flag would
                        // already be set and this would always yield "reopen". "first_time" needs
                        // both conditions, so a logged-in user on a fresh install still counts as
                        // "reopen".
                        val openSource: String = if (!appPreferences.appHadBeenStarted() && !authTokenProvider.isLoggedIn()) "first_time" else "reopen"
                        val analyticsParams: MutableMap<String, Any> = HashMap()
                        analyticsParams["url"] = deepLink.toString()
                        sendAnalyticsUseCase.init("auth", "open_url", openSource, analyticsParams)
                        sendAnalyticsUseCase.executeSilently()

                        // remember that the app has been started
                        appPreferences.setAppHadBeenStarted()

                         // A non-numeric "sgo" value is ignored.
                         deepLink.getQueryParameter("sgo")?.toIntOrNull()?.let { sgoCode ->
                             appPreferences.setLinkSgo(sgoCode)
                         }

                        // An "ot" parameter skips the login gate, so such links go straight to
                        // LinkHandlerActivity even for a logged-out user. Without it, the link is
                        // kept in preferences for later, and the splash flow takes over.
                        if (!authTokenProvider.isLoggedIn() && deepLink.getQueryParameter("ot") == null) { // if not logged in, store the link and go to SplashActivity
                            appPreferences.setDefferedDeepLink(deepLink.toString())
                            SplashActivity.start(this)
                            return@addOnSuccessListener;
                        }

                        // go to LinkHandlerActivity
                        LinkHandlerActivity.start(this, deepLink.toString(), true)
                    } else {
                        // Null data means the intent carried no dynamic link; the activity has
                        // already finished above.
                        Timber.tag("DeepLinks").e("deepLink null")
                    }
                }
                .addOnFailureListener(this) { e ->
                    Timber.tag("DeepLinks").e(e, "failed to resolve deep link")
                    finish()
                }
    }

    override fun onPreCreate() {
        appComponent.inject(this)
    }

    /**
     * All four base-class screen flags are switched off for this routing-only screen.
     */
    override val isScreenAuthenticated: Boolean = false
    override val isShowTalkRequests: Boolean = false
    override val canShowBytesunGameInvitations: Boolean = false
    override val isShowConnectivityView: Boolean = false
}
