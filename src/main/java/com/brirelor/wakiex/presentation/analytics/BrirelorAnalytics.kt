/*
 * Forwards the app's user actions to Firebase Analytics and AppsFlyer, and user identity also to
 * Facebook's AppEventsLogger, all from one process-wide object. init must run first, because it
 * fills the two lateinit fields that every log method reads; a call made before it throws
 * UninitializedPropertyAccessException. Most log methods send the same action twice, once under a
 * Firebase name with a Bundle and once under an "af_" name with a map, so the two SDKs receive
 * parallel events.
 */
package com.brirelor.wakiex.presentation.analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile

/**
 * The suppression covers appContext, which holds only the application context and so lives as long
 * as the process anyway.
 */
@SuppressLint("StaticFieldLeak")
object BrirelorAnalytics {
    internal lateinit var firebaseTracker: FirebaseAnalytics
    internal lateinit var appContext: Context

    /**
     * Call once at startup, before any log or updateUser call. The AppsFlyer SDK is initialised
     * with the key from resources and the conversion listener, subscribed for deep links, and only
     * then started.
     */
    fun init(
        application: Application,
        appsFlyerConversionListener: AppsFlyerConversionListener,
        appsFlyerDeepLinkListener: DeepLinkListener
    ) {
        appContext = application.applicationContext
        firebaseTracker = FirebaseAnalytics.getInstance(application)

        AppsFlyerLib.getInstance()
            .init(
                application.getString(R.string.appsflyer_api_key),
                appsFlyerConversionListener,
                application.applicationContext
            )
            .subscribeForDeepLink(appsFlyerDeepLinkListener)

        AppsFlyerLib.getInstance().start(application)
    }

    fun onResume(context: Context) {
    }

    fun onPause(context: Context) {
    }

    /**
     * isSignUp picks both event names: true gives "sign_up" and "af_complete_registration", false
     * gives "authorization" and "af_authorization". The AppsFlyer customer user id is set only
     * after that event has been logged.
     */
    fun logAuthEvent(isSignUp: Boolean, authMethod: String, userId: String) {
        // firebase
        val currentEvent = if (isSignUp) {
            "sign_up"
        } else {
            "authorization"
        }
        val bundle = Bundle()
        bundle.putString("registration_method", authMethod)
        firebaseTracker.logEvent(currentEvent, bundle)

        // appsflyer
        AppsFlyerLib.getInstance().logEvent(
            appContext,
            if (isSignUp) "af_complete_registration" else "af_authorization",
            mapOf("af_registration_method" to authMethod)
        )
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    @JvmStatic
    fun logEvent(category: String, event: String) {
        val bundle = Bundle()
        bundle.putString("event", event)
        firebaseTracker.logEvent(category, bundle)
    }

    fun logTakeoffEvent() {
        // firebase
        firebaseTracker.logEvent(FirebaseAnalytics.Event.LOGIN, Bundle())

        // appsflyer
        AppsFlyerLib.getInstance().logEvent(appContext, "af_login", null)
    }

    fun logOpenPayPopupEvent(paidFeatureName: String) {
        // firebase
        val bundle = Bundle()
        bundle.putString("paidfeature_name", paidFeatureName)
        firebaseTracker.logEvent("open_pos", bundle)

        // appsflyer
        AppsFlyerLib.getInstance().logEvent(
            appContext,
            "af_add_to_cart",
            mapOf("af_content" to paidFeatureName)
        )
    }

    /**
     * Firebase receives only the product id and the feature name; price and currency are sent to
     * AppsFlyer alone.
     */
    fun logStartPurchaseEvent(paidFeatureName: String, productId: String, price: Float, currency: String) {
        // firebase
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId)
        bundle.putString("paidfeature_name", paidFeatureName)
        firebaseTracker.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)

        // appsflyer
        AppsFlyerLib.getInstance().logEvent(
            appContext,
            "af_initiated_checkout",
            mapOf(
                "af_content" to paidFeatureName,
                "af_content_id" to productId,
                "af_price" to price,
                "af_currency" to currency
            )
        )
    }

    /**
     * isPreset maps to "preset" or "custom", the same value in both SDKs.
     */
    fun logTopicCreatedEvent(isPreset: Boolean) {
        // firebase
        val bundle = Bundle()
        bundle.putString("topic_type", if (isPreset) "preset" else "custom")
        firebaseTracker.logEvent("create_topic", bundle)

        // appsflyer
        AppsFlyerLib.getInstance().logEvent(
            appContext,
            "af_create_topic",
            mapOf("af_topic_type" to if (isPreset) "preset" else "custom")
        )
    }

    fun logTalkStartedEvent(isAsker: Boolean) {
        // firebase
        val bundle = Bundle()
        bundle.putString("talk_role", if (isAsker) "asker" else "giver")
        firebaseTracker.logEvent("talk", bundle)

        // appsflyer
        AppsFlyerLib.getInstance().logEvent(
            appContext,
            "af_talk",
            mapOf("af_description" to if (isAsker) "asker" else "giver")
        )
    }

    fun logChatMessageSentEvent() {
        // firebase
        firebaseTracker.logEvent("chat_message", Bundle())

        // appsflyer
        AppsFlyerLib.getInstance().logEvent(appContext, "af_chat_message", null)
    }

    /**
     * A null profile clears the user id in all three SDKs; otherwise all three get profile.id, so
     * later events from each SDK carry the same user id.
     */
    fun updateUser(profile: Profile?) {
        if (profile == null) {
            AppEventsLogger.clearUserID()
            firebaseTracker.setUserId(null)
            AppsFlyerLib.getInstance().setCustomerUserId(null)
        } else {
            AppEventsLogger.setUserID(profile.id)
            firebaseTracker.setUserId(profile.id)
            AppsFlyerLib.getInstance().setCustomerUserId(profile.id)
        }
    }
}
