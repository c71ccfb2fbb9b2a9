/*
 * A stateless singleton: the four user methods pass their arguments unchanged to IntercomUtils,
 * and the other three call the Zendesk SDK directly.
 */
package com.brirelor.wakiex.presentation.helper

import android.content.Context
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.IntercomUtils
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import zendesk.core.Zendesk
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

/**
 * One place for the support services: the support user goes through IntercomUtils, tickets open
 * in Zendesk's request screens, and the push token is registered with Zendesk.
 */
object SupportHelper {

    fun createUser(profile: Profile, appPreferences: AppPreferences) {
        IntercomUtils.createUser(profile, appPreferences)
    }

    fun updateUser(profile: Profile, appPreferences: AppPreferences) {
        IntercomUtils.updateUser(profile, appPreferences)
    }

    fun resetUser() {
        IntercomUtils.resetUser()
    }

    fun createAnonymousUserIfNeeded() {
        IntercomUtils.createAnonymousUserIfNeeded()
    }

    fun registerPushToken(token: String) {
        // If Zendesk returns no provider or no push provider, registration is skipped without
        // error. No callback is passed, so the result is not reported.
        Zendesk.INSTANCE.provider()?.pushRegistrationProvider()?.registerWithDeviceIdentifier(token, null)
    }

    fun openTicket(context: Context?, ticketId: String) {
        // With no context, no screen is opened.
        context ?: return
        // The ticket id is passed as the Zendesk request id of the screen to show.
        RequestActivity.builder().withRequestId(ticketId).show(context)
    }

    fun openTicketList(context: Context?) {
        context ?: return
        RequestListActivity.builder().show(context)
    }
}
