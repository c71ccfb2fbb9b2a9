/*
 * Turns a deep-link Uri from the intent data into a screen, without showing any UI of its own. It
 * parses the link with BrirelorDeepLinksParser. For a logged-in user it launches MainActivity with
 * the target screen on top, for topics, topic comments, users or clubs. For a logged-out user it
 * stores the link as deferred and opens the splash screen. Every path ends in finish(). The
 * companion start() is how DeepLinkHandlerActivity hands over a resolved link, as the intent's
 * data.
 */
package com.brirelor.wakiex.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.presentation.activity.base.BaseActivity
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinksParser
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter
import javax.inject.Inject

/**
 * It shows no UI and after receiving data from Intent it starts right Activity and finishes itself.
 */
class LinkHandlerActivity : BaseActivity() {

    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var authTokenProvider: AuthTokenProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deepLink = intent.data
        // A launch with no data has nothing to route, so the activity closes at once.
        if (deepLink == null) {
            finish()
            return
        }

        val parsedLink = BrirelorDeepLinksParser.parse(deepLink)
        // Links missing either a type or an id are dropped silently, and this check is what makes
        // the later id!! calls hold.
        if (parsedLink.type == null || parsedLink.id == null) {
            finish()
            return
        }

        if (authTokenProvider.isLoggedIn()) {
            // Any type without its own branch falls into the empty else, so nothing starts and the
            // activity just finishes.
            when (parsedLink.type) {
                BrirelorDeepLinksParser.ContentType.TOPIC -> {
                    // Passing two intents to startActivities puts MainActivity beneath the target,
                    // so Back from the target screen lands on the main screen.
                    startActivities(arrayOf(
                            MainActivity.getStarterIntent(this),
                            TopicActivity.getStarterIntent(this, parsedLink.id!!, null)
                    ))
                }
                // This is the same as TOPIC, except that the link's secondaryId is passed where
                // TOPIC passes null.
                BrirelorDeepLinksParser.ContentType.TOPIC_COMMENT -> {
                    startActivities(arrayOf(
                            MainActivity.getStarterIntent(this),
                            TopicActivity.getStarterIntent(this, parsedLink.id!!, parsedLink.secondaryId)
                    ))
                }
                BrirelorDeepLinksParser.ContentType.USER -> {
                    startActivities(arrayOf(
                            MainActivity.getStarterIntent(this),
                            UserProfileActivity.getStarterIntent(this, parsedLink.id!!)
                    ))
                }
                // A club link always opens on the CHAT tab, with the null and false arguments
                // fixed for every link.
                BrirelorDeepLinksParser.ContentType.CLUB -> {
                    startActivities(arrayOf(
                            MainActivity.getStarterIntent(this),
                            ClubActivity.getStarterIntent(this, parsedLink.id!!, null, ClubPagerAdapter.Tab.CHAT, false)
                    ))
                }
                else -> { }
            }
        } else {
            // This path saves the whole link string, not the parsed parts, before handing over to
            // the splash screen.
            appPreferences.defferedDeepLink = deepLink.toString()
            SplashActivity.start(this)
        }


        // Both branches reach this line, so the handler closes after every dispatch.
        finish()
    }

    override fun setupComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    companion object {
        /**
         * The string is parsed back into a Uri and set as the intent data that onCreate reads; a
         * string the parser rejects just ends in finish().
         */
        fun start(context: Context, deepLink: String) {
            val linkIntent = Intent(context, LinkHandlerActivity::class.java).apply {
                data = Uri.parse(deepLink)
            }
            context.startActivity(linkIntent)
        }
    }

}
