/*
 * Resolves the Firebase Dynamic Link carried by the launching intent and routes it. A logged-in
 * user is forwarded to LinkHandlerActivity with the link string. Otherwise the link is saved in
 * AppPreferences as the deferred deep link and SplashActivity opens. The activity finishes as soon
 * as resolution succeeds or fails, so it never stays on the back stack.
 */
package com.brirelor.wakiex.presentation.activity

import android.net.Uri
import android.os.Bundle
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.presentation.activity.base.BaseActivity
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import timber.log.Timber
import javax.inject.Inject

class DeepLinkHandlerActivity : BaseActivity() {

    @Inject internal lateinit var appPreferences: AppPreferences
    @Inject internal lateinit var authTokenProvider: AuthTokenProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listeners are bound to this activity, so Play Services removes them if the activity
        // stops before the task completes.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    // Get deep link from result (may be null if no link is found)
                    var deepLink: Uri? = null
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.link
                        Timber.tag("DeepLinks").e("deepLink $deepLink")
                    } else {
                        Timber.tag("DeepLinks").e("deepLink null")
                    }
                    // finish() only schedules the close, so this activity can still serve as the
                    // context for the starts below.
                    finish()

                    if (deepLink == null) return@addOnSuccessListener

                    // Both the logged-in and the logged-out path pass the full link string rather
                    // than the parsed Uri.
                    if (authTokenProvider.isLoggedIn()) {
                        LinkHandlerActivity.start(this, deepLink.toString())
                    } else {
                        appPreferences.setDefferedDeepLink(deepLink.toString())
                        SplashActivity.start(this)
                    }
                }
                .addOnFailureListener(this) { e ->
                    Timber.tag("DeepLinks").e(e, "failed to resolve deep link")
                    // A failed resolution only logs and closes, so nothing is routed.
                    finish()
                }
    }

    override fun setupComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

}
